/*
 * Holds eighteen values captured at construction and, each time q is called with a composer and a
 * changed value, passes all of them on to TopStoriesScreenKt.topStories. The stored fields never
 * change, so repeated calls forward the same arguments.
 */
package topstories;

import java.util.List;

public final class ComposeLambda implements c20.p_2 {
    public final u0.g_2 modifier;
    public final boolean enabled;
    public final List items;
    public final TopStoriesConfig selection;
    public final c20.q_2 onChange;
    public final c20.l_2 onDismiss;
    public final c20.l_2 onConfirm;
    public final c20.a_2 onClick;
    public final c20.p_2 content;
    public final c20.a_2 onLongClick;
    public final c20.a_2 onFocus;
    public final c20.l_2 label;
    public final c20.p_2 trailing;
    public final c20.q_2 onSwipe;
    public final c20.a_2 onPress;
    public final c20.a_2 onRelease;
    public final int minWidth;
    public final int maxWidth;

    /**
     * Stores each argument unchanged, in the order q later passes them on.
     */
    public ComposeLambda(u0.g_2 modifier, boolean enabled, List items, TopStoriesConfig selection, c20.q_2 onChange, c20.l_2 onDismiss, c20.l_2 onConfirm, c20.a_2 onClick, c20.p_2 content, c20.a_2 onLongClick, c20.a_2 onFocus, c20.l_2 label, c20.p_2 trailing, c20.q_2 onSwipe, c20.a_2 onPress, c20.a_2 onRelease, int minWidth, int maxWidth) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.items = items;
        this.selection = selection;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onClick = onClick;
        this.content = content;
        this.onLongClick = onLongClick;
        this.onFocus = onFocus;
        this.label = label;
        this.trailing = trailing;
        this.onSwipe = onSwipe;
        this.onPress = onPress;
        this.onRelease = onRelease;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
    }

    @Override
    public final Object q(Object composer, Object changed) {
        // composer must be an a1.k_2 and changed an Integer, or the casts throw
        // ClassCastException.
        return TopStoriesScreenKt.topStories(modifier, enabled, items, selection, onChange, onDismiss, onConfirm, onClick, content, onLongClick, onFocus, label, trailing, onSwipe, onPress, onRelease, minWidth, maxWidth, (a1.k_2) composer, (Integer) changed);
    }
}
