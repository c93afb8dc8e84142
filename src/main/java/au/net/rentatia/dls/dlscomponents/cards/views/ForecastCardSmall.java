package au.net.rentatia.dls.dlscomponents.cards.views;

import android.content.Context;
import android.util.AttributeSet;

import app.resources.Layout;

/**
 * Class for displaying weather forecast data in a smaller format
 */
public class ForecastCardSmall extends ForecastCard {

    /**
     * Returns the layout id that this class should inflate
     * containing the views that this class populates.
     *
     * @return Layouts.weather_forecast_small
     */
    @Override
    public int getLayout() {
        // Called during construction, before this class's fields are set, so it returns a constant
        // layout id.
        return Layout.weather_forecast_small;
    }

    public ForecastCardSmall(Context context) {
        super(context);
    }

    public ForecastCardSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForecastCardSmall(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
