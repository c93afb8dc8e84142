package app.location

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.l
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.DrawableIds
import el.t_2
import f2.f_2
import ol.h_2
import pl.i_2

@Composable
fun ArticleCard(
    uri: Uri?,
    contentDescription: String?,
    title: String,
    description: String,
    colors: BannerColors,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .background(colors.background)
            .padding(5.dp),
        horizontalArrangement = Arrangement.b(),
        verticalAlignment = Alignment.i()
    ) {
        // The loading and error drawables keep the card showing something while the image loads or
        // when it fails.
        t_2.a(h_2.a_2(LocalContext.current)
            .b(uri)
            .g(DrawableIds.card_loading_drawable)
            .e(DrawableIds.card_error_drawable)
            .o(i_2.d)
            .a(),
            contentDescription = contentDescription,
            modifier = Modifier
                .l(42.dp)
                .padding(horizontal = 11.dp),
            contentScale = f_2.b()
        )
        Column(
            modifier = Modifier.padding(horizontal = 5.dp),
            verticalArrangement = Arrangement.b(),
            horizontalAlignment = Alignment.g()
        ) {
            // Providing the content colour here makes both texts use the banner text colour
            // without setting a colour on each.
            CompositionLocalProvider(LocalContentColor provides colors.text){
                // A blank title is skipped entirely rather than rendered as an empty line.
                if (title.isNotBlank()) {
                    Text(
                        text = title,
                        textAlign = TextAlign.a(),
                        style = descriptionTextStyle(),
                    )
                }
                // The description is only shown when there is no title
                if (description.isNotBlank() && title.isBlank()) {
                    Text(
                        text = description,
                        textAlign = TextAlign.a(),
                        overflow = TextOverflow.b(),
                        maxLines = 2,
                        style = titleTextStyle(),
                    )
                }
            }

        }
    }
}

@Composable
fun titleTextStyle(): TextStyle = titleTextStyleDefault()

@Composable
fun descriptionTextStyle(): TextStyle = descriptionTextStyleDefault()


@Composable
fun titleTextStyleDefault(): TextStyle {
    return MaterialTheme.typography.b().copy(
        fontSize = 12.sp
    )
}

@Composable
fun descriptionTextStyleDefault(): TextStyle {
    return MaterialTheme.typography.b().copy(
        fontWeight = FontWeight.b(),
    )
}
