/*
 * Adds a favorite flag to a playable station, and setStation copies another station's id, name,
 * image, thumb and streams into this one.
 */
package com.valrivia.onlinefmradio.vo;

import java.io.Serializable;

public class FavoriteStation extends PlayStation implements Serializable {

  public static final long serialVersionUID = 91234356;
  public boolean isFavorite = false;

  public void setStation(PlayStation station) {
    // Assigns the same list object, so both stations then share one stream list.
    streams = station.streams;
    id = station.id;
    name = station.name;
    image = station.image;
    thumb = station.thumb;
  }
}
