package pridatia;

import au.net.rentatia.apollo.homescreen.pridatia.PridaTiaActivity;

/**
 * The activity component's injector of PridaTiaActivity (cast to by PridaTiaHiltActivity).
 */
public interface PridaTiaInjector {
    void injectPridaTia(PridaTiaActivity pridaTiaActivity);
}
