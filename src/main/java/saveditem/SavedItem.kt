/*
 * One saved row, keyed by id and ordered by sortOrder.
 */
package saveditem

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SavedItem(
    @PrimaryKey
    val id: String,
    val contentType: String,
    val contentSource: String,
    val sortOrder: Int,
)
