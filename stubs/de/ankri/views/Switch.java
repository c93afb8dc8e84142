package de.ankri.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for de.ankri's back-ported Switch widget (not served): the platform's Switch, a
 * CompoundButton, under that name.
 */
public class Switch extends android.widget.Switch {
    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
