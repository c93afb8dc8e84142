package app.modules;

import app.coroutine.ClosableScope;
import app.foryou.preview.FendeVanState;
import app.fendevan.MineDorActions;
import app.fendevan.MineDorView;
import app.fendevan.FendeVanRepository;
import app.fendevan.TeaserOptionsState;
import ic.Authentication;
import teaser.TeaserData;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class FendeVanStateFactory implements ComponentProvider {
    /**
     * Assembles the FendeVanState from eight dependencies, including the
     * androidx.lifecycle.r0_2 handle and authentication. They are passed positionally to
     * provideFendeVanViewModel, so this order must track that method's parameters.
     */
    public static FendeVanState provide(FendeVanModule module,
            ClosableScope scope,
            FendeVanRepository repository,
            androidx.lifecycle.r0_2 savedStateHandle,
            MineDorActions actions,
            MineDorView analyticsTracker,
            TeaserData teaserData,
            TeaserOptionsState preferences,
            Authentication authentication) {
        return ComponentFactory.checkNotNull(module.provideFendeVanViewModel(scope,
                repository,
                savedStateHandle,
                actions,
                analyticsTracker,
                teaserData,
                preferences,
                authentication));
    }
}
