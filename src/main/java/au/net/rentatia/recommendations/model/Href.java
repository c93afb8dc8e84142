package au.net.rentatia.recommendations.model;

import unnamed.JsonName;

/**
 * Holds a single "href" value, such as the target of a "self" link.
 */
public class Href {

  @JsonName("href")
  private String href;

  public Href() {
  }

  public String getHref() {
    return href;
  }
}
