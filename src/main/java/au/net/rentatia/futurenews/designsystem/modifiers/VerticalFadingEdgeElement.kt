/*
 * Compose modifier element that builds a VerticalFadingEdgeNode from a scroll state, edge height
 * and color, then hands all three values to that same node.
 */
package au.net.rentatia.futurenews.designsystem.modifiers

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Dp

private data class VerticalFadingEdgeElement(val scrollState: ScrollState, val height: Dp, val edgeColor: Color) :
    ModifierNodeElement<VerticalFadingEdgeNode>() {
    override fun create(): VerticalFadingEdgeNode {
        return VerticalFadingEdgeNode(scrollState, height, edgeColor)
    }

    /**
     * Compose calls this instead of create when the data-class equality check finds a changed
     * value.
     */
    override fun update(node: VerticalFadingEdgeNode) {
        node.updateScrollState(scrollState)
        node.updateHeight(height)
        node.updateEdgeColor(edgeColor)
    }
}
