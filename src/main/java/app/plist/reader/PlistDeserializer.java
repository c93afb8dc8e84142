package app.plist.reader;

import ch.nth.simpleplist.parser.PlistParseException;

/**
 * Reads a property list and binds it to a new instance of the given class.
 */
public interface PlistDeserializer {

    <T> T deserialize(Class<T> clazz, byte[] source) throws PlistParseException;
}
