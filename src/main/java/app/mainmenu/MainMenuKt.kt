/*
 * Draws a bottom navigation bar with one entry per item in a MainMenuState and highlights the
 * entry whose index equals selectedItemIndex. Each entry shows its selected or default icon, which
 * is a drawable resource, an SVG loaded from a URL, or nothing. All remote icons share one
 * ImageLoader, remembered per Context, which decodes SVG and keeps a disk cache.
 */
package app.mainmenu

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import app.ui.components.ApolloBottomNavigation
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.disk.DiskCache

@Composable
fun MainMenu(
    state: MainMenuState,
    modifier: Modifier = Modifier
) {
    ApolloBottomNavigation(modifier = modifier) {
        // Built once inside the bar and passed to every item, so all remote icons share one loader
        // and its disk cache.
        val imageLoader = rememberImageLoader()
        state.items.forEachIndexed { index, item ->
            val isSelected = state.selectedItemIndex == index
            MainMenuItem(item, isSelected, state.showUnselectedLabels, imageLoader)
        }
    }
}

@Composable
private fun RowScope.MainMenuItem(
    item: MenuItemState,
    selected: Boolean,
    showUnselectedLabels: Boolean,
    imageLoader: ImageLoader
) {
    BottomNavigationItem(
        selected = selected,
        onClick = item.onClick,
        icon = {
            if (selected) {
                MenuItemIcon(item.selectedIcon, imageLoader)
            } else {
                MenuItemIcon(item.defaultIcon, imageLoader)
            }
        },
        label = {
            // Label size is kept independent of the system font scale
            val density = LocalDensity.current
            val fontSize = LocalTextStyle.current.fontSize / density.fontScale
            Text(item.title, fontSize = fontSize)
        },
        alwaysShowLabel = showUnselectedLabels
    )
}

@Composable
private fun MenuItemIcon(icon: MenuItemState.MenuIcon, imageLoader: ImageLoader) {
    when (icon) {
        is MenuItemState.LocalDrawable -> {
            Icon(painter = painterResource(icon.id), contentDescription = null)
        }

        is MenuItemState.RemoteSvg -> {
            // Loads asynchronously, so the icon stays empty until the SVG arrives.
            Icon(
                painter = rememberAsyncImagePainter(model = icon.url, imageLoader = imageLoader),
                contentDescription = null
            )
        }

        is MenuItemState.NoIcon -> {}
    }
}

@Composable
private fun rememberImageLoader(): ImageLoader {
    val context = LocalContext.current

    // Keyed on context, so the loader is rebuilt only when the Context changes, not on every
    // recomposition.
    return remember(context) {
        ImageLoader.Builder(context)
            .diskCache {
                createDiskCache(context)
            }
            .components {
                add(SvgDecoder.Factory())
            }
            .build()
    }
}


private fun createDiskCache(context: Context): DiskCache {
    // Fixed subdirectory of the app cache folder, shared by every loader built here.
    return DiskCache.Builder()
        .directory(context.cacheDir.resolve("nav_icon_cache"))
        .build()
}
