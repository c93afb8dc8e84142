/*
 * Models one ad or sponsored article: texts, image and video URLs, impression and click URL lists,
 * a primary asset, and a creative map keyed first by aspect ratio and then by image size. The
 * no-argument constructor leaves every field declared here null, false or zero. The full
 * constructor swaps null maps and lists for empty ones and sets enabled to true. Lookups fall back
 * instead of failing: getCreative picks another stored size when the requested one is missing, and
 * getMetadataValue and getMarkdown return the landing URL when metadata has no entry.
 */
package app.ads.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleSummary extends AdItem implements Serializable {

    public String requestId;
    public String headline;
    public String body;
    public String imageUrl;
    public String title;
    public Integer width;
    public Integer height;
    public String description;
    public String iconUrl;
    public Map<AspectRatio, Map<ImageSize, String>> creatives;
    public String callToAction;
    public String landingUrl;
    public String trackingUrl;
    public String videoUrl;
    public Map<String, String> metadata;
    public boolean isSponsored = false;
    public boolean isInterstitial = false;

    public AdAsset primaryAsset;
    public List<AdAsset> assets;
    public boolean enabled;
    public boolean skippable;
    public int timeoutSeconds;
    public String placementId;
    public List<String> impressionUrls;
    public List<String> clickUrls;
    public boolean closable;
    public boolean hasLink;

    public ArticleSummary() {
    }

    public String getHeadline() {
        return headline;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public Integer getWidth() {
        return width;
    }

    public String getDescription() {
        return description;
    }

    public String getCallToAction() {
        return callToAction;
    }

    /**
     * Returns the exact size for the ratio when it is stored. Otherwise it walks ImageSize from
     * its last constant back to its first and returns the first size present, so the
     * latest-declared stored size wins. Example: asking for _16x9 at THUMBNAIL when only LARGE and
     * XLARGE are stored returns the XLARGE URL. A null creative map, a missing ratio or an empty
     * size map gives null.
     */
    public String getCreative(AspectRatio aspectRatio, ImageSize imageSize) {
        if (creatives == null) {
            return null;
        }
        Map<ImageSize, String> imageSizeMap = creatives.get(aspectRatio);
        if (imageSizeMap == null || imageSizeMap.size() == 0) {
            return null;
        }
        if (imageSizeMap.containsKey(imageSize)) {
            return imageSizeMap.get(imageSize);
        }
        ImageSize[] sizes = ImageSize.values();
        for (int i = sizes.length - 1; i >= 0; i--) {
            if (imageSizeMap.containsKey(sizes[i])) {
                return imageSizeMap.get(sizes[i]);
            }
        }
        return null;
    }

    public Map<AspectRatio, Map<ImageSize, String>> getCreatives() {
        return creatives;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getBody() {
        return body;
    }

    public List<AdAsset> getAssets() {
        return assets;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    /**
     * Reads through getMetadata rather than the field, so a subclass that overrides getMetadata
     * changes the result. A missing key or a null metadata map yields the landing URL, while a key
     * mapped to null returns null.
     */
    public final String getMetadataValue(String metadataKey) {
        if (getMetadata() != null && getMetadata().containsKey(metadataKey)) {
            return getMetadata().get(metadataKey);
        }
        return getLandingUrl();
    }

    public String getMarkdown() {
        // Uses the "md" value only when it is non-null and non-empty, and the landing URL
        // otherwise. Because getMetadataValue already falls back to landingUrl when "md" is
        // absent, an absent key and an empty value both end at landingUrl. A null landing URL then
        // becomes "", so the result is never null. Example: metadata {"md": ""} with a null
        // landingUrl gives "".
        String leadingDate = getMetadataValue("md") != null && !getMetadataValue("md").isEmpty() ? getMetadataValue("md") : landingUrl;
        if (leadingDate == null) {
            leadingDate = "";
        }
        return leadingDate;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public AdAsset getPrimaryAsset() {
        return primaryAsset;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public boolean isBanner() {
        return skippable;
    }

    public boolean isClosable() {
        return closable;
    }

    public boolean isSponsored() {
        return isSponsored;
    }

    public boolean isSkippable() {
        return hasLink;
    }

    public boolean isInterstitial() {
        return isInterstitial;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPrimaryAsset(AdAsset asset) {
        this.primaryAsset = asset;
    }

    /**
     * Arguments map to fields by position: isBanner is stored in skippable and timeout in
     * timeoutSeconds. This constructor leaves isSponsored, isInterstitial, hasLink and assets at
     * their defaults.
     */
    public ArticleSummary(boolean isBanner, boolean isCloseable, int timeout, String title, Integer width, Integer height, String description, String cta,
                          String landingUrl, String imageUrl, String iconUrl, String videoUrl, String trackingUrl, String headline, String body,
                          Map<String, String> metadata, Map<AspectRatio, Map<ImageSize, String>> creatives, AdAsset primaryAsset, String placementId,
                          String requestId, List<String> impressionUrl, List<String> clickUrl) {
        super();
        this.skippable = isBanner;
        this.closable = isCloseable;
        this.timeoutSeconds = timeout;
        this.title = title;
        this.width = width;
        this.height = height;
        this.description = description;
        this.callToAction = cta;
        this.landingUrl = landingUrl;
        this.imageUrl = imageUrl;
        this.iconUrl = iconUrl;
        this.videoUrl = videoUrl;
        this.trackingUrl = trackingUrl;
        this.headline = headline;
        this.body = body;
        // Null maps and lists are replaced with new empty ones. After this constructor,
        // getMetadata, getCreatives and both URL lists are non-null, unlike after the no-argument
        // constructor.
        this.metadata = metadata != null ? metadata : new HashMap<>();
        this.creatives = creatives != null ? creatives : new HashMap<>();
        this.primaryAsset = primaryAsset;
        this.enabled = true;
        this.placementId = placementId;
        this.requestId = requestId;
        this.impressionUrls = impressionUrl != null ? impressionUrl : new ArrayList<>();
        this.clickUrls = clickUrl != null ? clickUrl : new ArrayList<>();
    }
}
