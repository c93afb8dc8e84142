/*
 * Gson maps the "self" entry of a links object to an Href; RecommendationReference reads it from
 * "_links".
 */
package au.net.rentatia.recommendations.model;

import com.google.gson.annotations.SerializedName;

public class Links {

  @SerializedName("self")
  private Href self;

  public Links() {
  }

  public Href getSelf() {
    return self;
  }
}
