package app.support

import analytics.events.NavArgs
import analytics2.ContentSource
import analytics2.ContentType

object ContentUriBuilder {
    fun buildContentUri(args: NavArgs, contentSourceKey: String, contentTypeKey: String, idKey: String ) : String? {
        // hasRequiredKeys has already confirmed that both fromValue lookups return non-null, so
        // the !! assertions below hold. For example, an id value of 42 ends the string with "/42".
        return if (hasRequiredKeys(args, contentSourceKey, contentTypeKey, idKey))
            ContentSource.fromValue(args.bundle.get(contentSourceKey).toString())!!.value +
                    "://" +
                    ContentType.fromValue(args.bundle.get(contentTypeKey).toString())!!.value +
                    "/" +
                    args.bundle.get(idKey).toString()
        else
            null
    }

    /**
     * Bundle values are untyped, so each one is converted with toString before lookup; the id is
     * only checked for presence.
     */
    fun hasRequiredKeys(args: NavArgs, contentSourceKey: String, contentTypeKey: String, idKey: String) : Boolean {
        return (
                args.bundle.get(contentTypeKey) != null && ContentType.fromValue(args.bundle.get(contentTypeKey).toString())!= null &&
                        args.bundle.get(contentSourceKey) != null && ContentSource.fromValue(args.bundle.get(contentSourceKey).toString()) != null &&
                        args.bundle.get(idKey) != null
                )
    }
}
