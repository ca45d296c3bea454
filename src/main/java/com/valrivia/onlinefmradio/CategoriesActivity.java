/*
 * Lets the user browse categories and then the stations in one, or the stations of a country when
 * started with FromMyCountry, and returns the tapped station to the caller. Every load runs
 * through CategoriesAsyncTask, whose first argument picks the mode: 0 fetches categories, 1
 * fetches stations, and 2 resolves a station's stream address. The background step stores results
 * in categoriesResp, stationsResp and stationInfo, and onPostExecute reads them on the UI thread
 * to fill a list, show an alert or finish with a result. The screen field records which list is
 * showing and drives both the title and back navigation.
 */
package com.valrivia.onlinefmradio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valrivia.onlinefmradio.adapters.CategoriesAdapter;
import com.valrivia.onlinefmradio.adapters.StationsAdapter;
import com.valrivia.onlinefmradio.utils.TransparentProgressDialog;
import com.valrivia.onlinefmradio.utils.Utilities;
import com.valrivia.onlinefmradio.utils.Webservice;
import com.valrivia.onlinefmradio.vo.Category;
import com.valrivia.onlinefmradio.vo.PrimaryCategoriesResp;
import com.valrivia.onlinefmradio.vo.Station;
import com.valrivia.onlinefmradio.vo.StationInfo;
import com.valrivia.onlinefmradio.vo.StationsResp;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Activity to hold list of stations for selected category
 */
public class CategoriesActivity extends Activity {
    /**
     * Index of the visible list and into screenNames: 0 is categories and 1 is stations.
     * updateScreen and onBackPressed both depend on it staying within those two values.
     */
    int screen = 0;

    /**
     * Parsed responses are written by the background step and read in onPostExecute. They persist
     * across tasks, and only stationsResp is cleared before a new load.
     */
    PrimaryCategoriesResp categoriesResp = null;
    PrimaryCategoriesResp subCategoriesResp = null;
    StationsResp stationsResp = null;
    StationInfo stationInfo = null;

    ListView categoriesListView = null;
    ListView subCategoriesListView = null;
    ListView stationsListView = null;

    String[] screenNames = {"Categories", "Stations"};
    TextView screenTitle = null;

