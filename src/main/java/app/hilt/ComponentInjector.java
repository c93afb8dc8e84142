/*
 * Injection entry point: HiltFragment casts its generated component to this type and calls inject
 * on first attach.
 */
package app.hilt;

public interface ComponentInjector {
    void inject(NotificationsOnboardingFragment notificationsOnboardingFragment);
}
