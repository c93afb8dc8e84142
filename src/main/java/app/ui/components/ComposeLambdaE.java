/*
 * Holds the eighteen arguments for UnderlinedTextField.textField in final fields. On each q call
 * it forwards them in the same order, then the composer cast to k_2 and flags cast to Integer, and
 * returns textField's result.
 */
package app.ui.components;

import a1.k_2;

import c20.l_2;

import o0.a0_2;

import p2.h0_2;

public final class ComposeLambdaE implements c20.p_2 {
    /**
     * q always forwards the string captured here, so a changed text needs a new instance.
     */
    public final String value;
    /**
     * onValueChange and onTextLayout share the type l_2, so the compiler will not catch them being
     * swapped in the constructor call.
     */
    public final l_2 onValueChange;
    public final androidx.compose.ui.d_2 modifier;
    public final c20.p_2 label;
    public final boolean enabled;
    public final boolean readOnly;
    public final h0_2 textStyle;
    public final long textColor;
    public final a0_2 keyboardOptions;
    public final o0.y_2 keyboardActions;
    public final boolean singleLine;
    public final int maxLines;
    public final v2.z0_2 visualTransformation;
    public final l_2 onTextLayout;
    public final g0.m_2 interactionSource;
    /**
     * changed, changed1 and defaults are all int and are forwarded unchanged, so their order must
     * match textField's.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ComposeLambdaE(String value, l_2 onValueChange, androidx.compose.ui.d_2 modifier, c20.p_2 label,
            boolean enabled, boolean readOnly, h0_2 textStyle, long textColor, a0_2 keyboardOptions,
            o0.y_2 keyboardActions, boolean singleLine, int maxLines, v2.z0_2 visualTransformation,
            l_2 onTextLayout, g0.m_2 interactionSource, int changed, int changed1, int defaults) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.label = label;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.textColor = textColor;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.visualTransformation = visualTransformation;
        this.onTextLayout = onTextLayout;
        this.interactionSource = interactionSource;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object q(Object composer, Object flags) {
        return UnderlinedTextField.textField(value, onValueChange, modifier, label, enabled, readOnly, textStyle,
                textColor, keyboardOptions, keyboardActions, singleLine, maxLines, visualTransformation,
                onTextLayout, interactionSource, changed, changed1, defaults, (k_2) composer, (Integer) flags);
    }
}
