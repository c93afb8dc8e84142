/*
 * Response whose data is a DataSingle, with the same two constructors: with or without a metadata
 * subject.
 */
package au.net.rentatia.terminus.domain.model;

import unnamed.DataSingle;
import unnamed.MetadataSubject;

public class SingleResponse<T> extends Response<DataSingle<T>> {

    public SingleResponse(DataSingle<T> dataSingle) {
        super(dataSingle);
    }

    public SingleResponse(DataSingle<T> dataSingle,
        MetadataSubject<AbcMetadata> metadataSubject) {
        super(dataSingle, metadataSubject);
    }
}
