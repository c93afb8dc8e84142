/*
 * Gson fills contentType from the JSON key "Content-Type"; RecommendationReference holds a list of
 * these.
 */
package au.net.rentatia.recommendations.model;

import com.google.gson.annotations.SerializedName;

public class Header {

  @SerializedName("Content-Type")
  private String contentType;

  public Header() {
  }

  public String getContentType() {
    return contentType;
  }
}
