/*
 * Abstract news card that binds title, topic, timestamp, image, share and media views and fills
 * them from an ItemProperties item through the BindableCard interface. Each constructor calls the
 * subclass's inflate, which must inflate a layout into this card and then call bindViews so the
 * fields are set before any other method runs. showLoadingState shows a placeholder until setData
 * supplies the item, and card and share clicks are forwarded to the listener held in
 * onClickListener.
 */
package au.net.rentatia.dls.dlscomponents.cards.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.net.rentatia.dls.dlscomponents.cards.data.ItemProperties;
import au.net.rentatia.dls.dlscomponents.cards.data.TopicProperties;

import java.util.List;

import unnamed.BindableCard;
import app.cardlayout.CardLayoutConfig;
import app.resources.DrawableIds;
import unnamed.ShareableCardClickListener;
import unnamed.TopicClickListener;
import app.res.ViewIds;

public abstract class JustInCard extends ConstraintLayout implements BindableCard<ItemProperties, ShareableCardClickListener> {

    public TextView titleView;
    public TextView topicView;
    public TextView timestampView;
    public ImageView imageView;
    public ImageView shareImageView;
    public View mediaInfoFrame;
    public ImageView embeddedMediaIcon;
    public ShareableCardClickListener onClickListener;

    /**
     * Called from every constructor before subclass field initializers run; implementations
     * inflate their layout into this view and then call bindViews.
     */
    public abstract void inflate(Context context);

    public JustInCard(Context context) {
        super(context);
        inflate(context);
    }

    public JustInCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }

    public JustInCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context);
    }

    @Override
    public void bindViews() {
        this.titleView = findViewById(ViewIds.title);
        this.topicView = findViewById(ViewIds.topic);
        this.timestampView = findViewById(ViewIds.timestamp);
        this.imageView = findViewById(ViewIds.image);
        this.shareImageView = findViewById(ViewIds.ic_share);
        this.mediaInfoFrame = findViewById(ViewIds.media_info_frame);
        this.embeddedMediaIcon = findViewById(ViewIds.embedded_media_icon);

        // This View.OnClickListener overload is inherited from View; the handler reads
        // onClickListener when tapped, so a listener set after binding still receives the click.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onCardClicked();
                }
            }
        });

        // Unlike the topic view, media icon and media frame, the share icon is used without a null
        // check, so every layout must contain it.
        shareImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onShareClicked();
                }
            }
        });
    }

    @Override
    public void showLoadingState() {
        // Title, timestamp and image are required here; the media icon and frame are hidden only
        // when the layout has them.
        this.titleView.setText("");
        this.timestampView.setText("");
        this.imageView.setImageResource(DrawableIds.card_loading_drawable);
        if (embeddedMediaIcon != null) {
            this.embeddedMediaIcon.setVisibility(GONE);
        }
        if (mediaInfoFrame != null) {
            mediaInfoFrame.setVisibility(GONE);
        }
    }

    @Override
    public void setData(ItemProperties data) {
        this.titleView.setText(data.getTitleTeaser());
        this.timestampView.setText(data.getTimestamp());

        if (this.topicView != null) {
            List<TopicProperties> relatedTopics = data.getRelatedTopics();
            TopicProperties topic = null;
            // Only the first related topic is shown; a null or empty list leaves topic null and
            // hides the topic view.
            if (relatedTopics != null && relatedTopics.size() > 0) {
                topic = relatedTopics.get(0);
            }

            if (topic != null) {
                this.topicView.setText(topic.getName());
                this.topicView.setVisibility(VISIBLE);

                // The listener is rebuilt on each setData so it carries the topic of the current
                // item.
                topicView.setOnClickListener(new TopicClickListener(this, topic));
            } else {
                this.topicView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setOnClickListener(ShareableCardClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    public void setCardLayoutConfig(CardLayoutConfig config) {

    }

}
