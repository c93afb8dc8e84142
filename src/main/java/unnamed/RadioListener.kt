package unnamed

/** Told when the user checks an entry of a radio list. */
fun interface RadioListener<T : RadioItem> {
    fun onRadioSelected(item: T, position: Int)
}
