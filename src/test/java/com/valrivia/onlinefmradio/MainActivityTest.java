/*
 * Drives MainActivity, the home screen, through Robolectric. keep writes favourites to the
 * database before start(), so the activity lists them when it is created. The helpers read the
 * data-bound layout after letting the main looper run pending rebinds. Taps are checked through
 * the intents the activity starts: either a MusicService action or a CategoriesActivity request
 * for a result. One test runs the whole path, using CategoriesActivityTest.pick to get a real
 * station result and feeding it back with receiveResult.
 */
package com.valrivia.onlinefmradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrivia.onlinefmradio.database.DBAdapter;
import com.valrivia.onlinefmradio.databinding.ActivityHomeBinding;
import com.valrivia.onlinefmradio.musicplayer.MusicService;
import com.valrivia.onlinefmradio.vo.FavoriteStation;
import com.valrivia.onlinefmradio.vo.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.StationDirectoryServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Saves a favourite with one stream at localhost/streams/ID. The database is opened and closed
     * around the insert, so the activity later reads it through its own connection. The tests rely
     * on each one starting with no favourites.
     */
    private static void keep(int id, String name) {
        FavoriteStation station = new FavoriteStation();
        station.id = id;
        station.name = name;
        Stream stream = new Stream();
        stream.stream = "http://localhost/streams/" + id;
        station.streams.add(stream);
        DBAdapter dbAdapter = new DBAdapter(RuntimeEnvironment.getApplication()).open();
        dbAdapter.addFavoriteStation(station);
        dbAdapter.close();
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static ActivityHomeBinding binding(MainActivity activity) {
        // Reaches the views through the binding attached to mainContainer instead of looking each
        // one up by id.
        return DataBindingUtil.findBinding(activity.findViewById(R.id.mainContainer));
    }

    private static RecyclerView favorites(MainActivity activity) {
        // Lets the pending rebinds and layout run, as the next frames would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return binding(activity).favoriteStationsRecyclerView;
    }

    private static List<String> favoriteNames(MainActivity activity) {
        RecyclerView list = favorites(activity);
        List<String> names = new ArrayList<>();
        // Only rows that are laid out are children, which covers the whole list for these few
        // favourites. Each row's second child is taken as the name TextView, so this depends on
        // the row layout's order.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        return names;
    }

    private static String nowPlaying(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Now playing is read as the third child of mainContainer, so this depends on that
        // layout's order.
        return ((TextView) binding(activity).mainContainer.getChildAt(2)).getText().toString();
    }

    /**
     * Prints what the home screen shows; the README's start command runs this class.
     */
    private static void show(String when, MainActivity activity) {
        ActivityHomeBinding binding = binding(activity);
        System.out.println("Home screen " + when + ": title '" + activity.getSupportActionBar().getTitle()
                + "', menu [" + binding.navView.getMenu().getItem(0).getTitle() + ", "
                + binding.navView.getMenu().getItem(1).getTitle() + "], now playing '" + nowPlaying(activity)
                + "', kept stations " + favoriteNames(activity)
                + ", ad slot " + (binding.adView.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
    }

    @Test
    public void startShowsTheHomeScreenWithTheKeptStations() {
        keep(101, "Rock Radio One");
        keep(201, "Late Night Jazz");
        MainActivity activity = start();
        ActivityHomeBinding binding = binding(activity);
        show("at start", activity);
        assertEquals("Online FM Radio", activity.getSupportActionBar().getTitle().toString());
        // Names are expected in the order they were kept.
        assertEquals(Arrays.asList("Rock Radio One", "Late Night Jazz"), favoriteNames(activity));
        assertEquals(View.VISIBLE, binding.playImageView.getVisibility());

        // Tapping play does not play directly; it starts MusicService with ACTION_TOGGLE_PLAYBACK.
        binding.playImageView.performClick();
        Intent toggle = shadowOf(activity).getNextStartedService();
        assertEquals(MusicService.ACTION_TOGGLE_PLAYBACK, toggle.getAction());
    }

    @Test
    public void menuOpensCategoriesAndMyCountryOpensTheChosenCountry() {
        MainActivity activity = start();
        // Categories are opened for a result, so the chosen station can come back to this
        // activity.
        activity.onSlideMenuItemClick(R.id.nav_categories);
        ShadowActivity.IntentForResult categories = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CategoriesActivity.class.getName(), categories.intent.getComponent().getClassName());

        // This goes through the real navigation menu. The dialog lists country names, and the
        // chosen one is sent as its lower-case code, the form DBAdapterTest expects the codes to
        // be seeded in.
        binding(activity).navView.getMenu().performIdentifierAction(R.id.nav_my_country, 0);
        AlertDialog countries = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> names = Arrays.asList(shadowOf(countries).getItems());
        shadowOf(countries).clickOnItem(names.indexOf("United States"));
        Intent country = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CategoriesActivity.class.getName(), country.getComponent().getClassName());
        assertTrue(country.getBooleanExtra("FromMyCountry", false));
        assertEquals("us", country.getStringExtra("country"));
    }

    @Test
    public void aStationPickedInCategoriesIsPlayedAndKept() throws Exception {
        // This class has no @Before server, so this test starts one and stops it in finally.
        StationDirectoryServer server = TestSupport.startBackend();
        try {
            MainActivity activity = start();
            // nav_my_country shows the country dialog. Picking United States makes the activity
            // request CategoriesActivity with country us.
            activity.onSlideMenuItemClick(R.id.nav_my_country);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(
                    Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()).indexOf("United States"));
            Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
            // Runs a separate CategoriesActivity for the request's country and taps position 0,
            // giving the same result intent a real pick would.
            Intent result = CategoriesActivityTest.pick(request.getStringExtra("country"), 0);
            // Result code 1 matches the code pick asserts the categories screen returns.
            shadowOf(activity).receiveResult(request, 1, result);
            show("after picking a station in the United States", activity);

            // One result has three effects: the name shown as now playing, the station saved as
            // the only favourite, and MusicService started with ACTION_PLAY carrying url, id and
            // name.
            assertEquals("Rock Radio One", nowPlaying(activity));
            assertEquals(Arrays.asList("Rock Radio One"), favoriteNames(activity));
            Intent play = shadowOf(activity).getNextStartedService();
            assertEquals(MusicService.ACTION_PLAY, play.getAction());
            assertEquals(server.baseUrl() + "/streams/101", play.getStringExtra("url"));
            assertEquals(101, play.getIntExtra("id", -1));
            assertEquals("Rock Radio One", play.getStringExtra("name"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void tapPlaysAKeptStationAndLongPressRemovesIt() {
        keep(101, "Rock Radio One");
        keep(201, "Late Night Jazz");
        MainActivity activity = start();
        // Child 1 is Late Night Jazz, the second station kept, so its stored stream url is the one
        // played.
        favorites(activity).getChildAt(1).performClick();
        Intent play = shadowOf(activity).getNextStartedService();
        assertEquals("http://localhost/streams/201", play.getStringExtra("url"));
        assertEquals("Late Night Jazz", nowPlaying(activity));

        // A long press on child 0 removes Rock Radio One. The list shows the change after
        // favorites idles the looper.
        favorites(activity).getChildAt(0).performLongClick();
        assertEquals(Arrays.asList("Late Night Jazz"), favoriteNames(activity));
    }
}
