/*
 * Member-injection entry point that HiltBottomSheet casts its generated component to for
 * NordaDexFragment.
 */
package nordadex;

public interface ComponentInjector {
  void inject(NordaDexFragment nordaDexFragment);
}
