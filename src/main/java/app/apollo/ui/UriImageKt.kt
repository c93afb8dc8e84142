package app.apollo.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import el.t_2
import f2.f_2
import ol.h_2

@Composable
fun UriImage(
    uri: Uri,
    modifier: Modifier = Modifier,
    boxLayout: f_2 = f_2.a.d(),
    contentDescription: String? = null,
    width: Int? = null,
    height: Int? = null,
    size: Int? = null
) {
    // The builder starts from the current composition local value, which is read again on every
    // recomposition.
    val builder = h_2.a_2(AndroidCompositionLocals_androidKt.g().current)
    builder.b(uri)
    // Width, height and size are each applied only when non-null; a null leaves the builder's own
    // setting in place.
    if (width != null) {
        builder.g(width)
    }
    if (height != null) {
        builder.e(height)
    }
    if (size != null) {
        builder.f(size)
    }
    // The request is built only after all the optional setters have run, so every given size is
    // included.
    val request = builder.a()
    t_2.a(
        request,
        contentDescription,
        modifier,
        contentScale = boxLayout
    )
}
