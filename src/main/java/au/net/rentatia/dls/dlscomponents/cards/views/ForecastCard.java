/*
 * Abstract forecast card that inflates a subclass-chosen layout into itself, finds its text, icon
 * and share views, and fills them from a ForecastProperties object. Each constructor runs init,
 * which binds the views and routes card and share clicks to a ShareableCardClickListener that can
 * be supplied later. Callers then use setData, passing null to reset the card.
 */
package au.net.rentatia.dls.dlscomponents.cards.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.DrawableIds;
import app.resources.ViewIds;

import au.net.rentatia.dls.dlscomponents.cards.data.ForecastProperties;

import unnamed.ShareableCardClickListener;

/**
 * Base class for displaying weather forecast data.
 */
public abstract class ForecastCard extends ConstraintLayout {

    public TextView titleView;
    public TextView descriptionView;
    public TextView temperatureHighView;
    public TextView temperatureLowView;
    public ImageView weatherImageView;
    public ImageView weatherImageLargeView;
    public ImageView shareImageView;
    public ShareableCardClickListener onClickListener;

    /**
     * Returns the layout id that this class should inflate
     * containing the views that this class populates.
     */
    public abstract int getLayout();

    /**
     * Every constructor calls init after super, so getLayout runs inside the base constructor
     * before subclass field initializers and must not depend on subclass instance state.
     */
    public ForecastCard(Context context) {
        super(context);
        init(context);
    }

    public ForecastCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ForecastCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Set or update values supplied by a forecast
     */
    public void setData(ForecastProperties props) {
        // A null forecast clears the text views and shows the no-data icons instead of leaving the
        // previous forecast visible.
        if (props == null) {
            titleView.setText(null);
            descriptionView.setText(null);
            temperatureHighView.setText(null);
            temperatureLowView.setText(null);
            // The two image views are optional in the layout, but the four text views are used
            // without checks and must be present.
            if (this.weatherImageView != null) {
                weatherImageView.setImageResource(DrawableIds.ic_no_data_weather);
            }
            if (this.weatherImageLargeView != null) {
                weatherImageLargeView.setImageResource(DrawableIds.ic_no_data_weather_large);
            }
        } else {
            titleView.setText(props.getTitle());
            descriptionView.setText(props.getDescription());
            // A degree sign is appended, so a high of 23 is shown as 23°.
            temperatureHighView.setText(props.getTemperatureHigh() + "°");
            temperatureLowView.setText(props.getTemperatureLow() + "°");
            if (this.weatherImageView != null) {
                weatherImageView.setImageResource(props.getWeatherIcon());
            }
            if (this.weatherImageLargeView != null) {
                weatherImageLargeView.setImageResource(props.getWeatherIconLarge());
            }
        }
    }

    /**
     * Only stores the listener; the view listeners installed by init read this field at click
     * time, so it can be set or replaced after construction.
     */
    public void setOnClickListener(ShareableCardClickListener listener) {
        this.onClickListener = listener;
    }

    public void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this card and the
        // findViewById calls below can reach them.
        inflater.inflate(getLayout(), this, true);

        this.titleView = findViewById(ViewIds.weather_title);
        this.descriptionView = findViewById(ViewIds.weather_description);
        this.temperatureHighView = findViewById(ViewIds.weather_temperature_high);
        this.temperatureLowView = findViewById(ViewIds.weather_temperature_low);
        this.weatherImageView = findViewById(ViewIds.weather_image);
        this.weatherImageLargeView = findViewById(ViewIds.weather_image_large);
        this.shareImageView = findViewById(ViewIds.ic_share);

        // The argument is a View.OnClickListener, so this resolves to the inherited View method,
        // not the overload above, and makes the whole card clickable.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onCardClicked();
                }
            }
        });

        // The share icon is optional; without it only card clicks are reported.
        if (shareImageView != null) {
            shareImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onShareClicked();
                    }
                }
            });
        }
    }
}
