package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Curated content to present as home view
 */
public class HomeContent {
  // Promotional Images
  @SerializedName("promotionalPictures")
  protected List<String> promotionalPictures;

  // Main Tiles
  @SerializedName("tiles")
  protected List<Tile> tiles;

  /**
 * Curated content to present as home view
 * 
 * @return promotionalPictures
 */
  public List<String> getPromotionalPictures() {
    // Either list may be null when the server omits it, so check before iterating.
    return promotionalPictures;
  }

  /**
 * Curated content to present as home view
 * 
 * @return tiles
 */
  public List<Tile> getTiles() {
    return tiles;
  }

}
