package ch.nth.simpleplist.parser;

/**
 * Stand-in for the simple-plist library's parse exception (the library is not served): thrown when
 * a property list can't be read or bound.
 */
public class PlistParseException extends Exception {

    public PlistParseException(String message) {
        super(message);
    }
}
