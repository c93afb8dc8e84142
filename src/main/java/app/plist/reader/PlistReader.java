package app.plist.reader;

import ch.nth.simpleplist.parser.PlistParseException;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSNumber;
import com.dd.plist.NSObject;

/**
 * Extracts one typed value by key from an NSDictionary and throws PlistParseException when the key
 * is absent or the node has the wrong form. Strict readers accept only the matching node: an
 * array, a dictionary, or an NSNumber of boolean, real or integer type. Flexible readers try the
 * strict reader first and, if it fails, parse the node's toString text, so a value stored as the
 * string "42" still reads as a number. The class keeps no state, so one instance can serve any
 * dictionary.
 */
public class PlistReader {

    public PlistReader() {
    }

    /**
     * A missing key and a non-array node raise different messages, so the message shows whether
     * the key exists.
     */
    public NSArray readArray(String key,NSDictionary root) throws PlistParseException {
        NSObject node = root.get(key);

        if (node == null) {
            throw new PlistParseException("Error parsing array with key: "
                    + key);
        }

        if (node instanceof NSArray) {
            return (NSArray) node;
        } else {
            throw new PlistParseException("Array with key: " + key + " is not a collection!");
        }
    }

    /**
     * Only an NSNumber of boolean type passes. An integer 1 or a string "true" is rejected here,
     * and only readBooleanFlexible accepts the string form.
     */
    public boolean readBoolean(String key,NSDictionary root) throws PlistParseException {
        NSObject node = root.get(key);

        if (node == null) {
            throw new PlistParseException("Error parsing property with key: "
                    + key);
        }

        if (node instanceof NSNumber) {
            NSNumber value = (NSNumber) node;
            // type 2 marks a boolean value
            if (value.type() == 2) {
                return value.boolValue();
            } else {
                throw new PlistParseException("Property with key: " + key + " is not a boolean");
            }
        } else {
            throw new PlistParseException("Property with key: " + key + " is not a boolean");
        }
    }

    /**
     * No separate null check is needed: a missing key gives null, which fails instanceof and ends
     * in the same exception as a node of another type.
     */
    public NSDictionary readDictionary(String key,NSDictionary root)
            throws PlistParseException {
        NSObject node = root.get(key);
        if (node instanceof NSDictionary) {
            return (NSDictionary) node;
        } else {
            throw new PlistParseException(
                    "Error parsing dictionary with key: "
                            + key);
        }
    }

    /**
     * Requires a real-typed number, so an integer node such as 3 is rejected rather than widened
     * to 3.0.
     */
    public double readDouble(String key,NSDictionary root) throws PlistParseException {
        NSObject node = root.get(key);

        if (node == null) {
            throw new PlistParseException("Error parsing property with key: "
                    + key);
        }

        if (node instanceof NSNumber) {
            NSNumber value = (NSNumber) node;
            if (value.isReal()) {
                return value.doubleValue();
            } else {
                throw new PlistParseException("Property with key: " + key + " is not a double");
            }
        } else {
            throw new PlistParseException("Property with key: " + key + " is not a double");
        }
    }

    public float readFloat(String key,NSDictionary root) throws PlistParseException {
        NSObject node = root.get(key);

        if (node == null) {
            throw new PlistParseException("Error parsing property with key: "
                    + key);
        }

        if (node instanceof NSNumber) {
            NSNumber value = (NSNumber) node;
            if (value.isReal()) {
                // The real value is narrowed to float, so digits beyond float precision are lost.
                return value.floatValue();
            } else {
                throw new PlistParseException("Property with key: " + key + " is not a float");
            }
        } else {
            throw new PlistParseException("Property with key: " + key + " is not a float");
        }
    }

    /**
     * The strict error is swallowed and the string path is tried. readBooleanFromString fails only
     * on a missing key, so any present node ends as a boolean: "TRUE" gives true, and a string
     * "yes" or "1" gives false.
     */
    public boolean readBooleanFlexible(String key, NSDictionary root)
            throws PlistParseException {
        try
        {
            return readBoolean(key, root);
        }
        catch (PlistParseException e)
        {
            try
            {
                return readBooleanFromString(key, root);
            }
            catch (PlistParseException e2)
            {
                throw new PlistParseException("Error parsing property with key: "
                        + key);
            }
        }
    }

    /**
     * Both failures are replaced by one generic message, so the caller cannot tell a missing key
     * from text that does not parse.
     */
    public double readDoubleFlexible(String key,NSDictionary root)
            throws PlistParseException {
        try
        {
            return readDouble(key, root);
        }
        catch (PlistParseException e)
        {
            try
            {
                return readDoubleFromString(key, root);
            }
            catch (PlistParseException e2)
            {
                throw new PlistParseException("Error parsing property with key: "
                        + key);
            }
        }
    }

