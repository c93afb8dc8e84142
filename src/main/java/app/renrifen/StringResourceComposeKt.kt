/*
 * Resolves a StringResource during composition using the current composition's Context.
 */
package app.renrifen

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun StringResource.resolveComposable(): String? = resolve(LocalContext.current)
