package app.mytopics.view;

import au.net.rentatia.apollo.homescreen.mytopics.MyTopicsContentFragment;

/**
 * Injects the dependencies of the my topics fragment.
 */
public interface MyTopicsInjector {

    /**
     * InjectableFragment.inject calls this on the first attach only.
     */
    void injectMyTopicsFragment(MyTopicsContentFragment fragment);
}
