package app.hilt.fragment;

/**
 * Injection entry point that BaseHiltFragment.inject calls on its generated component.
 */
public interface HiltInjector {
    void injectFragment(NotificationTopicsFragment fragment);
}
