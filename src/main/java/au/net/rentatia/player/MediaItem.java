package au.net.rentatia.player;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A simple data object that represents a media item.
 * Note: this class is {@link Parcelable}.
 */
public class MediaItem implements Parcelable {

    public static final Parcelable.Creator<MediaItem> CREATOR = new Parcelable.Creator() {
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    /**
     * Media URI.
     */
    public Uri uri;

    /**
     * Media artwork URI.
     */
    public Uri artworkUri;

    /**
     * Media title.
     */
    public String title;

    /**
     * Media sub-title.
     */
    public String subtitle;

    /**
     * Media duration.
     */
    public long durationMs;

    /**
     * The item's mime type (optional).
     */
    public String mimeType;

    /**
     * Create a new {@link MediaItem}.
     *
     * @param uri the media's {@link Uri}.
     * @param title the media's title.
     */
    public MediaItem(Uri uri, String title) {
        // Only uri and title are set. artworkUri, subtitle and mimeType stay null, and durationMs
        // stays 0.
        this.uri = uri;
        this.title = title;
    }

    /**
     * {@code Parcelable}-based constructor.
     */
    public MediaItem(Parcel in) {
        // Fields are read in the same order writeToParcel writes them. Changing one side without
        // the other corrupts every later field.
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.artworkUri = in.readParcelable(Uri.class.getClassLoader());
        this.title = in.readString();
        this.subtitle = in.readString();
        this.durationMs = in.readLong();
        this.mimeType = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Keep this order in step with the Parcel constructor.
        out.writeParcelable(uri, flags);
        out.writeParcelable(artworkUri, flags);
        out.writeString(title);
        out.writeString(subtitle);
        out.writeLong(durationMs);
        out.writeString(mimeType);
    }
}
