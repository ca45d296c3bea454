/*
 * Runs the home screen: it shows the station now playing, a list of kept stations read through
 * DBAdapter, a drawer menu and an ad. Drawer choices open CategoriesActivity, either directly or
 * after a country dialog. The station picked there comes back through onActivityResult, which
 * stores it, reloads the list and plays it. Playback itself is handed to MusicService as start
 * intents. favoriteStations is shared with the list adapter and is only ever replaced, never
 * edited in place, by refreshFavoriteStations; dbAdapter is open from onCreate until onDestroy.
 */
package com.valrivia.onlinefmradio;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.valrivia.onlinefmradio.database.DBAdapter;
import com.valrivia.onlinefmradio.databinding.ActivityHomeBinding;
import com.valrivia.onlinefmradio.databinding.FavoriteStationBinding;
import com.valrivia.onlinefmradio.musicplayer.MusicService;
import com.valrivia.onlinefmradio.slidemenu.SlideMenuInterface;
import com.valrivia.onlinefmradio.utils.CountryCode;
import com.valrivia.onlinefmradio.vo.FavoriteStation;
import com.valrivia.onlinefmradio.vo.Stream;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: the now-playing station, the play button, the kept stations and the drawer menu.
 */
public class MainActivity extends AppCompatActivity
        implements SlideMenuInterface.OnSlideMenuItemClickListener {

    /**
     * Assigned in onCreate; adListener and the list adapter read it, so neither may run before
     * onCreate has set it.
     */
    private ActivityHomeBinding binding;
    private DBAdapter dbAdapter;
    /**
     * Starts empty, so the adapter reports zero rows until the first refreshFavoriteStations swaps
     * in the stored list.
     */
    private List<FavoriteStation> favoriteStations = new ArrayList<>();

    AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            // Shows the ad view only after an ad has actually loaded.
            binding.adView.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates activity_home and returns its binding; every later binding.* call depends on
        // this running first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        // open() returns the adapter itself, which is why it can be chained; onDestroy closes it.
        dbAdapter = new DBAdapter(this).open();

        setSupportActionBar(binding.toolbar);
        // The toggle links the toolbar's drawer icon to drawer_layout, and syncState sets the icon
        // to match whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout,
                binding.toolbar, R.string.drawer_open, R.string.drawer_close);
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        binding.navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Navigation items go through the same handler as the slide-menu interface;
                // returning true marks the item as handled.
                onSlideMenuItemClick(item.getItemId());
                return true;
            }
        });

        binding.favoriteStationsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // favoriteStationsAdapter is a field initialiser, so it already exists here even though it
        // is declared further down.
        binding.favoriteStationsRecyclerView.setAdapter(favoriteStationsAdapter);
        refreshFavoriteStations();

        binding.playImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No station is sent: MusicService pauses or resumes whatever player it already
                // holds, and does nothing if no stream has been prepared yet.
                startService(new Intent(MainActivity.this, MusicService.class)
                        .setAction(MusicService.ACTION_TOGGLE_PLAYBACK));
            }
        });

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID").build();
        binding.adView.loadAd(adRequest);
        binding.adView.setAdListener(adListener);
    }

    @Override
    public void onSlideMenuItemClick(int itemId) {
        // Only these two ids open anything; any other item just closes the drawer below.
        if (itemId == R.id.nav_categories) {
            // Request code 1; onActivityResult looks only at the result code.
            startActivityForResult(new Intent(this, CategoriesActivity.class), 1);
        } else if (itemId == R.id.nav_my_country) {
            showCountries();
        }
        binding.drawerLayout.closeDrawers();
    }

    /**
     * Lists the country names; the chosen one opens its stations in CategoriesActivity.
     */
    private void showCountries() {
        // names is built in the same order as countryCodes, so the dialog's which index picks the
        // matching code, e.g. which 2 reads countryCodes.get(2).code.
        final List<CountryCode> countryCodes = dbAdapter.getCountryCodes();
        String[] names = new String[countryCodes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = countryCodes.get(i).name;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.menu_my_country)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(MainActivity.this, CategoriesActivity.class);
                        intent.putExtra("FromMyCountry", true);
                        intent.putExtra("country", countryCodes.get(which).code);
                        startActivityForResult(intent, 1);
                    }
                })
                .show();
    }

    /**
     * CategoriesActivity hands the chosen station back with result code 1: it is kept and played.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when CategoriesActivity finishes without a result intent, and then nothing
        // is stored or played.
        if (resultCode == 1 && data != null) {
            FavoriteStation station = new FavoriteStation();
            // A missing "id" extra falls back to -1.
            station.id = data.getIntExtra("id", -1);
            station.name = data.getStringExtra("name");
            // One Stream is built from the "url" extra so that play() finds it at streams.get(0).
            Stream stream = new Stream();
            stream.stream = data.getStringExtra("url");
            station.streams.add(stream);
            // A station kept before has the same id, which the table refuses; it is played all the same.
            dbAdapter.addFavoriteStation(station);
            // The list is reloaded before playback starts, so the new row appears even if the
            // stream then fails to prepare.
            refreshFavoriteStations();
            play(station);
        }
    }

    /**
     * station.streams must hold at least one stream. MusicService reads url and id; the id lets
     * skip and rewind locate this station among the favourites.
     */
    private void play(FavoriteStation station) {
        binding.setStation(station);
        startService(new Intent(this, MusicService.class)
                .setAction(MusicService.ACTION_PLAY)
                .putExtra("url", station.streams.get(0).stream)
                .putExtra("id", station.id)
                .putExtra("name", station.name));
    }

    private void refreshFavoriteStations() {
        // Replaces the list reference and then redraws every row; the adapter reads
        // favoriteStations on each call, so it sees the new list.
        favoriteStations = dbAdapter.getFavoriteStations();
        favoriteStationsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        // Ads are paused before the activity pauses and resumed after it resumes, so the ad view
        // is only active while the screen is.
        binding.adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.adView.resume();
    }

    @Override
    protected void onDestroy() {
        // The ad view is destroyed and the database closed before the activity goes; dbAdapter
        // must not be used after this.
        binding.adView.destroy();
        dbAdapter.close();
        super.onDestroy();
    }

    /**
     * Kept stations, one favorite_station row each: a tap plays one, a long press removes it.
     */
    RecyclerView.Adapter<FavoriteViewHolder> favoriteStationsAdapter = new RecyclerView.Adapter<FavoriteViewHolder>() {
        @Override
        public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing false for attach lets the RecyclerView attach the row itself.
            return new FavoriteViewHolder(FavoriteStationBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(final FavoriteViewHolder holder, int position) {
            // The station is captured as final for the listeners below, which run long after this
            // bind.
            final FavoriteStation station = favoriteStations.get(position);
            holder.binding.setStation(station);
            // Binds immediately so that a recycled row does not show its previous station for a
            // frame.
            holder.binding.executePendingBindings();
            // Both listeners are replaced on every bind, so a recycled holder always acts on the
            // station it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(station);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The row is deleted by its id as a string and the list is reloaded; returning
                    // true consumes the long press so the tap listener does not also play it.
                    dbAdapter.deleteFavoriteStation(String.valueOf(station.id));
                    refreshFavoriteStations();
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return favoriteStations.size();
        }
    };

    /**
     * Keeps the row's binding so onBindViewHolder can set the station without looking the binding
     * up again.
     */
    static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        final FavoriteStationBinding binding;

        FavoriteViewHolder(FavoriteStationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
