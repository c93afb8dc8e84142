package app.base;

import app.link.DeepLinkInjector;
import home.HomeInjector;
import onboarding.IntroductionInjector;
import onboarding.OnBoarding2Injector;
import launch.LaunchActivityInjector;
import modules.ModuleInjector;
import topics.EditTopicsInjector;

/**
 * Declares no members. It only joins the listed injector interfaces into one type.
 */
public abstract class BaseActivity implements DeepLinkInjector, LaunchActivityInjector, ModuleInjector, HomeInjector, EditTopicsInjector, IntroductionInjector, OnBoarding2Injector, ny.a_2, ry.a_2.a_3, ry.e_2, sy.g_2.a_2, vy.a_2 {
}
