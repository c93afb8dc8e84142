/*
 * Captures the twenty-one arguments for ContentLayoutKt.create in final fields. On each q call it
 * forwards them in constructor order, then the composer cast to k_2 and flags cast to Integer, and
 * returns create's result. topBar, bottomBar and floatingActionButton have the same c20.p_2 type
 * as this class, so instances of it can fill those slots.
 */
package app.ui.components;

import a1.k_2;

import c20.q_2;

import r0.g2_2;

import s1.u4_2;

public final class ComposeLambdaD implements c20.p_2 {
    public final androidx.compose.ui.d_2 modifier;
    public final g2_2 scaffoldState;
    public final c20.p_2 topBar;
    public final c20.p_2 bottomBar;
    public final q_2 snackbarHost;
    public final c20.p_2 floatingActionButton;
    public final int floatingActionButtonPosition;
    public final boolean isFloatingActionButtonDocked;
    public final q_2 drawerContent;
    public final boolean drawerGesturesEnabled;
    public final u4_2 drawerShape;
    public final float drawerElevation;
    /**
     * The five colors are held as primitive longs and drawerElevation as a float. These values are
     * copied in and stay fixed for the object's life.
     */
    public final long drawerBackgroundColor;
    public final long drawerContentColor;
    public final long drawerScrimColor;
    public final long backgroundColor;
    public final long contentColor;
    public final q_2 content;
    /**
     * changed and changed1 share a type, as do the five long colors, so the compiler will not
     * catch a swap when the constructor call is edited.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ComposeLambdaD(androidx.compose.ui.d_2 modifier, g2_2 scaffoldState, c20.p_2 topBar, c20.p_2 bottomBar,
            q_2 snackbarHost, c20.p_2 floatingActionButton, int floatingActionButtonPosition,
            boolean isFloatingActionButtonDocked, q_2 drawerContent, boolean drawerGesturesEnabled, u4_2 drawerShape,
            float drawerElevation, long drawerBackgroundColor, long drawerContentColor, long drawerScrimColor,
            long backgroundColor, long contentColor, q_2 content, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.scaffoldState = scaffoldState;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.snackbarHost = snackbarHost;
        this.floatingActionButton = floatingActionButton;
        this.floatingActionButtonPosition = floatingActionButtonPosition;
        this.isFloatingActionButtonDocked = isFloatingActionButtonDocked;
        this.drawerContent = drawerContent;
        this.drawerGesturesEnabled = drawerGesturesEnabled;
        this.drawerShape = drawerShape;
        this.drawerElevation = drawerElevation;
        this.drawerBackgroundColor = drawerBackgroundColor;
        this.drawerContentColor = drawerContentColor;
        this.drawerScrimColor = drawerScrimColor;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object q(Object composer, Object flags) {
        return ContentLayoutKt.create(modifier, scaffoldState, topBar, bottomBar, snackbarHost, floatingActionButton,
                floatingActionButtonPosition, isFloatingActionButtonDocked, drawerContent, drawerGesturesEnabled,
                drawerShape, drawerElevation, drawerBackgroundColor, drawerContentColor, drawerScrimColor,
                backgroundColor, contentColor, content, changed, changed1, defaults, (k_2) composer, (Integer) flags);
    }
}
