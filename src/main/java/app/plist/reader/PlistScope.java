package app.plist.reader;

import com.dd.plist.NSDictionary;

/**
 * Names a sub-dictionary of the root that values are read from. Used as a map key, so equal
 * scopes resolve once.
 */
public interface PlistScope {

    /** The dictionary of this scope inside root, or null when root has none. */
    NSDictionary resolve(NSDictionary root);
}
