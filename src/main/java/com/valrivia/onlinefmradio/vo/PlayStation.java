/*
 * Serializable playable station whose getters turn its stream and image state into Android View
 * visibility constants for display.
 */
package com.valrivia.onlinefmradio.vo;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlayStation implements Serializable {

  public static final long serialVersionUID = 91234356;
  public int id = -1;
  public String name = "";
  public String image = "";
  public String thumb = "";
  public List<Stream> streams = new ArrayList<Stream>();

  /**
   * Returns VISIBLE when the stream list is null or empty, or when the first stream's status is 0,
   * and GONE otherwise; only the first stream is checked.
   */
  public int getStatus() {
    if (streams == null || streams.isEmpty()) {
      return View.VISIBLE;
    }
    if (streams.get(0).status == 0) {
      return View.VISIBLE;
    }
    return View.GONE;
  }

  public int getThumbVisibility() {
    return thumb.isEmpty() ? View.GONE : View.VISIBLE;
  }

  /**
   * Reverses the thumbnail rule: this returns VISIBLE when image is empty and GONE when it is set.
   */
  public int getImageVisibility() {
    return image.isEmpty() ? View.VISIBLE : View.GONE;
  }
}
