/*
 * Wraps the ContentReference found under the "request" key; Topic holds one of these in its
 * _embedded block.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import request.ContentReference;

public class RequestHolder {

    @SerializedName("request")
    @Expose
    private ContentReference request;

    public ContentReference getRequest() {
        return request;
    }

}
