/*
 * Gson-bound set of navigation links (first, next, previous, live, self) plus raw curies. It is
 * extended by a map of named links that is filled only through addTerminusLink or by direct access
 * to the public field. The map carries no @SerializedName or @Expose. It is created lazily on the
 * first add, and both getTerminusLink and hasTerminusLink treat a map that was never created as
 * empty. equals and hashCode cover every field including the map, so adding a link changes the
 * object's hash.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Links {

    @SerializedName("curies") @Expose private List<Object> curies;
    @SerializedName("first") @Expose private Link first;
    @SerializedName("next") @Expose private Link next;
    @SerializedName("previous") @Expose private Link previous;
    @SerializedName("live") @Expose private Link live;
    @SerializedName("self") @Expose private Link self;
    /**
     * Keys are names with the "terminus:" prefix stripped. Because the field is public, callers
     * can also read or replace the map directly, bypassing the prefix rule.
     */
    public Map<String, String> terminusLinkList;

    /**
     * The map is created even when the name is then rejected, so lookups behave the same either
     * way. A null name throws NullPointerException from toLowerCase.
     */
    public void addTerminusLink(final String name, final String link) {

        if (this.terminusLinkList == null) {
            this.terminusLinkList = new HashMap<String, String>();
        }

        // Only "terminus:"-prefixed names are kept, stored without the prefix
        if (name.toLowerCase().startsWith("terminus:") && name.length() > 9) {
            // Example: "Terminus:Episodes" passes the case-insensitive check and is stored under
            // "Episodes", keeping the caller's case. "terminus:" alone (length 9) is dropped, and
            // a repeated name overwrites the earlier link.
            this.terminusLinkList.put(name.substring(9), link);
        }
    }

    public Link getLive() { return this.live; }
    public Link getNext() { return this.next; }
    public Link getSelf() { return this.self; }

    /**
     * The lookup is case-sensitive on the stripped name, so "Episodes" finds the entry above but
     * "terminus:Episodes" does not. It returns null both when the map was never created and when
     * the key is absent.
     */
    public String getTerminusLink(final String name) {
        return (this.terminusLinkList == null) ? null : this.terminusLinkList.get(name);
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Links links = (Links) o;

        if (curies != null ? !curies.equals(links.curies) : links.curies != null) return false;
        if (first != null ? !first.equals(links.first) : links.first != null) return false;
        if (next != null ? !next.equals(links.next) : links.next != null) return false;
        if (previous != null ? !previous.equals(links.previous) : links.previous != null) return false;
        if (live != null ? !live.equals(links.live) : links.live != null) return false;
        if (self != null ? !self.equals(links.self) : links.self != null) return false;
        // The negated ternary is the same null-safe comparison as the lines above, applied to the
        // map.
        return !(terminusLinkList != null ? !terminusLinkList.equals(links.terminusLinkList) : links.terminusLinkList != null);
    }

    /**
     * Unlike getTerminusLink, this tells a key stored with a null link apart from a missing key.
     */
    public boolean hasTerminusLink(final String name) {
        return terminusLinkList != null && terminusLinkList.containsKey(name);
    }

    @Override public int hashCode() {
        // A 31-multiplier chain over the same seven fields that equals compares, with null fields
        // contributing 0, so equal objects hash alike.
        int result = curies != null ? curies.hashCode() : 0;
        result = 31 * result + (first != null ? first.hashCode() : 0);
        result = 31 * result + (next != null ? next.hashCode() : 0);
        result = 31 * result + (previous != null ? previous.hashCode() : 0);
        result = 31 * result + (live != null ? live.hashCode() : 0);
        result = 31 * result + (self != null ? self.hashCode() : 0);
        result = 31 * result + (terminusLinkList != null ? terminusLinkList.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        return "Links{" +
                "curies=" + curies +
                ", first=" + first +
                ", next=" + next +
                ", previous=" + previous +
                ", live=" + live +
                ", self=" + self +
                ", terminusLinksMap=" + terminusLinkList +
                '}';
    }
}