    /**
     * Loads the stations of the tapped category in mode 1; with category id 7 the task requests
     * "/categoryStations.php?category=7".
     */
    OnItemClickListener onCategoryItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            Category c = ((CategoriesAdapter) parent.getAdapter()).getItem(position);
            if (Utilities.isNetworkAvailable(CategoriesActivity.this)) {
                new CategoriesAsyncTask().execute("1", "categoryStations.php?category=", "" + c.id);
            } else {
                Utilities.showAlertDialog(CategoriesActivity.this, "Newtwork is not connected");
            }
        }
    };
    /*On select of a subcategory get the list of stations*/
    OnItemClickListener onSubCategoryItemClickListener = new OnItemClickListener() {
        // Also uses mode 1, but the path is joined from three pieces, so id 7 becomes
        // "/stations/id7".
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            Category c = ((CategoriesAdapter) parent.getAdapter()).getItem(position);
            if (Utilities.isNetworkAvailable(CategoriesActivity.this)) {
                new CategoriesAsyncTask().execute("1", "stations", "/id", "" + c.id);
            } else {
                Utilities.showAlertDialog(CategoriesActivity.this, "Newtwork is not connected");
            }
        }
    };
    private AdView adView;
    /**
     * Makes the banner visible once an ad has loaded.
     */
    AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            adView.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Station chosen in the list. It is set on the UI thread before a mode-2 task starts and read
     * by that task's background step to build stationInfo.
     */
    private Station selectedStation = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        // Read first because it decides below whether the screen starts on categories or on a
        // country's stations.
        isFromMyCountry = getIntent().getBooleanExtra("FromMyCountry", false);
        categoriesListView = findViewById(R.id.categoryListView);
        subCategoriesListView = findViewById(R.id.subCategoryListView);
        stationsListView = findViewById(R.id.stationsListView);
        adView = findViewById(R.id.adView);

        categoriesListView.setOnItemClickListener(onCategoryItemClickListener);
        subCategoriesListView
                .setOnItemClickListener(onSubCategoryItemClickListener);
        stationsListView
                .setOnItemClickListener(onStationsItemClickListener);

        Typeface face = Typeface.createFromAsset(getAssets(),
                "fonts/adamant_bg/Adamant_BG.otf");
        screenTitle = findViewById(R.id.screenTitle);
        screenTitle.setTypeface(face);
        // Country mode jumps straight to screen 1 so the title reads "Stations" while the load
        // runs. The list visibility itself only changes when onPostExecute calls updateScreen.
        screen = 0;
        if (isFromMyCountry) {
            screen = 1;
            String countryCode = getIntent().getStringExtra("country");
            if (Utilities.isNetworkAvailable(this)) {
                new CategoriesAsyncTask().execute("1", "countryStations.php?country=", countryCode);
            } else {
                Utilities.showAlertDialog(this, "Newtwork is not connected");
            }
        } else {
            new CategoriesAsyncTask().execute("0", "categories.php");
        }
        screenTitle.setText(screenNames[screen]);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID").build();
        adView.loadAd(adRequest);
        adView.setAdListener(adListener);
    }

    /**
     * The AdView is paused, resumed and destroyed together with the activity, following its
     * lifecycle.
     */
    @Override
    protected void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    private boolean isFromMyCountry = false;

    /*Navigate back from stations to categories*/
    @Override
    public void onBackPressed() {
        // Country mode never loaded a category list, so back leaves at once. Otherwise back steps
        // from stations (1) to categories (0), and from categories it finishes.
        if (isFromMyCountry || (screen == 0)) {
            finish();
        } else {
            --screen;
            updateScreen(screen);
        }
    }

    /**
     * Runs one load: it shows a progress dialog on the UI thread, fetches and parses in the
     * background, then updates the screen. pos carries the mode from doInBackground to
     * onPostExecute, so each instance serves a single execute call.
     */
    private class CategoriesAsyncTask extends AsyncTask<String, Void, Void> {
        TransparentProgressDialog progressDialog;
        private int pos = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new TransparentProgressDialog(
                    CategoriesActivity.this, R.drawable.prog);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                // The mode is parsed from the first argument, and the remaining arguments are
                // joined after a leading slash to form the request path. For example, ("0",
                // "categories.php") gives "/categories.php".
                pos = Integer.parseInt(params[0]);
                String url = "/" + params[1];
                for (int i = 2; i < params.length; i++) {
                    url = url + params[i];
                }
                String json;
                // Mode 2 skips the service call and goes straight to the station branch below.
                if (pos != 2) {
                    json = Webservice.callGetService(url);
                } else {
                    json = "station";
                }
                // An empty or malformed station list leaves no result, so an earlier
                // category's stations are not shown for this one.
                if (pos == 1) {
                    stationsResp = null;
                }
                if (json.length() > 0) {
                    switch (pos) {
                        case 0:
                            // The response is wrapped as {"list": ...} so that a top-level JSON
                            // array maps onto the list field of the response class.
                            json = "{\"list\":" + json + "}";
                            categoriesResp = new Gson().fromJson(json,
                                    PrimaryCategoriesResp.class);
                            break;
                        case 1:
                            json = "{\"list\":" + json + "}";
                            stationsResp = new Gson().fromJson(json,
                                    StationsResp.class);
                            break;
                        case 2:
                            // Copies the selected station into a fresh StationInfo so the stream
                            // address can be rewritten without changing the list item.
                            stationInfo = new StationInfo();
                            stationInfo.id = selectedStation.id;
                            stationInfo.status = selectedStation.status;
                            stationInfo.streamurl = selectedStation.streamurl;
                            stationInfo.country = selectedStation.country;
                            stationInfo.name = selectedStation.name;
                            stationInfo.bitrate = selectedStation.bitrate;
                            stationInfo.website = selectedStation.website;

                            // ".pls" is tested first. getUrlFromPLS also follows an ".m3u" address
                            // it finds, so a playlist nested in a PLS file is resolved too. Both
                            // fetches run here on the background thread.
                            if (stationInfo.streamurl.contains(".pls")) {
                                stationInfo.streamurl = getUrlFromPLS(stationInfo.streamurl);
                            } else if (stationInfo.streamurl.contains(".m3u")) {
                                stationInfo.streamurl = getUrlFromM3U(stationInfo.streamurl);
                            }
                            break;
                    }
                }
            } catch (JsonSyntaxException e) {
                // Only JSON parse failures are caught. The mode's field then keeps its previous
                // value, or null for stations after the reset above.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Show the loaded categories or stations, or return the selected station
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The dialog is closed before any alert or finish so that it does not remain over
            // them.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            switch (pos) {

                case 0:
                    // null means the load or parse failed and shows an error alert. An empty list
                    // shows a separate message and leaves the current screen as it is.
                    if (categoriesResp != null) {
                        if (categoriesResp.list.size() > 0) {

                            CategoriesAdapter adapter = new CategoriesAdapter(
                                    CategoriesActivity.this
                                            .getApplicationContext(),
                                    0,
                                    categoriesResp.list);
                            categoriesListView.setAdapter(adapter);
                            // screen moves only after a successful, non-empty load, so a failed
                            // request keeps the user on the list they were viewing.
                            screen = pos;
                            updateScreen(screen);

                        } else {
                            Utilities.showAlertDialog(CategoriesActivity.this,
                                    "No Categories found");
                        }
                    } else {
                        Utilities.showAlertDialog(CategoriesActivity.this,
                                "Error Occured");
                    }
                    break;
                case 1:
                    if (stationsResp != null) {
                        if (stationsResp.list.size() > 0) {
                            StationsAdapter stationsAdapter = new StationsAdapter(
                                    CategoriesActivity.this
                                            .getApplicationContext(),
                                    0,
                                    stationsResp.list);
                            stationsListView.setAdapter(stationsAdapter);
                            screen = pos;
                            updateScreen(screen);

                        } else {
                            Utilities.showAlertDialog(CategoriesActivity.this,
                                    "No Stations found");
                        }
                    } else {
                        Utilities.showAlertDialog(CategoriesActivity.this,
                                "Error Occured");
                    }
                    break;
                case 2:
                    // Returns result code 1 with the station's id, resolved stream address,
                    // country, name and description as extras, then closes. The address may be the
                    // empty string if playlist resolution failed.
                    if (stationInfo != null) {
                        Intent data = new Intent(getApplicationContext(),
                                MainActivity.class);
                        data.putExtra("id", stationInfo.id);
                        data.putExtra("url", stationInfo.streamurl);
                        data.putExtra("country", stationInfo.country);
                        data.putExtra("name", stationInfo.name);
                        data.putExtra("description", stationInfo.description);
                        setResult(1, data);
                        finish();
                    } else {
                        Utilities.showAlertDialog(CategoriesActivity.this,
                                "Error Occured");
                    }
                    break;
            }
        }
    }

    OnItemClickListener onStationsItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Cleared first so that a station with status 0 leaves nothing selected; such stations
            // are ignored on tap.
            selectedStation = null;
            Station s = ((StationsAdapter) parent.getAdapter()).getItem(position);
            if (s.status != 0) {
                selectedStation = s;
                if (Utilities.isNetworkAvailable(CategoriesActivity.this)) {
                    // Mode 2 ignores the path built from the empty second argument.
                    new CategoriesAsyncTask().execute("2", "");
                } else {
                    Utilities.showAlertDialog(CategoriesActivity.this,
                            "Newtwork is not connected");
                }
            }
        }
    };

    /**
     * Downloads an M3U playlist and returns the first line containing "http". It returns the empty
     * string when no line matches or anything fails, including an empty body, whose null first
     * line ends up in the catch.
     */
    public String getUrlFromM3U(String streamurl) {
        String url = "";
        try (BufferedReader br = new BufferedReader(new InputStreamReader(
                new URL(streamurl).openConnection().getInputStream()))) {
            String line = br.readLine();
            do {
                if (line.indexOf("http") != -1) {
                    url = line;
                    break;
                }
                line = br.readLine();
            } while (null != line);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Get the audio playback url from PLS format streams
     */
    public String getUrlFromPLS(String streamurl) {
        String url = "";
        try (BufferedReader br = new BufferedReader(new InputStreamReader(
                new URL(streamurl).openConnection().getInputStream()))) {
            String line = br.readLine();
            do {
                if (line.indexOf("http") != -1) {
                    // Takes the text after the first '=', so a line "File1=<address>" yields
                    // "<address>". A matching line without '=' throws, and the empty string is
                    // returned.
                    url = line.split("=", 2)[1];
                    break;
                }
                line = br.readLine();
            } while (null != line);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A PLS entry that points at an M3U playlist is resolved one step further.
        if (url.contains(".m3u")) {
            url = getUrlFromM3U(url);
        }
        return url;
    }

    /**
     * Sets the title and shows only the list for position 0 or 1. The subcategory list stays
     * hidden in both cases, and any other position fails on screenNames before the switch is
     * reached.
     */
    private void updateScreen(int position) {
        screenTitle.setText(screenNames[position]);
        switch (position) {
            case 0:
                categoriesListView.setVisibility(View.VISIBLE);
                subCategoriesListView.setVisibility(View.GONE);
                stationsListView.setVisibility(View.GONE);
                break;
            case 1:
                categoriesListView.setVisibility(View.GONE);
                subCategoriesListView.setVisibility(View.GONE);
                stationsListView.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }
}
