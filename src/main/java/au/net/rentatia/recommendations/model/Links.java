package au.net.rentatia.recommendations.model;

import unnamed.JsonName;

/**
 * Wraps the "_links" object; only the "self" link is mapped.
 */
public class Links {

  @JsonName("self")
  private Href self;

  public Links() {
  }

  public Href getSelf() {
    return self;
  }
}
