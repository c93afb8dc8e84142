package app.weather;

import app.hilt.fragment.BaseHiltFragment;

import dagger.hilt.internal.UnsafeCasts;
import weather.WeatherFragmentInjector;

/**
 * The Hilt base of {@link ForecastComposeFragment}: the shared fragment base, injecting it through its fragment component.
 */
public abstract class ModulePlugin extends BaseHiltFragment {

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((WeatherFragmentInjector) generatedComponent()).injectForecastComposeFragment((ForecastComposeFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
