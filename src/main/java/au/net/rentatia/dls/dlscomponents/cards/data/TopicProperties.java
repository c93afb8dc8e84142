/*
 * Serializable, mutable description of one topic: an id, a name, variant and module ids, a label,
 * and selected, mandatory and news flags. All eight values come in through the constructor, and
 * each has a getter and a setter that can change it afterwards. The class defines no equals or
 * hashCode, so lists and maps compare topics by object identity rather than by id.
 */
package au.net.rentatia.dls.dlscomponents.cards.data;

import java.io.Serializable;

public class TopicProperties  implements Serializable {

  private String id;
  private String name;
  private String variantId;
  private String moduleId;
  private String label;
  /**
   * These flags are independent, and nothing here keeps a mandatory topic selected.
   */
  private boolean isSelected;
  private boolean isMandatory;
  private boolean isNews;


  /**
   * The first five parameters are all strings, so swapping id, name, variantId, moduleId or label
   * still compiles and silently stores the wrong values.
   */
  public TopicProperties(
      String id,
      String name,
      String variantId,
      String moduleId,
      String label,
      boolean isSelected,
      boolean isMandatory,
      boolean isNews) {
    this.id = id;
    this.name = name;
    this.variantId = variantId;
    this.moduleId = moduleId;
    this.label = label;
    this.isSelected = isSelected;
    this.isMandatory = isMandatory;
    this.isNews = isNews;
  }

  public String getId() {
    return id;
  }

  public String getLabel() {
    return label;
  }

  public String getModuleId() {
    return moduleId;
  }

  public String getName() {
    return name;
  }

  public String getVariantId() {
    return variantId;
  }

  public boolean isMandatory() {
    return isMandatory;
  }

  public boolean isNews() {
    return isNews;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setMandatory(boolean mandatory) {
    isMandatory = mandatory;
  }

  public void setModuleId(String moduleId) {
    this.moduleId = moduleId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNews(boolean news) {
    isNews = news;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }

  public void setVariantId(String variantId) {
    this.variantId = variantId;
  }
}