    /**
     * Works the same way as readDoubleFlexible, but through the float readers.
     */
    public float readFloatFlexible(String key,NSDictionary root) throws PlistParseException {
        try
        {
            return readFloat(key, root);
        }
        catch (PlistParseException e)
        {
            try
            {
                return readFloatFromString(key, root);
            }
            catch (PlistParseException e2)
            {
                throw new PlistParseException("Error parsing property with key: "
                        + key);
            }
        }
    }

    /**
     * Example: a string node "12" fails the strict integer check and then parses to 12, while
     * "12.0" fails both checks and throws.
     */
    public int readIntFlexible(String key,NSDictionary root)
            throws PlistParseException {
        try
        {
            return readInt(key, root);
        }
        catch (PlistParseException e)
        {
            try
            {
                return readIntFromString(key, root);
            }
            catch (PlistParseException e2)
            {
                throw new PlistParseException("Error parsing property with key: "
                        + key);
            }
        }
    }

    /**
     * Only integer-typed numbers pass, so a real such as 2.0 is rejected even though it holds a
     * whole value.
     */
    public int readInt(String key,NSDictionary root) throws PlistParseException {
        NSObject node = root.get(key);

        if (node == null) {
            throw new PlistParseException("Error parsing property with key: "
                    + key);
        }

        if (node instanceof NSNumber) {
            NSNumber value = (NSNumber) node;
            // type 0 marks an integer value
            if (value.type() == 0) {
                return value.intValue();
            } else {
                throw new PlistParseException("Property with key: " + key + " is not a integer");
            }
        } else {
            throw new PlistParseException("Property with key: " + key + " is not a integer");
        }
    }

    /**
     * Unlike the typed readers, this accepts any kind of node and returns dd-plist's plain Java
     * form of it, so callers must check the returned type.
     */
    public Object readObject(String key,NSDictionary root) throws PlistParseException {
        NSObject node = root.get(key);

        if (node == null) {
            throw new PlistParseException("Error parsing property with key: "
                    + key);
        }

        return node.toJavaObject();
    }

    /**
     * Compares the node text with "true", ignoring case, and returns false for any other text
     * instead of throwing.
     */
    public boolean readBooleanFromString(String key,NSDictionary root)
            throws PlistParseException {
        NSObject node = root.get(key);

        if (node == null) {
            throw new PlistParseException("Error parsing property with key: "
                    + key);
        }

        return "true".equalsIgnoreCase(node.toString());
    }

    /**
     * Double.parseDouble trims surrounding whitespace and also accepts forms such as "1e3" or
     * "NaN", so " 2.5 " reads as 2.5.
     */
    public double readDoubleFromString(String key,NSDictionary root)
            throws PlistParseException {
        NSObject node = root.get(key);

        if (node == null) {
            throw new PlistParseException("Error parsing property with key: "
                    + key);
        }

        try
        {
            return Double.parseDouble(node.toString());
        }
        catch (NumberFormatException e)
        {
            throw new PlistParseException("Property with key: " + key + " is not a double");
        }
    }

    /**
     * Float.parseFloat follows the same parsing rules as readDoubleFromString, then rounds to
     * float precision.
     */
    public float readFloatFromString(String key,NSDictionary root)
            throws PlistParseException {
        NSObject node = root.get(key);

        if (node == null) {
            throw new PlistParseException("Error parsing property with key: "
                    + key);
        }

        try
        {
            return Float.parseFloat(node.toString());
        }
        catch (NumberFormatException e)
        {
            throw new PlistParseException("Property with key: " + key + " is not a float");
        }
    }

    /**
     * Integer.parseInt neither trims whitespace nor accepts a fraction, so " 7" and "7.0" both
     * fail. Text beyond int range, such as "3000000000", fails too.
     */
    public int readIntFromString(String key,NSDictionary root) throws PlistParseException {
        NSObject node = root.get(key);

        if (node == null) {
            throw new PlistParseException("Error parsing property with key: "
                    + key);
        }

        try
        {
            return Integer.parseInt(node.toString());
        }
        catch (NumberFormatException e)
        {
            throw new PlistParseException("Property with key: " + key + " is not a integer");
        }
    }

    /**
     * Returns the toString of whatever node is present, so a number or a dictionary yields text
     * rather than an error; only a missing key throws.
     */
    public String readString(String key,NSDictionary root) throws PlistParseException {
        NSObject node = root.get(key);

        if (node == null) {
            throw new PlistParseException("Error parsing property with key: "
                    + key);
        }

        return node.toString();
    }

}
