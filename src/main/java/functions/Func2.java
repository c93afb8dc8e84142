/*
 * Function of two arguments that returns R, invoked through apply rather than call.
 */
package functions;

public interface Func2<T1, T2, R> {
    R apply(T1 t1, T2 t2);
}
