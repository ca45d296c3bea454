/*
 * Checks DBAdapter against Robolectric's SQLite, opened before each test and closed after it. It
 * covers the plain stations table, the favourites with their streams, and the country codes loaded
 * from an asset. The counts assume each test starts without rows from other tests.
 */
package com.valrivia.onlinefmradio.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valrivia.onlinefmradio.utils.CountryCode;
import com.valrivia.onlinefmradio.vo.FavoriteStation;
import com.valrivia.onlinefmradio.vo.Station;
import com.valrivia.onlinefmradio.vo.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

    private DBAdapter dbAdapter;

    @Before
    public void open() {
        dbAdapter = new DBAdapter(RuntimeEnvironment.getApplication()).open();
    }

    @After
    public void close() {
        dbAdapter.close();
    }

    @Test
    public void savedStationsAreCreatedReadDeletedAndDropped() {
        // createRecord returns a positive row id on success.
        assertTrue(dbAdapter.createRecord(7, "Seven", "us", "http://localhost/7") > 0);
        assertTrue(dbAdapter.createRecord(3, "Three", "fr", "http://localhost/3") > 0);

        List<Station> stations = dbAdapter.getStations();
        assertEquals(2, stations.size());
        // Station 3 comes first although it was inserted after 7, so the list is not in insertion
        // order.
        assertEquals(3, stations.get(0).id);
        Station seven = dbAdapter.getStation(7);
        assertEquals("Seven", seven.name);
        assertEquals("us", seven.country);
        assertEquals("http://localhost/7", seven.streamurl);

        // deleteStation takes the id as a string and returns the number of rows removed; the
        // deleted station then reads as null.
        assertEquals(1, dbAdapter.deleteStation("7"));
        assertNull(dbAdapter.getStation(7));
        // After the table is dropped, getStations is expected to give an empty list rather than
        // fail.
        dbAdapter.dropTable(DBAdapter.DATABASE_TABLE_STATIONS);
        assertTrue(dbAdapter.getStations().isEmpty());
    }

    @Test
    public void favouritesKeepTheirStreamsAndRefuseARepeatedId() {
        FavoriteStation station = new FavoriteStation();
        station.id = 5;
        station.name = "Five";
        Stream stream = new Stream();
        stream.stream = "http://localhost/5";
        station.streams.add(stream);

        assertTrue(dbAdapter.addFavoriteStation(station) > 0);
        // A second insert with the same id is refused with -1 and leaves one row.
        assertEquals(-1, dbAdapter.addFavoriteStation(station));
        FavoriteStation kept = dbAdapter.getFavoriteStation(5);
        assertEquals("Five", kept.name);
        // The stream list is stored and read back along with the station.
        assertEquals("http://localhost/5", kept.streams.get(0).stream);
        assertEquals(1, dbAdapter.getFavoriteStations().size());

        assertEquals(1, dbAdapter.deleteFavoriteStation("5"));
        assertTrue(dbAdapter.getFavoriteStations().isEmpty());
    }

    @Test
    public void countryCodesAreSeededFromTheAssetInLowerCase() {
        List<CountryCode> countryCodes = dbAdapter.getCountryCodes();
        // 249 entries are expected, with codes in lower case, which is why "us" matches.
        assertEquals(249, countryCodes.size());
        boolean found = false;
        for (CountryCode countryCode : countryCodes) {
            found |= countryCode.code.equals("us") && countryCode.name.equals("United States");
        }
        assertTrue(found);
    }
}
