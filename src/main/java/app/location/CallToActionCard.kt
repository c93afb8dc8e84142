/*
 * Builds a card composable from a call-to-action item. The entry point chooses a renderer from the
 * item's card style. The Future style goes to a CtaCard with a sparkles label and an arrow button.
 * Every other style goes to a centred column holding an optional SVG icon, a bold heading and a
 * full-width button. The button variant follows the item's button style, and both variants run the
 * same action on click.
 */
package app.location

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material3.Icon as M3Icon
import androidx.compose.material3.Text as M3Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.ApolloButton
import app.components.ApolloOutlinedButton
import app.resources.R
import au.net.rentatia.apollo.homescreen.topstories.model.ButtonStyle
import au.net.rentatia.apollo.homescreen.topstories.model.CallToActionItem
import au.net.rentatia.apollo.homescreen.topstories.model.CardStyle
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest

@Composable
fun CallToActionCard(item: CallToActionItem,
                     action: () -> Unit,
                     modifier: Modifier = Modifier) {
  when (item.style) {
    CardStyle.Future -> FutureCallToActionCard(item, action, modifier)
    else -> CallToActionCardLayout(
      icon = {
        if (item.iconSvg.isNotBlank()) {
          // This is drawn only when iconSvg is non-blank, so a blank value leaves the slot empty
          // instead of reserving 48dp. Coil loads the string through the SVG decoder, and the tint
          // dims the content colour to 46% alpha.
          Icon(
            painter = rememberAsyncImagePainter(
              ImageRequest.Builder(LocalContext.current)
                .data(item.iconSvg)
                .decoderFactory(SvgDecoder.Factory())
                .build()
            ),
            modifier = Modifier.size(48.dp),
            contentDescription = null,
            tint = LocalContentColor.current.copy(alpha = 0.46f)
          )
        }
      },
      heading = { Text(text = item.content) },
      button = {
        when (item.button.style) {
          // Contained and Flat share the filled button, while Outlined gets the outlined variant.
          ButtonStyle.Contained, ButtonStyle.Flat -> ApolloButton(
            onClick = action,
            modifier = Modifier
              .fillMaxWidth()
              .padding(10.dp)
          ) {
            // Render is a RowScope extension, so with() brings it into scope inside the button's
            // row lambda.
            with(ApolloButtonTitle(item = item)) { Render() }
          }
          ButtonStyle.Outlined -> ApolloOutlinedButton(
            onClick = action,
            modifier = Modifier
              .fillMaxWidth()
              .padding(10.dp)
          ) {
            with(ApolloOutlinedButtonTitle(item = item)) { Render() }
          }
        }
      },
      modifier = modifier
    )
  }
}

@Composable
fun CallToActionCardLayout(icon: @Composable () -> Unit,
                           heading: @Composable () -> Unit,
                           button: @Composable () -> Unit,
                           modifier: Modifier = Modifier) {
  // The 16dp top and 14dp bottom padding are chained after the caller's modifier, so the card
  // always adds them.
  Column(
    modifier = modifier.padding(top = 16.dp, bottom = 14.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    icon()

    // The subtitle style is provided around the slot, so any Text in the heading inherits bold,
    // centred text with a 24sp line height.
    ProvideTextStyle(value = subtitleTextStyle()) {
      // The width cap of 375dp makes long headings wrap on wide screens, and the 20dp gap
      // separates the heading from the icon.
      Box(modifier = Modifier
        .padding(top = 20.dp)
        .sizeIn(maxWidth = 375.dp),
        contentAlignment = Alignment.Center) {
        heading()
      }
    }

    Box(modifier = Modifier.padding(top = 10.dp), contentAlignment = Alignment.Center) {
      button()
    }
  }
}

/**
 * Passes the modifier and action to CtaCard by position, then fills its slots with Material 3
 * text, a sparkles-labelled subtitle and a title followed by an arrow.
 */
@Composable
fun FutureCallToActionCard(item: CallToActionItem, action: () -> Unit, modifier: Modifier = Modifier) =
  CtaCard(
    modifier,
    action,
    buttonContent = {
      M3Text(text = item.button.title)

      Spacer(modifier = Modifier.width(8.dp))

      M3Icon(
        painter = painterResource(id = R.drawable.ic_arrow_right),
        modifier = Modifier.size(18.dp),
        contentDescription = null
      )
    },
    heading = {
      CtaLabel(icon = painterResource(id = R.drawable.ic_sparkles)) {
        SubtitleContent(item).Render()
      }
    },
    title = { M3Text(text = item.content) },
    description = { M3Text(text = item.description) }
  )

/**
 * Starts from the theme's subtitle1 so that font family and size follow the theme, and overrides
 * only weight, alignment and line height.
 */
@Composable
fun subtitleTextStyle(): TextStyle {
  return MaterialTheme.typography.subtitle1.copy(
    fontWeight = FontWeight.Bold,
    textAlign = TextAlign.Center,
    lineHeight = 24.sp
  )
}
