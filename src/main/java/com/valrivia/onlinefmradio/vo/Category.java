/*
 * Serializable value holder with an id that defaults to -1 and five strings (title, description,
 * slung, ancentry, name) that default to empty.
 */
package com.valrivia.onlinefmradio.vo;

import java.io.Serializable;

public class Category implements Serializable {

  public static final long serialVersionUID = 91234357;
  public int id = -1;
  public String title = "";
  public String description = "";
  public String slung = "";
  public String ancentry = "";
  public String name = "";
}
