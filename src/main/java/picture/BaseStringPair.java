/*
 * Two immutable strings, written to a Parcel in the same order that the Parcel constructor reads
 * them back.
 */
package picture;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Two strings that travel in a Parcel in order: first, then second.
 */
public abstract class BaseStringPair implements Parcelable {

    public final String first;
    public final String second;

    public BaseStringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Reads in write order; swapping either side would exchange first and second.
     */
    public BaseStringPair(Parcel parcel) {
        this.first = parcel.readString();
        this.second = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(first);
        dest.writeString(second);
    }
}
