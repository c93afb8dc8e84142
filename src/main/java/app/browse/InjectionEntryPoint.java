/*
 * Entry point through which the component injects a BrowseComposeFragment's members.
 */
package app.browse;

public interface InjectionEntryPoint {
    void inject(BrowseComposeFragment browseComposeFragment);
}
