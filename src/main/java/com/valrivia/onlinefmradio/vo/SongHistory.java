/*
 * Plain holder of three strings, name, title and time, each defaulting to empty.
 */
package com.valrivia.onlinefmradio.vo;

public class SongHistory {

  public String name = "";
  public String title = "";
  public String time = "";
}
