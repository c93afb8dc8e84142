/*
 * Gson-bound record holding an id, a title and a parent of the same type. Concepts can therefore
 * nest through "parent", and getParent returns null when the key is absent.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Concept {

    @SerializedName("id") @Expose private String id;
    @SerializedName("title") @Expose private String title;
    @SerializedName("parent") @Expose private Concept parent;

    public String getId() { return id; }

    public Concept getParent() { return parent; }

    public String getTitle() { return title; }
}
