/*
 * Pairs a teaser with a list of share-sheet actions so both can be passed between screens. In a
 * Parcel, the teaser's own record comes first, followed by the action count and then each action's
 * name. The creator reads in that same order and turns each name back into its enum constant.
 */
package app.navigation3

import android.os.Parcel
import android.os.Parcelable
import app.article.common.ShareSheetAction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("au.net.rentatia.apollo.navigation.NordaDexTeaserViewData")
data class NordaDexTeaserViewData(
    val teaser: NordaDexTeaser,
    val actions: List<ShareSheetAction>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        teaser.writeToParcel(dest, flags)
        dest.writeInt(actions.size)
        // Actions are stored by constant name, so renaming a constant stops older parcelled data
        // from reading back.
        actions.forEach { dest.writeString(it.name) }
    }

    class NordaDexTeaserViewDataCreator : Parcelable.Creator<NordaDexTeaserViewData> {

        override fun createFromParcel(source: Parcel): NordaDexTeaserViewData {
            val teaser = NordaDexTeaser.CREATOR.createFromParcel(source)

            val actionsCount = source.readInt()
            val actions = (0 until actionsCount)
                .map { ShareSheetAction.valueOf(source.readString()!!) }
                .toList()

            return NordaDexTeaserViewData(teaser, actions)
        }

        override fun newArray(size: Int): Array<NordaDexTeaserViewData?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NordaDexTeaserViewData> =
            NordaDexTeaserViewDataCreator()
    }
}
