package mj

import android.AbcApplication.R
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/**
 * The app's logo. It is decorative, so accessibility services skip it.
 */
@Composable
fun AppLogo(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.ic_news_logo),
        contentDescription = null,
        modifier = modifier,
    )
}
