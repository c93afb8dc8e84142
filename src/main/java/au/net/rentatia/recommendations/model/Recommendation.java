/*
 * Pairs an rid with a recipe id, which Gson reads and writes under the lowercase keys "rid" and
 * "recipeid"; Recommendations carries a list of these, and both fields stay mutable through
 * setters.
 */
package au.net.rentatia.recommendations.model;

import com.google.gson.annotations.SerializedName;

public class Recommendation {

  public Recommendation(String rId, String recipeId) {
    this.rId = rId;
    this.recipeId = recipeId;
  }

  @SerializedName("rid")
  private String rId;

  @SerializedName("recipeid")
  private String recipeId;

  public String getRId() {
    return rId;
  }

  public String getRecipeId() {
    return recipeId;
  }

  public void setRId(String rId) {
    this.rId = rId;
  }

  public void setRecipeId(String recipeId) {
    this.recipeId = recipeId;
  }
}
