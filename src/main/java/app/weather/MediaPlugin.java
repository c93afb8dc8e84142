package app.weather;

import app.hilt.fragment.BaseHiltFragment;

import dagger.hilt.internal.UnsafeCasts;
import weather.WeatherInjector;

/**
 * The Hilt base of {@link WeatherComposeFragment}: the shared fragment base, injecting it through its fragment component.
 */
public abstract class MediaPlugin extends BaseHiltFragment {

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((WeatherInjector) generatedComponent()).injectWeatherComposeFragment((WeatherComposeFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
