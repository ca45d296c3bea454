/*
 * Drives CategoriesActivity through Robolectric against a local station-directory HTTP server,
 * which @Before starts and @After stops. TestSupport points Webservice at that server. Each test
 * opens the activity in categories mode (no country) or country mode. It then waits on the
 * activity's background loads with rows and alert, which idle the main looper until the views or a
 * dialog appear. pick is shared with MainActivityTest and returns the result intent that a tapped
 * station produces. Expected names and ids are those of the default data file the server loads.
 */
package com.valrivia.onlinefmradio;

import static com.valrivia.onlinefmradio.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrivia.onlinefmradio.databinding.CategoriesRowBinding;
import com.valrivia.onlinefmradio.databinding.StationsRowBinding;
import com.valrivia.onlinefmradio.utils.Webservice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.StationDirectoryServer;

@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {

    /**
     * A new server per test on a free port, so expected urls are built from baseUrl() rather than
     * a fixed address.
     */
    private StationDirectoryServer server;

    @Before
    public void startBackend() throws Exception {
        server = TestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        // Stops only this server; a test that starts a second one must stop that itself.
        server.stop();
    }

    /**
     * A null country adds no extras, which the tests expect to show the category list first. Any
     * country sets FromMyCountry, so that country's stations are listed at once. setup() runs
     * create, start and resume, so loading has begun before this returns.
     */
    static CategoriesActivity open(String country) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoriesActivity.class);
        if (country != null) {
            intent.putExtra("FromMyCountry", true).putExtra("country", country);
        }
        return Robolectric.buildActivity(CategoriesActivity.class, intent).setup().get();
    }

    private static ListView list(CategoriesActivity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    private static String title(CategoriesActivity activity) {
        return ((TextView) activity.findViewById(R.id.screenTitle)).getText().toString();
    }

    /**
     * Waits for the list to be filled and reads the text of each row as the adapter draws it.
     */
    private static List<String> rows(final ListView listView) throws InterruptedException {
        // The list counts as loaded only when it has an adapter and is also shown. A list whose
        // adapter is set but that the activity still hides does not pass.
        await(() -> listView.getAdapter() != null && listView.getVisibility() == View.VISIBLE);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate and bind a fresh row, so the text read
            // is what getView sets, whatever is on screen.
            View row = listView.getAdapter().getView(i, null, listView);
            Object binding = DataBindingUtil.getBinding(row);
            // Category rows and station rows use different bindings; any row that is not a
            // category row is read as a station row.
            texts.add(binding instanceof CategoriesRowBinding
                    ? ((CategoriesRowBinding) binding).categoryNameTextView.getText().toString()
                    : ((StationsRowBinding) binding).stationNameTextView.getText().toString());
        }
        return texts;
    }

    /**
     * The last dialog alert() returned, so the next call waits for a different dialog object.
     * Dialogs are compared, not messages, so two alerts with the same text still count as two.
     */
    private static AlertDialog seen;

    /**
     * Waits for an alert newer than the last one read and returns its message.
     */
    private static String alert() throws InterruptedException {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog() != seen);
        seen = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(seen).getMessage().toString();
    }

    /**
     * Taps the station at position in the given country's list and returns what comes back.
     */
    static Intent pick(String country, int position) throws InterruptedException {
        final CategoriesActivity activity = open(country);
        ListView stations = list(activity, R.id.stationsListView);
        // The click is sent only after the station rows are loaded, so position refers to a real
        // row.
        rows(stations);
        stations.performItemClick(null, position, position);
        // The activity finishes some time after the tap, so this polls with the looper running
        // instead of checking once.
        await(activity::isFinishing);
        // Result code 1 is what MainActivityTest hands back to MainActivity with receiveResult.
        assertEquals(1, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void categoriesThenACategorysStationsThenBack() throws Exception {
        CategoriesActivity activity = open(null);
        ListView categories = list(activity, R.id.categoryListView);
        // Categories come in data-file order.
        assertEquals(List.of("Rock", "Jazz", "Talk"), rows(categories));
        assertEquals("Categories", title(activity));

        // Position 0 is Rock. Its stations replace the categories in the same activity, which
        // hides the category list (GONE) and retitles the screen.
        categories.performItemClick(null, 0, 0);
        ListView stations = list(activity, R.id.stationsListView);
        assertEquals(List.of("Rock Radio One", "Off Air Rock"), rows(stations));
        assertEquals("Stations", title(activity));
        assertEquals(View.GONE, categories.getVisibility());
        // Row 1, Off Air Rock, is expected to show its inActiveView marker.
        StationsRowBinding inactive = DataBindingUtil.getBinding(stations.getAdapter().getView(1, null, stations));
        assertEquals(View.VISIBLE, inactive.inActiveView.getVisibility());

        // The first back from stations returns to categories without finishing; only the second
        // back finishes.
        activity.onBackPressed();
        assertEquals("Categories", title(activity));
        assertEquals(View.VISIBLE, categories.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void countryModeListsThatCountrysStationsAndBackCloses() throws Exception {
        // Upper-case "US" still matches because the server compares the country ignoring case. One
        // back closes this mode, where categories mode needs two.
        CategoriesActivity activity = open("US");
        assertEquals(List.of("Rock Radio One", "Late Night Jazz"), rows(list(activity, R.id.stationsListView)));
        assertEquals("Stations", title(activity));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedStationComesBackWithItsResolvedStream() throws Exception {
        // Expected urls are built from baseUrl because the port changes each run. Positions map to
        // ids 101 and 201 in us and 202 in fr. The id, name and country travel in the result with
        // the url.
        Intent pls = pick("us", 0);
        assertEquals(server.baseUrl() + "/streams/101", pls.getStringExtra("url"));
        assertEquals(101, pls.getIntExtra("id", -1));
        assertEquals("Rock Radio One", pls.getStringExtra("name"));
        assertEquals("us", pls.getStringExtra("country"));
        assertEquals(server.baseUrl() + "/streams/201", pick("us", 1).getStringExtra("url"));
        assertEquals(server.baseUrl() + "/streams/202", pick("fr", 0).getStringExtra("url"));

        // getUrlFromPLS is given a file: URI of a local .pls, so this checks parsing alone. The
        // File1 value must come back whole, including the query and its &.
        File playlist = File.createTempFile("query", ".pls");
        playlist.deleteOnExit();
        Files.write(playlist.toPath(), "[playlist]\nFile1=http://localhost/listen?sid=1&type=mp3\n".getBytes());
        assertEquals("http://localhost/listen?sid=1&type=mp3",
                open("us").getUrlFromPLS(playlist.toURI().toString()));
    }

    @Test
    public void tapOnAnInactiveStationDoesNothing() throws Exception {
        // Position 0 in gb is expected to be an inactive station.
        CategoriesActivity activity = open("gb");
        ListView stations = list(activity, R.id.stationsListView);
        rows(stations);
        stations.performItemClick(null, 0, 0);
        // The sleep gives any work started by the tap time to post, and the idle then runs it, so
        // a late finish or alert would still be caught.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // This relies on Robolectric clearing the latest alert between tests.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void noNetworkEmptyListsAndFailedAnswersAreReported() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        // With no active network the activity is expected to alert. The saved NetworkInfo is
        // restored afterwards so the later steps can reach the server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open("us");
        assertEquals("Newtwork is not connected", alert());
        shadowOf(connectivity).setActiveNetworkInfo(connected);

        CategoriesActivity activity = open(null);
        ListView categories = list(activity, R.id.categoryListView);
        rows(categories);
        // Position 2 is Talk, which is expected to have no stations. The alert appears and the
        // screen stays on categories.
        categories.performItemClick(null, 2, 2);
        assertEquals("No Stations found", alert());
        assertEquals("Categories", title(activity));

        // A path prefix the server does not know makes every call answer 404, which the activity
        // reports as an error.
        Webservice.baseUrl = server.baseUrl() + "/missing";
        open(null);
        assertEquals("Error Occured", alert());

        File empty = File.createTempFile("stations", ".json");
        empty.deleteOnExit();
        Files.write(empty.toPath(), "{\"categories\":[],\"stations\":[]}".getBytes());
        // startBackend repoints Webservice at this server with empty arrays, replacing the
        // /missing url.
        StationDirectoryServer emptyServer = TestSupport.startBackend(empty.getPath());
        try {
            open(null);
            assertEquals("No Categories found", alert());
        } finally {
            // Stopped here because @After stops only the first server. The next test's @Before
            // resets Webservice.baseUrl.
            emptyServer.stop();
        }
    }
}
