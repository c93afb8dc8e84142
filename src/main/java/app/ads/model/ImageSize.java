/*
 * Image sizes for creatives. getCreative prefers later constants, so declaration order sets
 * fallback priority.
 */
package app.ads.model;

public enum ImageSize {
    THUMBNAIL("thumbnail"), LARGE("large"), XLARGE("xlarge");

    private String imageSizeString;

    ImageSize(String imageSizeAsString) {
        this.imageSizeString = imageSizeAsString;
    }
}
