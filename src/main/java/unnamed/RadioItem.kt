package unnamed

/** An entry of a radio list: its title and the line under it. */
interface RadioItem {
    val name: String?
    val desc: String?
}
