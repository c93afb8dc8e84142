/*
 * Member-injection entry point that HiltFragment casts its generated component to.
 */
package app.inject.fragment;

public interface FragmentInjector {
  void injectFragment(BlackBackgroundFragment blackBackgroundFragment);
}
