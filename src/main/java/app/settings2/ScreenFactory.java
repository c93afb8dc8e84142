package app.settings2;

import a1.k_2;

import app.preferences.ThemeType;

/**
 * Callback with two arguments that forwards all captured fields, then both call arguments, to
 * SettingsScreen.settingsScreen.
 */
public final class ScreenFactory implements c20.p_2 {
    public final SettingsState scope;
    public final c20.a_2 repository;
    public final c20.a_2 dispatcher;
    public final c20.a_2 navigator;
    public final c20.a_2 analytics;
    public final c20.a_2 config;
    public final ThemeType resources;
    public final c20.a_2 cache;
    public final c20.a_2 prefs;
    public final c20.a_2 session;
    public final c20.a_2 clock;
    public final c20.a_2 logger;
    public final c20.a_2 network;
    public final c20.a_2 mapper;
    public final c20.a_2 parser;
    public final c20.a_2 formatter;
    public final c20.a_2 validator;
    public final c20.a_2 tracker;
    public final c20.l_2 listener;
    public final c20.a_2 store;
    public final c20.a_2 provider;
    public final c20.a_2 router;
    public final c20.a_2 binder;
    public final c20.a_2 observer;
    public final c20.a_2 worker;
    public final c20.l_2 callback;
    public final int pageSize;
    public final int pageIndex;
    public final int maxItems;
    public final int flags;

    /**
     * Stores every argument unchanged. The four ints are held as given, with no range checks, so a
     * negative pageIndex or zero pageSize reaches settingsScreen as is.
     */
    public ScreenFactory(SettingsState scope, c20.a_2 repository, c20.a_2 dispatcher, c20.a_2 navigator, c20.a_2 analytics, c20.a_2 config, ThemeType resources, c20.a_2 cache, c20.a_2 prefs, c20.a_2 session, c20.a_2 clock, c20.a_2 logger, c20.a_2 network, c20.a_2 mapper, c20.a_2 parser, c20.a_2 formatter, c20.a_2 validator, c20.a_2 tracker, c20.l_2 listener, c20.a_2 store, c20.a_2 provider, c20.a_2 router, c20.a_2 binder, c20.a_2 observer, c20.a_2 worker, c20.l_2 callback, int pageSize, int pageIndex, int maxItems, int flags) {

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


    @Override
    public final Object q(Object p1, Object p2) {
        // Forwarding is purely positional. Adding or reordering a constructor parameter requires
        // the same change here and in settingsScreen's signature, or values land in the wrong
        // slots. p1 must be a k_2 and p2 an Integer, or a ClassCastException is thrown; null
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
                callback,
                pageSize,
                pageIndex,
                maxItems,
                flags,
                (k_2) p1,
                (Integer) p2);
    }
}
