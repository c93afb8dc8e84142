package app.plist.reader;

import ch.nth.simpleplist.parser.PlistParseException;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads typed values from a plist through a PlistReader. Each read targets either the root
 * dictionary or a sub-dictionary chosen by a PlistScope. Scopes are resolved against the root only
 * when first used, and the result is cached, so repeated reads in one scope reuse a single
 * resolution. The flexible flag on boolean and numeric reads chooses between the reader's strict
 * type check and its fallback that parses the node's text.
 */
public class PlistBinder {

	public final NSDictionary root;
	public final PlistReader reader;

	/**
	 * Maps each scope to its resolved dictionary, matched by PlistScope equality. It is never
	 * cleared, so entries stay valid only while the root's contents stay unchanged.
	 */
	public final Map<PlistScope, NSDictionary> readersByKey;

	public PlistBinder(NSDictionary root) {
		this.readersByKey = new HashMap<PlistScope, NSDictionary>();

		this.root = root;
		this.reader = new PlistReader();
	}

	public NSArray readArray(String property, PlistScope scope)
			throws PlistParseException {
		return reader.readArray(property, getDictionary(scope));
	}

	public boolean readBoolean(String property, PlistScope scope, boolean flexible)
			throws PlistParseException {
		// With flexible set, a string node such as "TRUE" is accepted as well as a real boolean.
		if (flexible) {
			return reader.readBooleanFlexible(property, getDictionary(scope));
		} else {
			return reader.readBoolean(property, getDictionary(scope));
		}

	}

	public NSDictionary readDictionary(String property,
			PlistScope scope) throws PlistParseException {
		return reader.readDictionary(property, getDictionary(scope));
	}

	public double readDouble(String property, PlistScope scope, boolean flexible)
			throws PlistParseException {
		if (flexible) {
			return reader.readDoubleFlexible(property, getDictionary(scope));
		} else {
			return reader.readDouble(property, getDictionary(scope));
		}

	}

	public float readFloat(String property, PlistScope scope, boolean flexible)
			throws PlistParseException {
		if (flexible) {
			return reader.readFloatFlexible(property, getDictionary(scope));
		} else {
			return reader.readFloat(property, getDictionary(scope));
		}

	}

	public int readInt(String property, PlistScope scope, boolean flexible)
			throws PlistParseException {
		if (flexible) {
			return reader.readIntFlexible(property, getDictionary(scope));
		} else {
			return reader.readInt(property, getDictionary(scope));
		}
	}

	public Object readObject(String property, PlistScope scope)
			throws PlistParseException {
		return reader.readObject(property, getDictionary(scope));
	}

	/**
	 * A null scope means the root itself. Presence is checked with containsKey, so if a scope's
	 * resolve returns null, that null is cached and resolve is not called again for that scope.
	 */
	public final NSDictionary getDictionary(PlistScope scope) {
		if (scope == null) {
			return root;
		}

		// resolved dictionaries are cached per scope
		if (!readersByKey.containsKey(scope)) {
			readersByKey.put(scope, scope.resolve(root));
		}

		return readersByKey.get(scope);
	}

	public String readString(String property, PlistScope scope)
			throws PlistParseException {
		return reader.readString(property, getDictionary(scope));
	}

}
