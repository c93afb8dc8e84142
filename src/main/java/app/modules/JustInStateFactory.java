/*
 * Static provider that collects the JustIn screen's dependencies from the caller and lets
 * JustInModule build the state; it keeps no state of its own.
 */
package app.modules;

import androidx.compose.material3.SnackbarHostState;
import app.coroutine.ClosableScope;
import justin2.JustInState;
import app.topappbar.TitleSource;
import justin.JustInRepository;
import justin.JustInSink;
import justin.JustInStateStore;
import justin.TeaserOptions;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class JustInStateFactory implements ComponentProvider {
    /**
     * Assembles the JustInState from seven dependencies. They are forwarded positionally, so this
     * order must match createJustInViewModel's parameters; the result goes through
     * ComponentFactory.checkNotNull.
     */
    public static JustInState provide(JustInModule module,
            ClosableScope scope,
            JustInRepository repository,
            JustInStateStore stateStore,
            JustInSink delegate,
            TitleSource titleSource,
            SnackbarHostState snackbarHostState,
            TeaserOptions options) {
        // The delegate is the sink from JustInSinkFactory, and options is the TeaserOptions from
        // TeaserOptionsFactory; the caller supplies both, and nothing is built here.
        return ComponentFactory.checkNotNull(module.createJustInViewModel(scope,
                repository,
                stateStore,
                delegate,
                titleSource,
                snackbarHostState,
                options));
    }
}
