/*
 * Renders a header label in bold labelMedium type with the theme's onSurfaceVariant color, and
 * tags it for UI tests with its own displayed text.
 */
package app.teaser2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun HeaderText(
    headerText: String,
    modifier: Modifier = Modifier
) {
    // The 14.sp lineHeight argument overrides the style's 15.sp, since Text merges its explicit
    // parameters over the style.
    Text(
        text = headerText,
        modifier = modifier
            .testTag(headerText),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        lineHeight = 14.sp,
        style = MaterialTheme.typography.labelMedium.copy(
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.sp,
            lineHeight = 15.sp
        )
    )
}
