/*
 * Captures sections, a ContentTypeMapper, a NordaDexTeaser, a Context and several other objects so
 * a dialog action can be handled later through a one-argument function. invoke hands all eleven
 * stored fields, in constructor order, to BottomSheetScreen.onDialogAction, followed by its single
 * argument cast to Integer, and returns whatever that call returns.
 */
package nordadex;

import a1.k1_2;

import android.content.Context;

import androidx.lifecycle.r0_2;

import app.navigation3.NordaDexTeaser;

import java.util.List;

public final class ScreenInvoker implements c20.l_2 {
    /**
     * A raw List with no element type, so nothing here checks what the sections contain.
     */
    public final List sections;
    public final ContentTypeMapper repository;
    public final NordaDexTeaser settings;
    public final c20.a_2 scope;
    public final c20.a_2 dispatcher;
    public final r0_2 lifecycleOwner;
    public final Context context;
    public final c20.a_2 clock;
    public final k1_2 cache;
    public final k1_2 logger;
    public final k1_2 tracker;

    /**
     * Stores each argument as given, without copying the list or checking for null.
     */
    public ScreenInvoker(List sections, ContentTypeMapper repository, NordaDexTeaser settings, c20.a_2 scope, c20.a_2 dispatcher, r0_2 lifecycleOwner, Context context, c20.a_2 clock, k1_2 cache, k1_2 logger, k1_2 tracker) {

        this.sections = sections;
        this.repository = repository;
        this.settings = settings;
        this.scope = scope;
        this.dispatcher = dispatcher;
        this.lifecycleOwner = lifecycleOwner;
        this.context = context;
        this.clock = clock;
        this.cache = cache;
        this.logger = logger;
        this.tracker = tracker;
}

    /**
     * A non-Integer argument throws ClassCastException; null passes the cast and reaches
     * onDialogAction as null.
     */
    @Override
    public final Object invoke(Object p1) {
        return BottomSheetScreen.onDialogAction(
                sections,
                repository,
                settings,
                scope,
                dispatcher,
                lifecycleOwner,
                context,
                clock,
                cache,
                logger,
                tracker,
                (Integer) p1);
    }
}
