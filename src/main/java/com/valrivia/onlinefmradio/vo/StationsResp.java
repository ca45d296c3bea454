/*
 * Wraps a list of stations that starts empty rather than null.
 */
package com.valrivia.onlinefmradio.vo;

import java.util.ArrayList;
import java.util.List;

public class StationsResp {

  public List<Station> list = new ArrayList<Station>();
}
