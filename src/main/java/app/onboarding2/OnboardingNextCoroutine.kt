package app.onboarding2
