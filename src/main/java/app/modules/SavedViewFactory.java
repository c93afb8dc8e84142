/*
 * Supplies a SavedView by passing seven dependencies to SavedModule.provideSavedScreenModel, and
 * returns its result through ComponentFactory.checkNotNull.
 */
package app.modules;

import app.coroutine.ClosableScope;
import app.saved2.FeatureConfig;
import app.saved2.SavedRepository;
import app.saved2.SavedScreenHandler;
import app.saved2.TeaserSink;
import features.saved.ui.SavedView;
import saveditem.SavedItemRepository;
import teaser.TeaserData;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class SavedViewFactory implements ComponentProvider {
    public static SavedView provide(SavedModule module,
            ClosableScope scope,
            SavedRepository savedRepository,
            SavedScreenHandler handler,
            TeaserSink tracker,
            SavedItemRepository itemRepository,
            TeaserData teaserData,
            FeatureConfig config) {
        // Arguments go positionally in declaration order, so any reordering must track
        // provideSavedScreenModel's signature. The TeaserSink travels as tracker, and the
        // FeatureConfig comes last.
        return ComponentFactory.checkNotNull(module.provideSavedScreenModel(scope,
                savedRepository,
                handler,
                tracker,
                itemRepository,
                teaserData,
                config));
    }
}
