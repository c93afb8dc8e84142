package au.net.rentatia.dls.dlscomponents.cards.views;

import android.content.Context;
import android.util.AttributeSet;

import app.resources.Layout;

/**
 * Class for displaying weather forecast data in a larger format
 */
public class ForecastCardFeatured extends ForecastCard {

    /**
     * Returns the layout id that this class should inflate
     * containing the views that this class populates.
     *
     * @return Layout.weather_forecast_large
     */
    @Override
    public int getLayout() {
        // Called during construction, before this class's fields are set, so it returns a constant
        // layout id.
        return Layout.weather_forecast_large;
    }

    public ForecastCardFeatured(Context context) {
        super(context);
    }

    public ForecastCardFeatured(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForecastCardFeatured(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
