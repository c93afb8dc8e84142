/*
 * Holds one media asset of an ad: its URL, alternative text, MIME type, format and caption, plus
 * cached, preload and required flags. The constructor sets every field once. Only the URL, format,
 * alternative text and MIME type have getters, so the caption and the flags are read straight from
 * the public fields.
 */
package app.ads.model;

import java.io.Serializable;

public class AdAsset implements Serializable {

    public String url;
    public String altText;
    public String mimeType;
    public String format;
    public String caption;
    public boolean cached;
    public boolean preload;
    public boolean required;

    public String getUrl() {
        return this.url;
    }

    public AdAsset(String url, String altText, String mimeType, String format, String caption, boolean cached, boolean preload, boolean required) {
        this.url = url;
        this.altText = altText;
        this.mimeType = mimeType;
        this.format = format;
        this.caption = caption;
        this.cached = cached;
        this.preload = preload;
        this.required = required;
    }

    public String getFormat() {
        return format;
    }

    public String getAltText() {
        return altText;
    }

    public String getMimeType() {
        return mimeType;
    }
}
