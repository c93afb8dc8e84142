/*
 * Describes a request target read by Gson, with headers under "headers" and links under "_links".
 * isValid only checks that uri is present, and getDestinationUrl reduces that uri to its path.
 */
package au.net.rentatia.recommendations.model;

import android.net.Uri;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RecommendationReference {
  private String payload;
  private String uri;
  @SerializedName("headers")
  private List<Header> headers;

  public List<Header> getHeaders() {
    return headers;
  }

  @SerializedName("_links")
  private Links links;

  private String method;

  public RecommendationReference() {

  }

  public Links getLinks() {
    return links;
  }

  public String getMethod() {
    return method;
  }

  public String getPayload() {
    return payload;
  }

  public String getUri() {
    return uri;
  }

  public String getDestinationUrl() {
    String ret = "";
    try {
      Uri tempUri = Uri.parse(getUri());
      ret = tempUri.getPath();
    } catch (NullPointerException npe) {
      ret = null;
    }
    return ret;
  }

  public boolean isValid() {
    return (getUri() != null);
  }
}
