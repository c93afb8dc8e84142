/*
 * Header data made of a title and a display mode that cannot change after construction. Equality
 * and hashCode both depend on the title alone, so two headers with the same title but different
 * display modes count as equal and hash alike.
 */
package au.net.rentatia.dls.dlscomponents.cards.data;

public class HeaderProperties extends CardProperties {

  public enum DisplayMode {
    DEFAULT,
    HIDE,
    MANDATORY,
    LOCATION,
    SWITCH,
    ALWAYS_ON_BANNER
  }

  private String title;
  private final DisplayMode displayMode;

  public HeaderProperties(String title, DisplayMode displayMode) {
    this.title = title;
    this.displayMode = displayMode;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // A null title equals only another null title, and for non-headers the result is false.
    if (obj instanceof HeaderProperties) {
      HeaderProperties headerProperties = (HeaderProperties) obj;
      return getTitle() == null
          ? headerProperties.getTitle() == null
          : this.getTitle().equals(headerProperties.getTitle());
    } else {
      return false;
    }
  }

  public DisplayMode getDisplayMode() {
    return this.displayMode;
  }

  public String getTitle() {
    return title;
  }

  @Override
  public int hashCode() {
    return title != null ? title.hashCode() : 0;
  }
}
