package app.richmedia

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.base.RemoteConfig
import app.resources.StringResources
import app.teaser.Insight
import app.teaser.TeaserViewData

/**
 * A teaser's insight label above its headline: live, live moment, opinion or analysis (with its
 * author when author labels are on). A teaser without an insight shows nothing; live labels use
 * the error colour so they stand out.
 */
@Composable
fun teaserContent(teaserViewData: TeaserViewData, modifier: Modifier = Modifier) {
    val label = when (val insight = teaserViewData.label) {
        is Insight.Live -> stringResource(StringResources.status_label_live)
        is Insight.LiveMoment -> stringResource(StringResources.status_label_live_moment)
        is Insight.Opinion -> stringResource(StringResources.status_label_opinion)
        is Insight.Analysis -> insight.contributors.firstOrNull()?.fullName?.takeIf { RemoteConfig.isAuthorLabelEnabled }
            ?.let { stringResource(StringResources.status_label_analysis_by, it) }
            ?: stringResource(StringResources.status_label_analysis)
        is Insight.None -> return
    }
    Text(
        text = label.uppercase(),
        modifier = modifier,
        color = if (teaserViewData.isLabelled) MaterialTheme.colors.error else MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.overline.copy(fontWeight = FontWeight.Bold),
    )
}
