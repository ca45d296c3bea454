/*
 * Shows each Station as a stations_row by first copying it into a PlayStation, the type the row
 * binding takes, with its single stream carrying the address and status.
 */
package com.valrivia.onlinefmradio.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valrivia.onlinefmradio.databinding.StationsRowBinding;
import com.valrivia.onlinefmradio.vo.PlayStation;
import com.valrivia.onlinefmradio.vo.Station;
import com.valrivia.onlinefmradio.vo.Stream;

import java.util.List;

/**
 * Lists stations, one stations_row each; an inactive station (status 0) shows the inactive overlay.
 */
public class StationsAdapter extends ArrayAdapter<Station> {

    public StationsAdapter(Context context, int resource, List<Station> stations) {
        super(context, resource, stations);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StationsRowBinding binding = convertView == null
                ? StationsRowBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : DataBindingUtil.<StationsRowBinding>getBinding(convertView);
        // A new PlayStation is built on every getView call, so nothing is shared between rows.
        Station station = getItem(position);
        PlayStation playStation = new PlayStation();
        playStation.id = station.id;
        playStation.name = station.name;
        Stream stream = new Stream();
        // The url and status go into a single Stream at index 0, which is where the row binding
        // reads the status used for the inactive overlay.
        stream.stream = station.streamurl;
        stream.status = station.status;
        playStation.streams.add(stream);
        binding.setStation(playStation);
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
