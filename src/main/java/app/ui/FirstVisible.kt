package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import tc.onFirstVisible as onFirstVisibleModifier

/** [modifier] with [onFirstVisible] called once, the first time the element shows in its parent. */
@Composable
fun onFirstVisible(modifier: Modifier, onFirstVisible: () -> Unit): Modifier = modifier.onFirstVisibleModifier(onFirstVisible)
