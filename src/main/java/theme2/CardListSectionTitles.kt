package theme2

import androidx.compose.material.Typography

/**
 * The text styles that ThemedContent passes to the Material theme: the library's type scale.
 */
object CardListSectionTitles {
    val typography = Typography()
}
