/*
 * Opens the SQLite file named applicationdata at schema version 3 and sets up its contents the
 * first time it is created. onCreate runs the three create statements, then parses the
 * countries.txt asset with Gson into CountrycodesResp and inserts each country. onUpgrade simply
 * runs onCreate again. Any table that already exists then fails with an SQLException, which is
 * printed, and the existing rows are left as they are.
 */
package com.valrivia.onlinefmradio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valrivia.onlinefmradio.utils.CountryCode;
import com.valrivia.onlinefmradio.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the favoriteStations, stations and countyCodes tables and fills countyCodes from the
 * countries.txt asset.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    ///////////////////////////////////
    // Constants & Data
    ///////////////////////////////////
    // Table data
    private static final String DATABASE_NAME = "applicationdata";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that already hold an
     * older file.
     */
    private static final int DATABASE_VERSION = 3;
    /**
     * Kept so onCreate, which runs later on the first database open, can read the asset.
     */
    private Context mContext = null;

    /**
     * The unique id column makes a second favorite with the same station id fail to insert.
     */
    private static final String DATABASE_CREATE_TABLE_FAVORITE_STATIONS =
            "create table favoriteStations (_id integer primary key autoincrement, "
                    + "id integer unique, "
                    + "name text not null);";

    private static final String DATABASE_CREATE_TABLE_STATIONS =
            "create table stations (_id integer primary key autoincrement, "
                    + "id integer unique, "
                    + "name text, "
                    + "country text, "
                    + "streamURL text);";

    /**
     * Because countryCode is unique, a repeated code in the asset is rejected row by row.
     */
    private static final String DATABASE_CREATE_TABLE_COUNTY_CODES =
            "create table countyCodes(_id integer primary key autoincrement, "
                    + "countryName text not null, "
                    + "countryCode text unique);";

    ///////////////////////////////////
    // Construction
    ///////////////////////////////////

    public DatabaseHelper(Context ctx) {
        // Only records the name and version; the file is opened later by getWritableDatabase.
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = ctx;
    }

    ///////////////////////////////////
    // SQLiteOpenHelper Functions
    ///////////////////////////////////

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Each table is created in its own try block, so a failure on one table does not stop the
        // others, or the country-code table from being filled.
        try {
            db.execSQL(DATABASE_CREATE_TABLE_FAVORITE_STATIONS);

        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            db.execSQL(DATABASE_CREATE_TABLE_STATIONS);

        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            db.execSQL(DATABASE_CREATE_TABLE_COUNTY_CODES);

            String countriesJsonString = Utilities.readTextFileFromAssets(mContext, "countries.txt");

            // An empty asset string skips parsing and leaves countyCodes empty.
            if (countriesJsonString.length() > 0) {

                // The asset must be a JSON object whose countries array Gson maps onto CountryCode
                // objects. A syntax error is caught below and leaves the table empty.
                CountrycodesResp countrycodesResp = new Gson().fromJson(countriesJsonString, CountrycodesResp.class);
                initializeCountryCodesTable(db, countrycodesResp.countries);
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Each insert has its own try, so one bad entry loses only that entry, for example a null code
     * throwing on toLowerCase. db.insert reports a duplicate code by returning -1 rather than
     * throwing.
     */
    private void initializeCountryCodesTable(SQLiteDatabase db, List<CountryCode> countryCodes) {

        for (CountryCode countryCode : countryCodes) {

            try {
                //Create a content for the country code
                ContentValues values = new ContentValues();
                values.put("countryName", countryCode.name);
                values.put("countryCode", countryCode.code.toLowerCase());

                //Insert it into the DB...
                db.insert("countyCodes", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are ignored. The countyCodes create shares a try block with
        // the fill, so if that table already exists the fill is skipped and it is not loaded
        // twice.
        onCreate(db);
    }

    /**
     * Gson fills countries from the asset's countries array.
     */
    public class CountrycodesResp {
        public List<CountryCode> countries = new ArrayList<>();
    }

}
