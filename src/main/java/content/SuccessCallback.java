/*
 * Single-method callback that receives a value of type T on success.
 */
package content;

public interface SuccessCallback<T> {
    void onSuccess(T value);
}
