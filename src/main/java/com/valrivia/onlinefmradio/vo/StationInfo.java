/*
 * Extends Station with description, added and urlid strings and a songhistory list that starts
 * empty.
 */
package com.valrivia.onlinefmradio.vo;

import java.util.ArrayList;
import java.util.List;

public class StationInfo extends Station {

  public String description = "";
  public String added = "";
  public String urlid = "";
  public List<SongHistory> songhistory = new ArrayList<SongHistory>();
}
