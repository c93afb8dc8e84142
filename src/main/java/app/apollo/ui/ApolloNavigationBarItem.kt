/*
 * Builds one bottom-bar entry whose colors depend on the system dark theme. Three colors are
 * picked first, then bundled with a shared onSurfaceVariant for unselected icon and text and
 * handed to NavigationBarItem. As a RowScope extension it must be called inside a row such as
 * BottomBarContent's content.
 */
package app.apollo.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * NavigationBarItem with theme-dependent colors: the indicator is a translucent tint
 * in the dark theme, and unselected icon and text share one color.
 */
@Composable
fun RowScope.ApolloNavigationBarItem(
    selected: Boolean,
    icon: Painter,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    val selectedLabel = if (isSystemInDarkTheme()) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.primary
    // In the light theme the icon sits on a solid primary indicator and so uses onPrimary for
    // contrast, while the dark theme's faint indicator lets the icon itself be primary.
    val selectedIcon = if (isSystemInDarkTheme()) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onPrimary
    val indicator = if (isSystemInDarkTheme()) {
        // An alpha of 0.1 keeps a tenth of primary's opacity, so the surface shows through the
        // indicator.
        MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
    } else {
        MaterialTheme.colorScheme.primary
    }

    val itemColors = NavigationBarItemDefaults.colors(
        selectedIconColor = selectedIcon,
        selectedTextColor = selectedLabel,
        indicatorColor = indicator,
        unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
        unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
    )

    // With alwaysShowLabel off, the label appears only on the selected item, and it is then drawn
    // bold at 12 sp.
    NavigationBarItem(
        selected = selected,
        onClick = onClick,
        icon = { Icon(icon, null, modifier = Modifier.size(20.dp)) },
        modifier = modifier,
        enabled = enabled,
        label = {
            Text(
                text = label,
                style = MaterialTheme.typography.labelSmall.copy(
                    fontSize = 12.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                    letterSpacing = 0.sp
                )
            )
        },
        alwaysShowLabel = false,
        colors = itemColors,
    )
}
