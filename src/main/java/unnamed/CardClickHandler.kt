package unnamed

/** Receives a tap on an older top stories card, with the cell model the card shows. */
fun interface CardClickHandler {
    fun onCardClicked(cellModel: CellModel)
}
