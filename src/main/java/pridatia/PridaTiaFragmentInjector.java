package pridatia;

/**
 * The fragment component's injector of PridaTiaFragment (cast to by PridaTiaHiltFragment).
 */
public interface PridaTiaFragmentInjector {
    void injectPridaTiaFragment(PridaTiaFragment pridaTiaFragment);
}
