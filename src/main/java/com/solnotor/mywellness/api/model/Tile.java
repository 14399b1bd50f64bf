package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A tile Item
 */
public class Tile {
  // type
  @SerializedName("type")
  protected String type;

  // isVisible
  @SerializedName("isVisible")
  protected Boolean isVisible;

  // sharing page
  @SerializedName("descriptionSharingPage")
  protected String descriptionSharingPage;

  // header
  @SerializedName("header")
  protected String header;

  // title
  @SerializedName("title")
  protected String title;

  // description
  @SerializedName("description")
  protected String description;

  // image URL
  @SerializedName("pictureUrl")
  protected String pictureUrl;

  // action type
  @SerializedName("actionType")
  protected String actionType;

  // action
  @SerializedName("action")
  protected String action;

  /**
 * A tile Item
 * 
 * @return action
 */
  public String getAction() {
    // Read together with getActionType, which says how this raw action string is meant to be
    // interpreted; neither is parsed here.
    return action;
  }

  /**
 * A tile Item
 * 
 * @return actionType
 */
  public String getActionType() {
    return actionType;
  }

  /**
 * A tile Item
 * 
 * @return description
 */
  public String getDescription() {
    return description;
  }

  /**
 * A tile Item
 * 
 * @return descriptionSharingPage
 */
  public String getDescriptionSharingPage() {
    return descriptionSharingPage;
  }

  /**
 * A tile Item
 * 
 * @return header
 */
  public String getHeader() {
    return header;
  }

  /**
 * A tile Item
 * 
 * @return isVisible
 */
  public Boolean getIsVisible() {
    // Boxed and possibly null when the server omits the flag, so callers must choose their own
    // default rather than unboxing.
    return isVisible;
  }

  /**
 * A tile Item
 * 
 * @return pictureUrl
 */
  public String getPictureUrl() {
    return pictureUrl;
  }

  /**
 * A tile Item
 * 
 * @return title
 */
  public String getTitle() {
    return title;
  }

  /**
 * A tile Item
 * 
 * @return type
 */
  public String getType() {
    return type;
  }

}
