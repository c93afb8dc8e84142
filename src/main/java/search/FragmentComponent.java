/*
 * Component interface with one method that injects members into a SearchFragment.
 */
package search;

public interface FragmentComponent {
    void inject(SearchFragment searchFragment);
}
