/*
 * Attaches a callback that runs when a composable first overlaps its parent in the window. The
 * seen flag is remembered across recompositions. Once it is set, the modifier is returned without
 * the positioning listener.
 */
package tc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned

@Composable
fun Modifier.onFirstVisible(action: () -> Unit): Modifier
{
	val seen = remember { mutableStateOf(false) }

	// After the first sighting, returning the receiver drops the listener on the next
	// recomposition, so later layout changes are ignored.
	if (hasBeenSeen(seen))
		return this

	fun onLayoutChanged(coordinates: LayoutCoordinates)
	{
		val parent = coordinates.parentLayoutCoordinates
		val parentBounds = parent?.boundsInWindow()
		// A missing parent counts as not visible. For example, a parent spanning 0..100 vertically
		// and a child starting at 150 do not overlap, so nothing runs.
		val visible = (parentBounds?.overlaps(coordinates.boundsInWindow()) == true)
		if (visible)
		{
			action()
			// Writing the remembered state triggers the recomposition that removes the listener.
			setHasBeenSeen(seen, true)
		}
	}

	val onPositioned = { coordinates: LayoutCoordinates ->
		onLayoutChanged(coordinates)
	}

	return this.then(Modifier.onGloballyPositioned(onPositioned))
}

private fun hasBeenSeen(seen: MutableState<Boolean>): Boolean = seen.value

private fun setHasBeenSeen(seen: MutableState<Boolean>, value: Boolean) { seen.value = value }
