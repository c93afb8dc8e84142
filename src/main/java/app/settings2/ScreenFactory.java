/*
 * Captures a SettingsState, a ThemeType and a set of callbacks so that a settings screen can be
 * rendered later through a two-argument function. Each constructor argument goes into a final
 * field. invoke passes the stored references to SettingsScreen.settingsScreen in constructor
 * order, then calls the returned function at once with the Composer and Integer it receives.
 * Nothing is copied or checked, so null arguments flow straight through.
 */
package app.settings2;

import androidx.compose.runtime.Composer;

import app.preferences.ThemeType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Implements Kotlin's Function2 over Object, so callers see an erased signature; the real argument
 * types are enforced only by the casts inside invoke.
 */
public final class ScreenFactory implements Function2<Object, Object, Object> {
    public final SettingsState scope;
    /**
     * Each Function0<Unit> here is a no-argument callback that this class holds and forwards but
     * never invokes itself.
     */
    public final Function0<Unit> repository;
    public final Function0<Unit> dispatcher;
    public final Function0<Unit> navigator;
    public final Function0<Unit> analytics;
    public final Function0<Unit> config;
    public final ThemeType resources;
    public final Function0<Unit> cache;
    public final Function0<Unit> prefs;
    public final Function0<Unit> session;
    public final Function0<Unit> clock;
    public final Function0<Unit> logger;
    public final Function0<Unit> network;
    public final Function0<Unit> mapper;
    public final Function0<Unit> parser;
    public final Function0<Unit> formatter;
    public final Function0<Unit> validator;
    public final Function0<Unit> tracker;
    /**
     * One of two Function1<Boolean, Unit> callbacks. It fills the nineteenth slot, between tracker
     * and store, while callback is the twenty-sixth and last argument forwarded.
     */
    public final Function1<Boolean, Unit> listener;
    public final Function0<Unit> store;
    public final Function0<Unit> provider;
    public final Function0<Unit> router;
    public final Function0<Unit> binder;
    public final Function0<Unit> observer;
    public final Function0<Unit> worker;
    public final Function1<Boolean, Unit> callback;
    /**
     * The four int fields are stored with no range check; zero or negative values are kept as
     * given.
     */
    public final int pageSize;
    public final int pageIndex;
    public final int maxItems;
    public final int flags;

    /**
     * Plain assignment with no null checks or defaults; because every field is final, the instance
     * keeps these same references for its whole life.
     */
    public ScreenFactory(SettingsState scope, Function0<Unit> repository, Function0<Unit> dispatcher, Function0<Unit> navigator, Function0<Unit> analytics, Function0<Unit> config, ThemeType resources, Function0<Unit> cache, Function0<Unit> prefs, Function0<Unit> session, Function0<Unit> clock, Function0<Unit> logger, Function0<Unit> network, Function0<Unit> mapper, Function0<Unit> parser, Function0<Unit> formatter, Function0<Unit> validator, Function0<Unit> tracker, Function1<Boolean, Unit> listener, Function0<Unit> store, Function0<Unit> provider, Function0<Unit> router, Function0<Unit> binder, Function0<Unit> observer, Function0<Unit> worker, Function1<Boolean, Unit> callback, int pageSize, int pageIndex, int maxItems, int flags) {

        this.scope = scope;
        this.repository = repository;
        this.dispatcher = dispatcher;
        this.navigator = navigator;
        this.analytics = analytics;
        this.config = config;
        this.resources = resources;
        this.cache = cache;
        this.prefs = prefs;
        this.session = session;
        this.clock = clock;
        this.logger = logger;
        this.network = network;
        this.mapper = mapper;
        this.parser = parser;
        this.formatter = formatter;
        this.validator = validator;
        this.tracker = tracker;
        this.listener = listener;
        this.store = store;
        this.provider = provider;
        this.router = router;
        this.binder = binder;
        this.observer = observer;
        this.worker = worker;
        this.callback = callback;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.maxItems = maxItems;
        this.flags = flags;
}


    /**
     * Builds a fresh settingsScreen function on every call instead of caching one, invokes it at
     * once and returns its result.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Forwarding is purely positional. Adding or reordering a constructor parameter requires
        // the same change here and in settingsScreen's signature, or values land in the wrong
        // slots. p1 must be a Composer and p2 an Integer, or a ClassCastException is thrown; null
        // passes both casts.
        return SettingsScreen.settingsScreen(
                scope,
                repository,
                dispatcher,
                navigator,
                analytics,
                config,
                resources,
                cache,
                prefs,
                session,
                clock,
                logger,
                network,
                mapper,
                parser,
                formatter,
                validator,
                tracker,
                listener,
                store,
                provider,
                router,
                binder,
                observer,
                worker,
                callback).invoke((Composer) p1, (Integer) p2);
    }
}
