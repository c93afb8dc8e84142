package content

import app.content4.ContentUri
import app.content4.Teaser
import io.reactivex.Single

/**
 * A store for content the user is subscribed to, with an index kept
 * for each subscribed item.
 */
interface TopicSubscriptionStore {
	
	/**
	 * A reactive request for the items to which the user is subscribed.
	 */
	fun getTopics(): Single<List<Teaser>>
	
	/**
	 * Is the user subscribed to the identified content.
	 */
	fun isSubscribed(uri: ContentUri): Boolean
	
	/**
	 * Stores the given [index] for the identified content.
	 *
	 * @param uri the content the index belongs to.
	 * @param index the index to store, may be null.
	 */
	fun setUriIndex(uri: ContentUri, index: Int?)
	
	/**
	 * @return the index stored for the identified content.
	 */
	fun getUriIndex(uri: ContentUri): Int
}
