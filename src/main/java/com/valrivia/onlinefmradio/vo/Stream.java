/*
 * Holds one stream string and an integer status, which PlayStation.getStatus compares against 0.
 */
package com.valrivia.onlinefmradio.vo;

public class Stream {

  public String stream = "";
  public int status = 0;
}
