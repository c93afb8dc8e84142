package au.net.rentatia.terminus.domain.model;

import unnamed.DataObservable;
import unnamed.MetadataSubject;

/**
 * Response whose data is an observable, optionally paired with a subject
 * carrying the metadata of the call.
 */
public class ObservableResponse<T> extends Response<DataObservable<T>> {

    public ObservableResponse(DataObservable<T> dataObservable) {
        super(dataObservable);
    }

    public ObservableResponse(DataObservable<T> dataObservable,
        MetadataSubject<AbcMetadata> metadataSubject) {
        super(dataObservable, metadataSubject);
    }
}
