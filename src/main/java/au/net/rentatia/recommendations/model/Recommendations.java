/*
 * Groups recommendations under a module, variant and label, with Gson keys "moduleid",
 * "variantid", "label" and "recommendations". The module is held only as its string id. getModule
 * converts that id to a RecommendationModule through valueOf, and setModule stores the module's
 * getValue() string, so setModule and setModuleId overwrite the same field.
 */
package au.net.rentatia.recommendations.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.RecommendationModule;

public class Recommendations {

  public Recommendations(String moduleId, String variantId, String label,
      List<Recommendation> recommendations) {
    this.moduleId = moduleId;
    this.variantId = variantId;
    this.label = label;
    this.recommendations = recommendations;
  }

  @SerializedName("moduleid")
  private String moduleId;

  @SerializedName("variantid")
  private String variantId;

  @SerializedName("label")
  private String label;

  @SerializedName("recommendations")
  private List<Recommendation> recommendations;

  public String getLabel() {
    return label;
  }

  /**
   * valueOf runs on each call against the raw moduleId, and nothing is cached.
   */
  public RecommendationModule getModule() {
    return RecommendationModule.valueOf(moduleId);
  }

  public String getModuleId() {
    return moduleId;
  }

  public List<Recommendation> getRecommendations() {
    return recommendations;
  }

  public String getVariantId() {
    return variantId;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setModule(RecommendationModule module) {
    this.moduleId = module.getValue();
  }

  public void setModuleId(String moduleId) {
    this.moduleId = moduleId;
  }

  public void setRecommendations(List<Recommendation> recommendations) {
    this.recommendations = recommendations;
  }

  public void setVariantId(String variantId) {
    this.variantId = variantId;
  }
}
