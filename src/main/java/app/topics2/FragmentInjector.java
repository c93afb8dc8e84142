/*
 * HiltFragment casts its generated component to this type and calls inject to fill a
 * TopicsFragment's dependencies.
 */
package app.topics2;

public interface FragmentInjector {
    void inject(TopicsFragment frag);
}
