package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.ClientApplication;
import java.util.Date;
import java.util.Map;

/**
 * A single Content, independent of type
 */
public class Content {
  // unique id across the content bank
  @SerializedName("contentId")
  protected String contentId;

  // Set this id for create a hierarchical tree
  @SerializedName("parentId")
  protected String parentId;

  // Client application the content belongs to
  @SerializedName("application")
  protected ClientApplication application;

  // Name of the content
  @SerializedName("name")
  protected String name;

  // content creator
  @SerializedName("author")
  protected String author;

  // Description
  @SerializedName("description")
  protected String description;

  // Content Abstract
  @SerializedName("abstract")
  protected String summary;

  // Image Url Full as provided by CMS
  @SerializedName("imageUrl")
  protected String imageUrl;

  // Video Url Full as provided by CMS
  @SerializedName("videoUrl")
  protected String videoUrl;

  // Metabolic equivalent of the content
  @SerializedName("mets")
  protected Double mets;

  // Hexstring of the background color
  @SerializedName("backgroundColor")
  protected String backgroundColor;

  // Hexstring of the foreground color
  @SerializedName("foregroundColor")
  protected String foregroundColor;

  // Specifies if the content is available
  @SerializedName("isAvailable")
  protected Boolean isAvailable;

  // When this content has been modified from a CMS
  @SerializedName("modifiedOn")
  protected Date modifiedOn;

  // Sort order
  @SerializedName("order")
  protected Integer order;

  // Extra data
  @SerializedName("extras")
  protected Map<String, Object> extras;

  /**
 * A single Content, independent of type
 * 
 * @return extras
 */
  public Map<String, Object> getExtras() {
    // Values arrive as whatever Gson picks for untyped JSON, so numbers come back as Double and
    // nested objects as maps; callers must cast accordingly.
    return extras;
  }

  /**
 * A single Content, independent of type
 * 
 * @return imageUrl
 */
  public String getImageUrl() {
    // Full URL exactly as the server sent it; nothing here resolves or validates it.
    return imageUrl;
  }

  /**
 * A single Content, independent of type
 * 
 * @return name
 */
  public String getName() {
    return name;
  }

  /**
 * A single Content, independent of type
 * 
 * @return videoUrl
 */
  public String getVideoUrl() {
    return videoUrl;
  }

}
