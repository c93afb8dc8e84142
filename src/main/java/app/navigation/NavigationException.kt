/*
 * Wraps a failure raised while carrying out a navigation request.
 */
package app.navigation

class NavigationException(request: NavigationRequest, cause: Throwable) :
    Error("Could not perform navigation for request $request", cause)
