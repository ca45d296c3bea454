/*
 * Pairs a code string with a name string, both set by its single constructor.
 */
package com.valrivia.onlinefmradio.utils;

public class CountryCode {
    public String code = "";
    public String name = "";

    public CountryCode(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
