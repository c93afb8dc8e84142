/*
 * Final PlayerView subclass with no added behaviour; each constructor passes its arguments
 * straight to the matching PlayerView constructor.
 */
package au.net.rentatia.player;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.PlayerView;

public final class ABCPlayerView extends PlayerView {

    public ABCPlayerView(Context context) {
        super(context);
    }

    public ABCPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ABCPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
