/*
 * Draws tinted placeholder bars that stand in for a teaser while its content loads.
 * AccessibleLoadingSkeleton reads the system font scale and picks one of two layouts.
 * PlaceholderCard puts a square image block beside the text bars, and SkeletonBlock puts a
 * full-width image block above them. Both end in TeaserSkeleton, which stacks SkeletonText bars of
 * set widths and line heights. Each bar's height comes from an empty Text, so bars grow with the
 * font scale instead of keeping a fixed dp height.
 */
package app.teaser2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R

// ============================================================
// Skeleton Components
// ============================================================

@Composable
fun TeaserSkeleton(isShimmerActive: Boolean) {
    Column {
        Spacer(modifier = Modifier.height(4.dp))

        // First row: two fixed-width placeholders, spacer, optional trailing placeholder
        Row {
            SkeletonText(modifier = Modifier.width(54.dp), lineHeight = 8.sp)
            Spacer(modifier = Modifier.width(16.dp))
            SkeletonText(modifier = Modifier.width(108.dp), lineHeight = 8.sp)
            // The weighted spacer pushes the optional trailing bar to the row's right end. When
            // isShimmerActive is false it still takes up the leftover space, so the first two bars
            // keep their place.
            Spacer(modifier = Modifier.weight(1f))
            if (isShimmerActive) {
                SkeletonText(modifier = Modifier.width(18.dp), lineHeight = 8.sp)
            }
        }
        
        Spacer(modifier = Modifier.height(12.dp))
        
        // Full-width line
        SkeletonText(modifier = Modifier.fillMaxWidth(), lineHeight = 16.sp)
        
        Spacer(modifier = Modifier.height(6.dp))
        
        // Line 1
        Row {
            SkeletonText(modifier = Modifier.weight(1f), lineHeight = 16.sp)
            Spacer(modifier = Modifier.width(24.dp))
        }

        Spacer(modifier = Modifier.height(6.dp))

        // Line 2
        Row {
            SkeletonText(modifier = Modifier.weight(1f), lineHeight = 16.sp)
            Spacer(modifier = Modifier.width(12.dp))
        }
    }
}

@Composable
fun PlaceholderCard(
    isShimmerActive: Boolean,
    modifier: Modifier = Modifier
) {
    // Image placeholder next to the teaser skeleton
    Row(modifier = modifier) {
        // The size and clip come before the background that SkeletonText appends, so the fill is
        // drawn inside cornerShape's corners.
        SkeletonText(
            modifier = Modifier
                .size(teaserWidth)
                .clip(cornerShape)
        )
        
        Spacer(modifier = Modifier.width(16.dp))
        
        // Use the TeaserSkeleton for the rest
        TeaserSkeleton(isShimmerActive = isShimmerActive)
    }
}

/**
 * Placeholder block whose height follows an empty text with the given line height.
 */
@Composable
fun SkeletonText(
    modifier: Modifier = Modifier,
    lineHeight: TextUnit? = null
) {
    Box(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.shapes.small)
    ) {
        // The empty Text gives the Box its height. A null lineHeight falls back to
        // TextUnit.Unspecified, so the text style's own line height applies. Width comes only from
        // the caller's modifier.
        Text(
            text = "",
            lineHeight = lineHeight ?: TextUnit.Unspecified
        )
    }
}

// ============================================================
// Accessibility Enhancements
// ============================================================

/**
 * Loading skeleton with a content description
 * that switches layout based on font scaling.
 */
@Composable
fun AccessibleLoadingSkeleton(
    isShimmerActive: Boolean,
    modifier: Modifier = Modifier
) {
    val description = stringResource(R.string.teaser_loading_skeleton_content_description)
    val fontScale = LocalConfiguration.current.fontScale
    // The comparison is strict. A scale of 1.15 gets the card layout, while exactly 1.3 gets the
    // stacked block.
    val shouldUseSimpleSkeletons = fontScale < 1.3f // Below 130% font scale, use the card design
    
    if (shouldUseSimpleSkeletons) {
        // For lower font scales: side-by-side card skeleton
        val finalModifier = modifier
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .semantics {
                // This gives the whole padded container one spoken loading label, since the bars
                // inside hold only empty text.
                contentDescription = description
            }
        
        PlaceholderCard(
            isShimmerActive = isShimmerActive,
            modifier = finalModifier
        )
    } else {
        // For larger font scales: stacked block skeleton
        val finalModifier = modifier
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .semantics {
                contentDescription = description
            }
        
        // Here the image sits above the bars, so taller text bars keep the full width instead of
        // sharing a row with the image.
        SkeletonBlock(isShimmerActive = isShimmerActive, modifier = finalModifier)
    }
}

@Composable
fun SkeletonBlock(isShimmerActive: Boolean, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // fillMaxWidth comes first, so aspectRatio derives the height from the available width
        // divided by ratio16to9.
        SkeletonText(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(ratio16to9)
                .clip(cornerShape)
        )
        Spacer(modifier = Modifier.height(16.dp))
        TeaserSkeleton(isShimmerActive = isShimmerActive)
    }
}
