package au.net.rentatia.terminus.domain.model

/**
 * Data class to hold possible metadata attached to data to be presented
 *  to the UX
 */

class AbcMetadata {

  /**
   * Holds metadata as string keys and string values
   */
  private var metadata = mutableMapOf<String, String>()

  /**
   * Get value of key
   */
  fun getItem(key: String) = metadata[key]

  /**
   * Set value of key as string
   */
  fun setItem(key: String, value: String) {
    // Setting an existing key replaces its previous value.
    metadata[key] = value
  }

  /**
   * Set value of key as string
   */
  fun setItem(key: String, value: Int) {
    // Int values are stored as their decimal string, so getItem returns a String whichever
    // overload set the key.
    metadata[key] = value.toString()
  }

  /**
   * Predefined keys so far
   */
  companion object {
    const val NEXT = "next"
    const val COUNT = "count"
  }

}
