package core;

/**
 * Converts a raw JSON value to one Java type. An adapter is picked by {@link #supports(Class)}.
 */
public abstract class ValueAdapter<T> {

    /** Whether this adapter produces values of the given type. */
    public abstract boolean supports(Class<?> baseType);

    /** Converts the raw value; throws when the value can't be read as T. */
    public abstract T convert(Object input) throws Exception;
}
