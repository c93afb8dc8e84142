package app.plist.reader;

import ch.nth.simpleplist.parser.PlistParseException;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * Binds the root dictionary to a new instance of a class: each instance field, of the class and its
 * superclasses, takes the value stored under its own name. Keys that are missing leave the field's
 * default; a value of the wrong type throws PlistParseException naming the key.
 */
public class PlistMapper {

    public final NSDictionary root;
    public final PlistBinder binder;

    public PlistMapper(NSDictionary root) {
        this.root = root;
        this.binder = new PlistBinder(root);
    }

    public <T> T map(Class<T> clazz) throws PlistParseException {
        T instance;
        try {
            instance = clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new PlistParseException("Can't create " + clazz.getName());
        }
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || !root.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(instance, read(field.getName(), field.getType()));
                } catch (IllegalAccessException e) {
                    throw new PlistParseException("Can't set property with key: " + field.getName());
                }
            }
        }
        return instance;
    }

    private Object read(String key, Class<?> type) throws PlistParseException {
        if (type == String.class) {
            return binder.readString(key, null);
        } else if (type == int.class || type == Integer.class) {
            return binder.readInt(key, null, true);
        } else if (type == boolean.class || type == Boolean.class) {
            return binder.readBoolean(key, null, true);
        } else if (type == double.class || type == Double.class) {
            return binder.readDouble(key, null, true);
        } else if (type == float.class || type == Float.class) {
            return binder.readFloat(key, null, true);
        } else if (type == NSDictionary.class) {
            return binder.readDictionary(key, null);
        } else if (type == NSArray.class) {
            return binder.readArray(key, null);
        } else if (root.get(key) instanceof NSDictionary && !Map.class.isAssignableFrom(type)) {
            // A nested dictionary binds to a field of its own class in the same way.
            return new PlistMapper((NSDictionary) root.get(key)).map(type);
        }
        Object value = binder.readObject(key, null);
        if (value != null && !type.isInstance(value)) {
            throw new PlistParseException("Property with key: " + key + " is not a " + type.getSimpleName());
        }
        return value;
    }
}
