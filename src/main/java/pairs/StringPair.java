/*
 * Parcelable pair of two strings; construction and parceling are delegated to BaseStringPair.
 */
package pairs;

import android.os.Parcel;
import android.os.Parcelable;

import picture.BaseStringPair;

public final class StringPair extends BaseStringPair {
    /**
     * Creator that Parcel uses to rebuild instances, so it must stay a public static field named
     * CREATOR.
     */
    public static final Parcelable.Creator<StringPair> CREATOR = new Parcelable.Creator<StringPair>() {
        @Override
        public StringPair createFromParcel(Parcel parcel) {
            return new StringPair(parcel);
        }

        @Override
        public StringPair[] newArray(int size) {
            return new StringPair[size];
        }
    };

    public StringPair(String first, String second) {
        super(first, second);
    }

    public StringPair(Parcel parcel) {
        super(parcel);
    }
}
