/*
 * Abstract type with no members of its own. It gathers the activity-level injector interfaces,
 * Hilt's ActivityComponent and several Hilt activity entry points under one type, so a single
 * component object can be cast to any of them.
 */
package app.base;

import app.link.DeepLinkInjector;
import home.HomeInjector;
import onboarding.IntroductionInjector;
import onboarding.OnBoarding2Injector;
import launch.LaunchActivityInjector;
import modules.ModuleInjector;
import topics.EditTopicsInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Adding a new activity injector means adding it to this implements list.
 */
public abstract class BaseActivity implements DeepLinkInjector, LaunchActivityInjector, ModuleInjector, HomeInjector, EditTopicsInjector, IntroductionInjector, OnBoarding2Injector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
