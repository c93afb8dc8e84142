/*
 * Abstract type with no members that unites a long list of fragment injector interfaces with
 * Hilt's FragmentComponent, the fragment view-model factory entry point and GeneratedComponent.
 * One fragment-scoped component can therefore be cast to whichever injector a fragment asks for. A
 * new fragment injector must be added to this list before fragments can reach it.
 */
package app.base;

import article.ArticleFragmentInjector;
import articles.ArticleInjector;
import app.article.InjectionCallback;
import common.CommonFragmentInjector;
import components.ComponentInjector;
import detail.DetailFragmentInjector;
import entry.EntryInjector;
import feature.FeatureComponentInjector;
import search.FragmentComponent;
import injection.FragmentInjection;
import topstories.Injector;
import justin.JustinInjector;
import listing.ListFragmentInjector;
import locationonboarding.LocationFragmentInjector;
import locationonboarding.LocationOnboardingInjector;
import locationsearch.LocationSearchFragmentInjector;
import locationsearch.LocationSearchInjector;
import app.mytopics.view.MyTopicsInjector;
import onboarding.Onboarding4Injector;
import screens.ScreenInjector;
import settings.SettingsInjector;
import topicedit.EditTopicsFragmentInjector;
import app.onboarding.TopicOnboardingInjector;
import app.browse.InjectionEntryPoint;
import weather.WeatherFragmentInjector;
import weather.WeatherInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The simple name FragmentComponent here is the imported search interface; Hilt's own component is
 * written fully qualified to avoid the clash.
 */
public abstract class BaseComponentFragment implements CommonFragmentInjector, InjectionCallback, ScreenInjector, ComponentInjector, InjectionEntryPoint, EditTopicsFragmentInjector, ArticleFragmentInjector, JustinInjector, MyTopicsInjector, TopicOnboardingInjector, FragmentComponent, FragmentInjection, Injector, Onboarding4Injector, LocationOnboardingInjector, LocationFragmentInjector, DetailFragmentInjector, ListFragmentInjector, EntryInjector, FeatureComponentInjector, ArticleInjector, SettingsInjector, LocationSearchInjector, LocationSearchFragmentInjector, WeatherInjector, WeatherFragmentInjector, dagger.hilt.android.components.FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
