package au.net.rentatia.apollo.articlescreen;

import au.net.rentatia.apollo.base.BaseActivity;

import unnamed.ActivityComponentManager;
import unnamed.ContextListener;
import unnamed.GeneratedComponentManager;
import unnamed.HiltViewModels;
import unnamed.ViewModelProvider;

public abstract class Hilt_ArticleActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * volatile is needed for the double-checked lock in g(), so other threads never see a partly
     * built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_ArticleActivity() {
        addOnContextAvailableListener(new ContextListener(this));
    }

    @Override
    public final Object g() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.g();
    }

    @Override
    public ViewModelProvider.b getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models are created through HiltViewModels.
        return HiltViewModels.createFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
