/*
 * Holds a numeric id and status plus several strings; the no-argument constructor leaves id at 0,
 * and the other constructor sets it.
 */
package com.valrivia.onlinefmradio.vo;

public class Station {

  public int id = 0;
  public int status = 0;
  public String name = "";
  public String website = "";
  public String streamurl = "";
  public String country = "";
  public String bitrate = "";

  public Station(){}

  public Station(int id){
    this.id = id;
  }
}
