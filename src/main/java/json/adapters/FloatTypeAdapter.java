/*
 * Parses String.valueOf(input) as a Float for boxed or primitive float targets. Text beyond float
 * range, such as "1e40", becomes Infinity rather than failing.
 */
package json.adapters;

import core.ValueAdapter;

public class FloatTypeAdapter extends ValueAdapter<Float> {
    @Override
    public boolean supports(Class<?> baseType) {
        return baseType == Float.class || baseType == Float.TYPE;
    }

    @Override
    public Float convert(Object input) throws Exception {
        return Float.valueOf(String.valueOf(input));
    }
}
