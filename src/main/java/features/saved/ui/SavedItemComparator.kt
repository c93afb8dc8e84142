package features.saved.ui

import app.saveditem.SavedItemData

// Orders saved items by descending sortOrder.
class SavedItemComparator : Comparator<SavedItemData> {
    /**
     * Arguments are swapped to sort descending, so sortOrder 5 sorts before 2.
     */
    override fun compare(
        left: SavedItemData,
        right: SavedItemData
    ) = compareValues(right.sortOrder, left.sortOrder)
}
