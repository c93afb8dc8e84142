package app.plist.reader;

import ch.nth.simpleplist.parser.PlistParseException;

import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;

/**
 * Turns plist bytes into an object of the requested class. The dd-plist parser reads the bytes,
 * the root must be a dictionary, and PlistMapper then maps that dictionary onto the class.
 */
public class BytesPlistDeserializer implements PlistDeserializer {

	@Override
	public <T> T deserialize(Class<T> clazz, byte[] source)
			throws PlistParseException {
		if (source == null) {
			throw new PlistParseException("Source byte array is null");
		}

		NSDictionary root;

		try {
			// The cast sits inside the try block. A root that is not a dictionary therefore raises
			// the same PlistParseException as any parse error, and the original cause is dropped.
			root = (NSDictionary) PropertyListParser.parse(source);

		} catch (Exception e) {
			throw new PlistParseException("Source byte array parsing exception");
		}

		return parseAs(clazz, root);
	}

	public final <T> T parseAs(Class<T> clazz, NSDictionary root)
			throws PlistParseException {
		PlistMapper mapper = new PlistMapper(root);

		return mapper.map(clazz);
	}
}
