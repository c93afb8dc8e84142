/*
 * Small news card that inflates the small content layout and, after the base binding, hands the
 * embedded media icon and item to MediaIconBinder instead of choosing the icon itself.
 */
package au.net.rentatia.dls.dlscomponents.cards.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import au.net.rentatia.dls.dlscomponents.cards.data.ItemProperties;

import app.resources.Layout;
import unnamed.MediaIconBinder;

public class JustInCardSmall extends JustInCard {

    public JustInCardSmall(Context context) {
        super(context);
    }

    public JustInCardSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustInCardSmall(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void inflate(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation must come before bindViews, which finds its views in this layout.
        inflater.inflate(Layout.just_in_content_small, this, true);
        bindViews();
    }

    @Override
    public void setData(ItemProperties data) {
        super.setData(data);
        MediaIconBinder.bind(embeddedMediaIcon, data);
    }
}
