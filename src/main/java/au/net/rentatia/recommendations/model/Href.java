/*
 * Gson fills href from the JSON "href" key; Links uses it for its self link.
 */
package au.net.rentatia.recommendations.model;

import com.google.gson.annotations.SerializedName;

public class Href {

  @SerializedName("href")
  private String href;

  public Href() {
  }

  public String getHref() {
    return href;
  }
}
