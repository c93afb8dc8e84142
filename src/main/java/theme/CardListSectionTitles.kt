package theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/**
 * The text styles of the Material 3 themes: the library's type scale.
 */
object CardListSectionTitles {
    val typography = Typography()
}

/**
 * The style of a section title.
 */
val Typography.titleStyle: TextStyle
    get() = titleMedium
