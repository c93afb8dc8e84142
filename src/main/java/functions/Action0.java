/*
 * Callback that takes no arguments and returns nothing, invoked through call.
 */
package functions;

public interface Action0 {
    void call();
}
