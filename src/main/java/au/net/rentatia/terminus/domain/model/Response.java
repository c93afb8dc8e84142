/*
 * Carries a payload of type T with an optional metadata subject; ObservableResponse and
 * SingleResponse fix T to a DataObservable or DataSingle wrapper.
 */
package au.net.rentatia.terminus.domain.model;

import unnamed.MetadataSubject;

public class Response<T> {
    public T data;
    /**
     * Stays null when built with the one-argument constructor.
     */
    public MetadataSubject<AbcMetadata> subjectMetadata = null;

    public Response(T data) {
        this.data = data;
    }

    public Response(T data, MetadataSubject<AbcMetadata> metadataSubject) {
        this.subjectMetadata = metadataSubject;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public MetadataSubject<AbcMetadata> getMetadata() { return this.subjectMetadata; }

    /**
     * Gives a fresh subject to pass to the two-argument constructor.
     */
    public static MetadataSubject<AbcMetadata> createMetadataSubject() {
        return new MetadataSubject<AbcMetadata>();
    }
}
