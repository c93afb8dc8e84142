/*
 * Image sizes in declaration order; getImageUrl tries the last entry first when falling back.
 */
package au.net.rentatia.dls.dlscomponents.cards.data;

public enum ImageSize {
  THUMBNAIL("thumbnail"),
  LARGE("large"),
  XLARGE("xlarge");

  private String imageSizeString;

  ImageSize(String imageSizeString) {
    this.imageSizeString = imageSizeString;
  }
}
