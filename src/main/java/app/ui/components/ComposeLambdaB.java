/*
 * Stores twelve arguments in final fields at construction. Each q call forwards them unchanged,
 * then the composer and flags arguments, to StatusMessage.renderB and returns its result. Because
 * the fields are final, every q call sees the same captured values.
 */
package app.ui.components;

import a1.k_2;

import c20.a_2;
import c20.q_2;

import s1.u4_2;

public final class ComposeLambdaB implements c20.p_2 {
    public final a_2 action;
    public final androidx.compose.ui.d_2 modifier;
    public final boolean enabled;
    public final g0.m_2 interactionSource;
    public final r0.o_2 elevation;
    public final u4_2 shape;
    public final d0.h_2 border;
    public final r0.m_2 colors;
    public final h0.q0_2 contentPadding;
    public final q_2 content;
    /**
     * changed and defaults are forwarded as given, after content and before the composer.
     */
    public final int changed;
    public final int defaults;

    public ComposeLambdaB(a_2 action, androidx.compose.ui.d_2 modifier, boolean enabled, g0.m_2 interactionSource,
            r0.o_2 elevation, u4_2 shape, d0.h_2 border, r0.m_2 colors, h0.q0_2 contentPadding, q_2 content,
            int changed, int defaults) {
        this.action = action;
        this.modifier = modifier;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.elevation = elevation;
        this.shape = shape;
        this.border = border;
        this.colors = colors;
        this.contentPadding = contentPadding;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object q(Object composer, Object flags) {
        return StatusMessage.renderB(action, modifier, enabled, interactionSource, elevation, shape, border, colors,
                contentPadding, content, changed, defaults, (k_2) composer, (Integer) flags);
    }
}
