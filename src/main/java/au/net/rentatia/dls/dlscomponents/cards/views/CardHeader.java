/*
 * Renders a section header for a CardData: a title, an arrow shown for selectable headers, an
 * optional text link and an optional switch. Each of these reports to a HeaderListener.
 * refreshCard must run first. It finds the views, marks the header selectable, and attaches
 * handlers only to the optional views the layout contains. setData fills the title only for
 * behaviours other than ALWAYS_ON_BANNER and SWITCH, then rebuilds the title's accessibility
 * information.
 */
package au.net.rentatia.dls.dlscomponents.cards.views;

import app.ads.model.CardData;

import app.cardlayout.CardLayoutConfig;

import app.res.StringIds;
import app.res.ViewIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import listeners.HeaderListener;

import cards.CardView;

public class CardHeader extends RelativeLayout implements CardView<CardData, HeaderListener> {

    public TextView title, text;
    public ImageView arrow;
    public HeaderListener listener;
    public SwitchCompat headerSwitch;
    /**
     * selectable chooses the accessibility action and arrow visibility. hasSwitch records whether
     * the layout includes a switch.
     */
    public boolean selectable, hasSwitch;

    public CardHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshCard() {
        title = findViewById(ViewIds.title);
        arrow = findViewById(ViewIds.arrow);
        text = findViewById(ViewIds.text);
        headerSwitch = findViewById(ViewIds.headerSwitch);
        findViewById(ViewIds.headerTitle).setOnClickListener(this::onTitleClick);
        // The text view and the switch are optional in the layout. A missing one is never wired,
        // and its callback never fires.
        if (text != null) {
            text.setOnClickListener(this::onTextClick);
        }
        // Resetting selectable here does not touch the arrow; only setSelectable changes arrow
        // visibility.
        selectable = true;

        hasSwitch = headerSwitch != null;
        if (hasSwitch) {
            headerSwitch.setOnCheckedChangeListener(this::onSwitchChanged);
        }
    }

    @Override
    public void setCardLayoutConfig(CardLayoutConfig config) {
    }

    @Override
    public void setData(CardData data) {
        if (data == null) {
            return;
        }

        CardData.Behavior behavior = data.getBehavior();
        // A null behaviour, ALWAYS_ON_BANNER or SWITCH leaves the title and its accessibility
        // information as they were.
        if (behavior != null) {
            switch (behavior) {
                case ALWAYS_ON_BANNER:
                    break;
                case SWITCH:
                    break;

                default:
                    String headerTitle = data.getName();
                    title.setText(headerTitle);
                    // Must follow setText, because updateAccessibility reads the description from
                    // the title's current text.
                    updateAccessibility();
                    break;
            }
        }
    }

    @Override
    public void clearCard() {
        title.setText("");
    }

    private void onTitleClick(View v) {
        if (listener != null) {
            listener.onClick();
        }
    }

    private void onTextClick(View v) {
        if (listener != null) {
            listener.onHeaderTextClick();
        }
    }

    /**
     * The checked-change listener also fires when the checked state is changed from code, so the
     * listener sees those changes too.
     */
    public final void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (listener != null) {
            listener.onSwitchToggled(isChecked);
        }
    }

    @Override
    public void setOnClickListener(HeaderListener listener) {
        this.listener = listener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        // Needs the arrow view found by refreshCard. Accessibility is rebuilt so the announced
        // action matches the new state.
        arrow.setVisibility(selectable ? VISIBLE : GONE);
        updateAccessibility();
    }

    /**
     * The content description is the title text followed by the header suffix. A selectable title
     * announces a click action; otherwise it announces a focus action. Each call replaces the
     * previous delegate.
     */
    public final void updateAccessibility() {
        String txt = title.getText().toString();
        String contentDescription = String.format("%s %s", txt, getResources().getString(StringIds.accessibility_header_suffix));
        title.setContentDescription(contentDescription);
        if (selectable) {
            title.setAccessibilityDelegate(new AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.addAction(AccessibilityNodeInfo.ACTION_CLICK);
                }
            });
        } else {
            title.setAccessibilityDelegate(new AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.addAction(AccessibilityNodeInfo.ACTION_FOCUS);
                }
            });

        }
    }
}
