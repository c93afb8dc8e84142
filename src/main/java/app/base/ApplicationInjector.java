/*
 * Declares the single call a component uses to inject an ApolloApplication.
 */
package app.base;

import au.net.rentatia.apollo.base.ApolloApplication;

/** Injects the application. */
public interface ApplicationInjector {
  void inject(ApolloApplication application);
}
