/*
 * Runs under Robolectric. It inflates each layout through DataBindingUtil and checks that the
 * layout yields the expected generated binding class with its named views set. It then binds a
 * PlayStation to the station row and the favourite row and checks the text shown and the
 * visibility of the inactive overlay. Both tests share one themed inflater and the inflate helper.
 */
package com.valrivia.onlinefmradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.valrivia.onlinefmradio.databinding.ActivityCategoryBinding;
import com.valrivia.onlinefmradio.databinding.ActivityHomeBinding;
import com.valrivia.onlinefmradio.databinding.ActivityStationsBinding;
import com.valrivia.onlinefmradio.databinding.CategoriesRowBinding;
import com.valrivia.onlinefmradio.databinding.FavoriteStationBinding;
import com.valrivia.onlinefmradio.databinding.StationsRowBinding;
import com.valrivia.onlinefmradio.vo.PlayStation;
import com.valrivia.onlinefmradio.vo.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * Wrapping the application in AppTheme lets views that read theme attributes inflate as they
     * would inside the app.
     */
    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), R.style.AppTheme));

    private <T extends ViewDataBinding> T inflate(int layout, Class<T> bindingClass) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
        // Checks the class before casting, so a layout mapped to the wrong binding fails as a
        // plain mismatch rather than a ClassCastException.
        assertEquals(bindingClass, binding.getClass());
        return bindingClass.cast(binding);
    }

    @Test
    public void everyLayoutInflatesIntoItsBindingWithItsViews() {
        ActivityHomeBinding home = inflate(R.layout.activity_home, ActivityHomeBinding.class);
        // A null field would mean the id in the layout no longer matches the binding.
        for (View view : new View[]{home.adView, home.drawerLayout, home.favoriteStationsRecyclerView,
                home.mainContainer, home.navView, home.playImageView, home.progressBarTwo, home.toolbar}) {
            assertNotNull(view);
        }
        ActivityStationsBinding stations = inflate(R.layout.activity_stations, ActivityStationsBinding.class);
        for (View view : new View[]{stations.adView, stations.mainContainer, stations.noStationsFound,
                stations.stationsRecyclerView, stations.toolbar}) {
            assertNotNull(view);
        }
        // activity_category and favorite_station are checked only for a root.
        assertNotNull(inflate(R.layout.activity_category, ActivityCategoryBinding.class).getRoot());
        CategoriesRowBinding row = inflate(R.layout.categories_row, CategoriesRowBinding.class);
        assertNotNull(row.categoryNameTextView);
        assertNotNull(row.descriptionTextView);
        StationsRowBinding stationRow = inflate(R.layout.stations_row, StationsRowBinding.class);
        assertNotNull(stationRow.inActiveView);
        assertNotNull(stationRow.stationImageView);
        assertNotNull(stationRow.stationNameTextView);
        assertNotNull(inflate(R.layout.favorite_station, FavoriteStationBinding.class).getRoot());
    }

    @Test
    public void stationSetOnABindingShowsItsNameAndStatus() {
        // Built the same way StationsAdapter builds one, with a single stream whose status drives
        // the overlay.
        PlayStation station = new PlayStation();
        station.name = "Rock Radio One";
        Stream stream = new Stream();
        stream.status = 1;
        station.streams.add(stream);

        StationsRowBinding row = inflate(R.layout.stations_row, StationsRowBinding.class);
        row.setStation(station);
        row.executePendingBindings();
        assertEquals("Rock Radio One", row.stationNameTextView.getText().toString());
        // Status 1 hides the inactive overlay.
        assertEquals(View.GONE, row.inActiveView.getVisibility());

        stream.status = 0;
        // The same station is set again after its status changes, so the next pass binds it fresh
        // rather than relying on the field change alone.
        row.setStation(station);
        row.executePendingBindings();
        assertEquals(View.VISIBLE, row.inActiveView.getVisibility());

        FavoriteStationBinding favorite = inflate(R.layout.favorite_station, FavoriteStationBinding.class);
        favorite.setStation(station);
        favorite.executePendingBindings();
        // Reaches the name by its position as the root's second child, so reordering the
        // favorite_station layout breaks this lookup.
        TextView name = (TextView) ((android.view.ViewGroup) favorite.getRoot()).getChildAt(1);
        assertEquals("Rock Radio One", name.getText().toString());
        assertEquals(View.VISIBLE, name.getVisibility());
    }
}
