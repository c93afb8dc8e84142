package app.mytopics.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.databinding.ViewMyTopicsContentBinding

@Composable
fun myTopicsScreen() {
  // Inflates the layout that hosts the nested fragment MyTopicsComposeFragment removes in
  // onDestroyView.
  AndroidViewBinding(factory = ViewMyTopicsContentBinding::inflate)
}
