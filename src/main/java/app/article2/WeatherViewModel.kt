package app.article2

import app.onboarding4.BaseFragment

/**
 * The Hilt base of [ElectionFragment]: it injects nothing, and hands its fragment component to
 * Hilt's view-model factory so the election view-model is built with its dependencies.
 */
abstract class WeatherViewModel : BaseFragment()
