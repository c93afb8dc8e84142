/*
 * Holds a topic's id, name and two position indices, and is both serializable and parcelable. The
 * fixed serial name keeps the encoded form stable if the class is moved or renamed.
 */
package app.fendevan

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("au.net.rentatia.futurenews.features.fendevan.TopicParameters")
@Parcelize
data class TopicParameters(
  val topicId: String,
  val topicName: String,
  val topicIndex: Int,
  val topicGroupIndex: Int
) : Parcelable
