/*
 * Holds a banner's text, button and image child views, looked up by id once the layout's XML
 * children are inflated, and hands them out through getters. Each getter returns null until
 * onFinishInflate has run. It also returns null when its id is not in the inflated content.
 */
package au.net.rentatia.customview.banner;

import android.AbcApplication.R;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BannerContentLayout extends LinearLayout {

    public TextView messageView;
    public TextView channelView;
    public TextView timeView;

    public Button actionView;
    public Button additionalActionView;

    public ImageView imageView;

    public BannerContentLayout(Context context) {
        // Delegates with null attributes, which is how the view is built when it is created in
        // code rather than from XML.
        this(context, null);
    }

    public BannerContentLayout(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    public Button getActionView() {
        return actionView;
    }

    public Button getAdditionalActionView() {
        return additionalActionView;
    }

    public TextView getChannelView() {
        return channelView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public TextView getTimeView() {
        return timeView;
    }

    @Override
    public void onFinishInflate() {

        super.onFinishInflate();


        // findViewById searches only this layout's own subtree, so these ids must come from the
        // banner's inflated children.
        channelView = findViewById(R.id.banner_channel_text);
        timeView = findViewById(R.id.banner_time_text);
        messageView = findViewById(R.id.banner_text);

        actionView = findViewById(R.id.banner_action);
        additionalActionView = findViewById(R.id.banner_additional_action);
        imageView = findViewById(R.id.banner_image);

    }
}
