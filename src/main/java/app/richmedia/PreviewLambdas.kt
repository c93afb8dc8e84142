/*
 * Defines composable lambda values of two kinds. Status labels emit an uppercased localized
 * string, and the live and live-moment ones put a marker before it through teaserFrameContent.
 * Preview content wraps one teaser variant in a 16dp padded Box, and a second lambda places that
 * Box inside a Surface.
 */
package app.richmedia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.R
import app.teaser.Contributor

/**
 * Small round dot drawn in front of the live label.
 */
val PaddedBoxLambda: @Composable () ->Unit = {
    Box(
        Modifier
            .size(8.dp, 8.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colors.error)
    )
}

/**
 * The dot and the text are emitted side by side into the caller's layout, so the caller decides
 * whether they sit in a row or a column.
 */
val LiveStatusLabel: @Composable () ->Unit =  {
    teaserFrameContent(PaddedBoxLambda)
    Text(
        stringResource(R.string.status_label_live).uppercase())
}

/**
 * The content description is null, so accessibility services skip the icon and only the following
 * text announces the status.
 */
val LiveMomentIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_live_moment),
        modifier = Modifier.size(16.dp, 16.dp),
        contentDescription = null) }
/**
 * Same pattern as LiveStatusLabel, with the 16dp icon as the marker in place of the 8dp dot.
 */
val LiveMomentLabel: @Composable () -> Unit = {
    teaserFrameContent(LiveMomentIcon)

    Text(
        stringResource(R.string.status_label_live_moment).uppercase())
}

val OpinionLabel: @Composable () ->Unit =  {
    Text(stringResource(R.string.status_label_opinion).uppercase())
}

/**
 * Renders exactly what OpinionLabel renders, because both read status_label_opinion.
 */
val OpinionTagLabel: @Composable () ->Unit =  {
    Text(stringResource(R.string.status_label_opinion).uppercase())
}

/**
 * Kotlin's uppercase() uses locale-invariant rules, so the label's case does not change with the
 * device language.
 */
val AnalysisLabel: @Composable () ->Unit =  {
    Text(stringResource(R.string.status_label_analysis).uppercase())
}

/**
 * Placeholder teaser inside a padded box.
 */
val PersonCard: @Composable () ->Unit = {
    Box(Modifier.padding(16.dp)) {
        // The only argument is null, and the padding keeps the teaser away from the Surface edges.
        placeholderTeaser(null)
    }
}

/**
 * Surface around [PersonCard].
 */
val TopBarLambda: @Composable () ->Unit = {
    Surface(content = PersonCard)
}

/**
 * Empty teaser inside a padded box.
 */
val PaddedColumnLambda: @Composable () -> Unit = {
    Box(Modifier.padding(16.dp)) {
        emptyTeaser(null)
    }
}

/**
 * Surface around [PaddedColumnLambda].
 */
val DividerLambda: @Composable () -> Unit = {
    Surface(content = PaddedColumnLambda)
}
/**
 * Processing teaser inside a padded box.
 */
val TitledColumnLambda: @Composable () -> Unit = {
    Box(Modifier.padding(16.dp)) {
        processingTeaser(null)
    }
}

/**
 * Surface around [TitledColumnLambda].
 */
val ButtonLambda: @Composable () -> Unit = {
    Surface(content = TitledColumnLambda)
}

/**
 * Analysis teaser inside a padded box.
 */
val NamedColumnLambda: @Composable () -> Unit = {
    Box(Modifier.padding(16.dp)) {
        analysisTeaser(null)
    }
}

/**
 * Surface around [NamedColumnLambda].
 */
val IconButtonLambda: @Composable () -> Unit = {
    Surface(content = NamedColumnLambda)
}

/**
 * Analysis teaser with a sample contributor inside a padded box.
 */
val SpacedRowLambda: @Composable () -> Unit = {
    Box(Modifier.padding(16.dp)) {
        // The contributor is built from fixed literals, so this preview always shows the same
        // label data.
        analysisTeaserWithLabel(null, Contributor("Jane", "Smith", "some.url.com"))
    }
}

/**
 * Surface around [SpacedRowLambda].
 */
val IconLambda: @Composable () -> Unit = {
    Surface(content = SpacedRowLambda)
}
