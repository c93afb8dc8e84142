/*
 * Carries a teaser's id, content type, source and optional canonical URL. It can be serialized
 * through kotlinx.serialization and is made parcelable by hand. writeToParcel writes the four
 * fields in order, and TeaserParamsCreator reads them back in that same order, so the two must
 * change together.
 */
package app.teaser.options

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed, so moving or renaming the class leaves the encoded form unchanged.
 */
@Serializable
@SerialName("au.net.rentatia.futurenews.features.teaseroptions.TeaserParams")
public data class TeaserParams(
  public val id: String,
  public val contentType: String,
  public val contentSource: String,
  public val canonicalUrl: String?
) : Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(dest: Parcel, flags: Int): Unit {
    val id: String = id
    val contentType: String = contentType
    val contentSource: String = contentSource
    val canonicalUrl: String? = canonicalUrl
    dest.writeString(id)
    dest.writeString(contentType)
    dest.writeString(contentSource)
    dest.writeString(canonicalUrl)
  }

  public companion object {
    @JvmField
    public val CREATOR: Creator<TeaserParams> = TeaserParamsCreator()
  }

  private class TeaserParamsCreator() : Creator<TeaserParams> {
    override fun createFromParcel(parcel: Parcel): TeaserParams {
      // The !! makes a null in any of the first three slots throw a NullPointerException; only
      // canonicalUrl may be null.
      val id: String = parcel.readString()!!
      val contentType: String = parcel.readString()!!
      val contentSource: String = parcel.readString()!!
      val canonicalUrl: String? = parcel.readString()
      return TeaserParams(id, contentType, contentSource, canonicalUrl)
    }

    override fun newArray(size: Int): Array<TeaserParams?> {
      return arrayOfNulls(size)
    }
  }
}
