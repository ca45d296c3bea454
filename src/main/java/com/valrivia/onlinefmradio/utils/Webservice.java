/*
 * Fetches text from the station directory with blocking GET requests built from a shared base
 * address and a path.
 */
package com.valrivia.onlinefmradio.utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Calls the station directory service.
 */
public class Webservice {

    /**
     * The service's base address; every path is appended to it. It points at this machine, where
     * the stand-in service listens.
     */
    public static String baseUrl = "http://localhost:8080";

    /**
     * GETs baseUrl + path and returns the body as text, or "" on any failure.
     */
    public static String callGetService(String path) {
        try {
            // The path is appended with no separator added, so it needs its own leading slash,
            // e.g. "/categories" gives baseUrl + "/categories".
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            try {
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // returns "".
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "";
                }
                InputStream in = connection.getInputStream();
                // The "\\A" delimiter returns the whole body as one token, and an empty body gives
                // "".
                Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
                String body = scanner.hasNext() ? scanner.next() : "";
                scanner.close();
                return body;
            } finally {
                // Runs on both returns above, so the connection is always released once it has
                // been opened.
                connection.disconnect();
            }
        } catch (Exception e) {
            // Failures to connect or read, including getResponseCode throwing, also end in "".
            e.printStackTrace();
            return "";
        }
    }
}
