/*
 * Wraps the single SQLiteDatabase that DatabaseHelper opens and gives the rest of the app typed
 * reads and writes over three tables. open() must run before any other method, because every query
 * uses the database field it sets, and close() releases that database through the same helper.
 * Regular stations are stored one column per field in the stations table. Favorite stations are
 * stored as a whole Gson JSON string in the name column, keyed by the station id. Country codes
 * are only read here; DatabaseHelper fills them.
 */
package com.valrivia.onlinefmradio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.valrivia.onlinefmradio.utils.CountryCode;
import com.valrivia.onlinefmradio.vo.FavoriteStation;
import com.valrivia.onlinefmradio.vo.Station;

import java.util.ArrayList;
import java.util.List;

public class DBAdapter {


    // Constants & Data
    public static final String KEY_STATION_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_STREAM_URL = "streamURL";
    public static final String KEY_COUNTRY = "country";
    public static final String DATABASE_TABLE_FAVORITE_STATIONS = "favoriteStations";
    public static final String KEY_COUNTRY_NAME = "countryName";
    public static final String KEY_COUNTRY_CODE = "countryCode";
    public static final String DATABASE_TABLE_STATIONS = "stations";
    /**
     * The table name is spelled countyCodes, as in DatabaseHelper's create statement and insert,
     * so the two spellings must change together.
     */
    public static final String DATABASE_TABLE_COUNTRY_CODES = "countyCodes";
    /**
     * Stays null until open() runs, so any data method called before open() throws a
     * NullPointerException.
     */
    private SQLiteDatabase database;
    private Context context;
    // DB open helper to create it...
    private DatabaseHelper dbHelper;

    /**
     * Only keeps the context; nothing is opened until open().
     */
    public DBAdapter(Context ctx) {
        this.context = ctx;
    }

    /**
     * Returns this so a caller can write new DBAdapter(ctx).open() in one expression. The first
     * getWritableDatabase call creates the file through DatabaseHelper.onCreate, or runs onUpgrade
     * when the version has been raised.
     */
    public DBAdapter open() throws SQLException {
        this.dbHelper = new DatabaseHelper(context);
        this.database = this.dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Relies on the helper made by the latest open(), so it throws if open() was never called.
     */
    public void close() {
        this.dbHelper.close();
    }

    /**
     * SQLiteDatabase.insert returns the new autoincrement _id, or -1 when the insert fails, for
     * example when id repeats an existing unique id. The value is then narrowed to int.
     */
    public int createRecord(int id, String name, String country, String streamURL) {
        //Create a content for the item
        ContentValues values = new ContentValues();
        values.put(KEY_STATION_ID, id);
        values.put(KEY_NAME, name);
        values.put(KEY_COUNTRY, country);
        values.put(KEY_STREAM_URL, streamURL);

        //Insert it into the DB...
        return (int) database.insert(DATABASE_TABLE_STATIONS, null, values);
    }

    /**
     * Rows come back sorted by station id ascending. The cursor indexes 0 to 3 follow the
     * projection order: id, name, country, streamURL. Any exception is printed and whatever was
     * collected so far is returned, so the result is never null but may be partial or empty.
     */
    public List<Station> getStations() {
        List<Station> stationsList = new ArrayList<>();


        try {
            Cursor cursor = database.query(DATABASE_TABLE_STATIONS, new String[]{KEY_STATION_ID,
                            KEY_NAME,
                            KEY_COUNTRY,
                            KEY_STREAM_URL},
                    null, null, null, null, KEY_STATION_ID);

            if (cursor != null) {

                if (cursor.getCount() > 0) {

                    // moveToNext starts before the first row, so each row is visited exactly once.
                    while (cursor.moveToNext()) {
                        Station station = new Station();
                        station.id = cursor.getInt(0);
                        station.name = cursor.getString(1);
                        station.country = cursor.getString(2);
                        station.streamurl = cursor.getString(3);

                        stationsList.add(station);
                    }
                }

                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return stationsList;
    }

    /**
     * @param id Id of the station to delete
     * @return number of rows deleted
     */
    public int deleteStation(String id) {
        //Delete a row based on id
        return database.delete(DATABASE_TABLE_STATIONS, KEY_STATION_ID + "=?", new String[]{id});
    }


    /**
     * The int is passed as a string selection argument, so 42 becomes "42". Because the id column
     * is unique, at most one row matches. The method returns null when none does, and unlike
     * getStations it does not catch exceptions.
     */
    public Station getStation(int stationId) {

        Station station = null;
        Cursor cursor = database.query(DATABASE_TABLE_STATIONS, new String[]{KEY_STATION_ID,
                        KEY_NAME,
                        KEY_COUNTRY,
                        KEY_STREAM_URL},
                KEY_STATION_ID + "=?", new String[]{""+stationId}, null, null, null);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                station = new Station();
                station.id = cursor.getInt(0);
                station.name = cursor.getString(1);
                station.country = cursor.getString(2);
                station.streamurl = cursor.getString(3);
            }

            cursor.close();
        }

        return station;

    }

    /**
     * No ORDER BY is given, so the order is whatever SQLite returns. Codes are stored in lower
     * case by DatabaseHelper.
     */
    public List<CountryCode> getCountryCodes() {

        List<CountryCode> countryCodes = new ArrayList<>();

        Cursor cursor = database.query(DATABASE_TABLE_COUNTRY_CODES, new String[]{KEY_COUNTRY_NAME,
                        KEY_COUNTRY_CODE
                },
                null, null, null, null, null);

        if (cursor != null) {

            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {
                    // The constructor gets the code (index 1) first and the name (index 0) second,
                    // the reverse of the projection order.
                    CountryCode countryCode = new CountryCode(cursor.getString(1), cursor.getString(0));
                    countryCodes.add(countryCode);
                }
            }

            cursor.close();
        }
        return countryCodes;
    }

