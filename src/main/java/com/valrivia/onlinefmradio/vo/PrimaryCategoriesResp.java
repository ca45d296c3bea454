/*
 * Wraps a list of categories that starts empty rather than null.
 */
package com.valrivia.onlinefmradio.vo;

import java.util.ArrayList;
import java.util.List;

public class PrimaryCategoriesResp {

  public List<Category> list = new ArrayList<Category>();
}
