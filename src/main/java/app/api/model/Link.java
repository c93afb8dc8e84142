/*
 * Wraps one href string and compares links by it: two Links are equal when their hrefs match, two
 * null hrefs included.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Link {

    @SerializedName("href")
    @Expose
    private String href;

    public String getHref() {
        return href;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so an instance of a subclass never equals a plain Link.
        if (o == null || getClass() != o.getClass()) return false;

        Link href = (Link) o;

        return this.href != null ? this.href.equals(href.href) : href.href == null;
    }

    @Override
    public int hashCode() {
        return href != null ? href.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Href{" +
                "href='" + href + '\'' +
                '}';
    }
}
