// Stand-in for androidx.compose.ui:ui-viewbinding's AndroidViewBinding (the artifact is not served):
// inflates the view binding once (through the hosting fragment's inflater, so a FragmentContainerView's
// fragment joins that fragment's child fragments) and hosts its root view in the composition.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) {
    val fragment = LocalView.current.let { runCatching { FragmentManager.findFragment<Fragment>(it) }.getOrNull() }
    AndroidView(
        factory = { context ->
            val inflater = fragment?.layoutInflater?.cloneInContext(context) ?: LayoutInflater.from(context)
            val binding = factory(inflater, FrameLayout(context), false)
            binding.root.setTag(binding)
            binding.root
        },
        modifier = modifier,
        update = { view ->
            @Suppress("UNCHECKED_CAST")
            (view.tag as T).update()
        },
    )
}
