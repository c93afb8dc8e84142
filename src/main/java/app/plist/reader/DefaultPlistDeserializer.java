package app.plist.reader;

/**
 * The deserializer the app uses: property lists given as bytes (XML, binary or ASCII).
 */
public class DefaultPlistDeserializer extends BytesPlistDeserializer {
}
