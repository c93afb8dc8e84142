/*
 * The injection call HiltFragment.inject makes on its generated component.
 */
package topstories;

public interface Injector {
    void inject(TopStoriesFragment fragment);
}