    /**
     * The whole object goes into name as JSON, and its id is also written to the id column so the
     * row can be found and deleted by id. If that id is already present, the unique constraint
     * makes insert return -1.
     */
    public int addFavoriteStation(FavoriteStation favoriteStation) {
        //Create a content for the item
        ContentValues values = new ContentValues();
        values.put(KEY_STATION_ID, favoriteStation.id);
        String name = new Gson().toJson(favoriteStation);
        values.put(KEY_NAME, name);

        //Insert it into the DB...
        return (int) database.insert(DATABASE_TABLE_FAVORITE_STATIONS, null, values);
    }

    /**
     * Sorted by id. Each row's column 1 is turned back into a FavoriteStation by Gson. Malformed
     * JSON throws JsonSyntaxException, which this method does not catch.
     */
    public List<FavoriteStation> getFavoriteStations() {

        List<FavoriteStation> favoriteStations = new ArrayList<>();

        Cursor cursor = database.query(DATABASE_TABLE_FAVORITE_STATIONS, new String[]{
                        KEY_STATION_ID,
                        KEY_NAME},
                null, null, null, null, KEY_STATION_ID);
        if (cursor != null) {

            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {
                    String jsonString = cursor.getString(1);
                    FavoriteStation favoriteStation = new Gson().fromJson(jsonString, FavoriteStation.class);

                    favoriteStations.add(favoriteStation);
                }
            }

            cursor.close();

        }

        return favoriteStations;
    }

    /**
     * Returns null when no favorite has this id; otherwise it rebuilds the single matching row
     * from its JSON.
     */
    public FavoriteStation getFavoriteStation(int id) {

        FavoriteStation favoriteStation = null;

        Cursor cursor = database.query(DATABASE_TABLE_FAVORITE_STATIONS, new String[]{
                KEY_STATION_ID,
                KEY_NAME},
                KEY_STATION_ID + "=?", new String[]{String.valueOf(id)}, null, null, null);
        if (cursor != null) {

            if (cursor.getCount() > 0) {

                cursor.moveToFirst();

                String jsonString = cursor.getString(1);
                favoriteStation = new Gson().fromJson(jsonString, FavoriteStation.class);
            }

            cursor.close();

        }

        return favoriteStation;
    }

    /**
     * @param id Id of the favorite station to delete
     * @return number of rows deleted
     */
    public int deleteFavoriteStation(String id) {
        //Delete a row based on id
        return database.delete(DATABASE_TABLE_FAVORITE_STATIONS, KEY_STATION_ID + "=?", new String[]{id});
    }


    /**
     * Despite the name, this only deletes every row; the table and its schema stay. Pass one of
     * the DATABASE_TABLE_ constants.
     */
    public void dropTable(String tableName) {
        //Delete all rows of the table
        database.delete(tableName, null, null);
    }
}
