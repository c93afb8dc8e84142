/*
 * Holds one embedded image and its descriptive fields as a media metadata entry. read builds it
 * from a ParsableByteArray in a fixed order of integers, length-prefixed strings and a
 * length-prefixed byte block. The same fields travel through a Parcel in matching order.
 * populateMediaMetadata offers the bytes as artwork. Equality and hashing cover every field, with
 * the image bytes compared by content.
 */
package app.picture;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.MimeTypes;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;

import androidx.media3.common.util.Util;
import androidx.media3.common.util.ParsableByteArray;

import java.util.Arrays;

import java.nio.charset.StandardCharsets;

/**
 * Represents an embedded piece of image data.
 */
public final class Picture implements Metadata.Entry, Parcelable {

    public Picture(int pictureType, String mimeType, String description, int width, int height, int colorDepth, int colorCount, byte[] data) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.colorDepth = colorDepth;
        this.colorCount = colorCount;
        // The array passed in is kept as given, not copied.
        this.data = data;
    }

    public static Picture read(ParsableByteArray in) {
        int pictureType = in.readInt();
        // Each string is preceded by its byte length. The MIME type is read as US-ASCII and then
        // normalized, so equivalent spellings compare equal afterwards.
        String mimeType = MimeTypes.normalizeMimeType(in.readString(in.readInt(), StandardCharsets.US_ASCII));
        String description = in.readString(in.readInt());
        int width = in.readInt();
        int height = in.readInt();
        int colorDepth = in.readInt();
        int colorCount = in.readInt();
        int length = in.readInt();
        // The size comes straight from the stream, and a negative value makes this allocation
        // throw NegativeArraySizeException.
        byte[] data = new byte[length];
        in.readBytes(data, 0, length);
        return new Picture(pictureType, mimeType, description, width, height, colorDepth, colorCount, data);
    }

    @Override
    public void populateMediaMetadata(MediaMetadata.Builder out) {
        // The picture type goes along with the bytes so the builder can decide whether this
        // artwork should be used.
        out.maybeSetArtworkData(this.data, this.pictureType);
    }

    //Picture type
    public final int pictureType;

    //MIME type of the picture
    public final String mimeType;

    //Picture description
    public final String description;

    //Width of this picture
    public final int width;

    //Height of this picture
    public final int height;

    //Colour depth for this picture
    public final int colorDepth;

    //Number of indexed colours
    public final int colorCount;

    //Raw image data
    public final byte[] data;

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order here must match the read order in Picture(Parcel) exactly, or every
        // later field is misread.
        dest.writeInt(this.pictureType);
        dest.writeString(this.mimeType);
        dest.writeString(this.description);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.colorDepth);
        dest.writeInt(this.colorCount);
        byte[] b = data;
        // writeByteArray writes the length before the bytes, which createByteArray uses to rebuild
        // an array of the same size.
        dest.writeByteArray(b);
    }

    public Picture(Parcel in) {

        this.pictureType = in.readInt();
        // castNonNull only changes the static type, so a null from the parcel is passed through
        // unchanged.
        this.mimeType = Util.castNonNull(in.readString());
        this.description = Util.castNonNull(in.readString());
        this.width = in.readInt();
        this.height = in.readInt();
        this.colorDepth = in.readInt();
        this.colorCount = in.readInt();
        this.data = Util.castNonNull(in.createByteArray());
    }

    public static final Parcelable.Creator<Picture> CREATOR = new Parcelable.Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel source) {
            return new Picture(source);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Picture that = (Picture) o;

        // Comparing data with Arrays.equals means two pictures with equal bytes in separate arrays
        // are equal.
        return pictureType == that.pictureType
                && mimeType.equals(that.mimeType)
                && description.equals(that.description)
                && width == that.width
                && height == that.height
                && colorDepth == that.colorDepth
                && colorCount == that.colorCount
                && Arrays.equals(data, that.data);
    }

    @Override
    public int hashCode() {

        // The hash combines the same fields that equals compares, using Arrays.hashCode for the
        // bytes, so equal pictures always hash alike.
        int hashCode = 17;
        hashCode = 31 * hashCode + pictureType;
        hashCode = 31 * hashCode + mimeType.hashCode();
        hashCode = 31 * hashCode + description.hashCode();
        hashCode = 31 * hashCode + width;
        hashCode = 31 * hashCode + height;
        hashCode = 31 * hashCode + colorDepth;
        hashCode = 31 * hashCode + colorCount;
        hashCode = 31 * hashCode + Arrays.hashCode(data);

        return hashCode;
    }

    @Override
    public String toString() {

        // The image bytes are left out, so the output stays short whatever the picture size.
        return "Picture: mimeType=" + mimeType + ", description=" + description;
    }
}
