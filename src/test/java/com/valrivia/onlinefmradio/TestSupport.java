/*
 * Shared helpers. startBackend launches a local directory server and repoints the app's static
 * Webservice.baseUrl at it. await polls a condition while running the main looper.
 */
package com.valrivia.onlinefmradio;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valrivia.onlinefmradio.utils.Webservice;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import backend.StationDirectoryServer;

/**
 * Starts the stand-in station directory for a test and waits for the app's background tasks.
 */
public class TestSupport {

    /**
     * Serves the given data file on a free port and points Webservice at it.
     */
    public static StationDirectoryServer startBackend(String dataFile) throws Exception {
        StationDirectoryServer server = StationDirectoryServer.start(0, Paths.get(dataFile));
        // baseUrl is static, so the server started most recently is the one the app calls.
        Webservice.baseUrl = server.baseUrl();
        return server;
    }

    public static StationDirectoryServer startBackend() throws Exception {
        // The path is relative to the directory the tests run in.
        return startBackend("stubs/backend/stations.json");
    }

    /**
     * AsyncTasks run on real threads: runs the main looper until the condition holds.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Gives up with a failed assertion after 10 seconds. Each round idles the looper before
        // checking, so results posted from background threads are delivered first; it then sleeps
        // 10 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }
}
