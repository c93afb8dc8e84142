/*
 * Turns a loaded stream into an instance of one fixed class: parse reads the whole stream into
 * memory, then hands the bytes and the stored type to a plist deserializer owned by this parser.
 */
package app.config2;

import app.plist.reader.DefaultPlistDeserializer;
import app.plist.reader.PlistDeserializer;

import java.io.InputStream;

import request.Parser;
import streamio.StreamUtils;

/** Parses the loaded bytes into an instance of the given class. */
public class ClassParser<T> implements Parser<T> {

    public final Class<? extends T> type;
    public final PlistDeserializer reader = new DefaultPlistDeserializer();

    public ClassParser(Class<? extends T> clazz) {
        // A null class is rejected here, so parse always has a target type.
        if (clazz == null)
            throw new IllegalArgumentException("clazz == null");

        type = clazz;
    }

    public static <T> ClassParser<T> of(Class<? extends T> clazz) {
        return new ClassParser<T>(clazz);
    }

    @Override
    public T parse(InputStream from) throws Exception {
        byte[] bytes = StreamUtils.readFully(from);
        return reader.deserialize(type, bytes);
    }
}
