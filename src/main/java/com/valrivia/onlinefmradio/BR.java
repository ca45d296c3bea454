/*
 * Bindable property ids; each equals its name's index in DataBinderMapper's table.
 */
package com.valrivia.onlinefmradio;

public class BR {
  public static final int _all = 0;
  public static final int category = 1;
  public static final int station = 2;
}
