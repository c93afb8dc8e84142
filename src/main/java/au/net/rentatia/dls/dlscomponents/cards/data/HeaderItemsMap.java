/*
 * Pairs one header with the list of items shown under it, and both can be replaced through
 * setters. The list is stored and returned by reference, so a caller that changes it after
 * construction changes what this object holds.
 */
package au.net.rentatia.dls.dlscomponents.cards.data;

import java.util.List;

public class HeaderItemsMap {

  private HeaderProperties headerProperties;
  private List<ItemProperties> itemProperties;

  public HeaderItemsMap(HeaderProperties headerProperties, List<ItemProperties> itemProperties) {
    this.headerProperties = headerProperties;
    this.itemProperties = itemProperties;
  }

  public HeaderProperties getHeaderProperties() {
    return this.headerProperties;
  }

  public List<ItemProperties> getItemProperties() {
    return this.itemProperties;
  }

  public void setHeaderProperties(HeaderProperties headerProperties) {
    this.headerProperties = headerProperties;
  }

  public void setItemProperties(List<ItemProperties> itemProperties) {
    this.itemProperties = itemProperties;
  }
}
