/*
 * Holds the stories SDK's settings in one process-wide instance that the host app fills through
 * init and other code reads through getInstance. Until init runs, the account id, API key and base
 * URL are empty strings and the background is black. getDatabase needs init to have run first,
 * because context is lateinit. Listeners are nullable fields, and notifyAction forwards to the
 * SdkListener only if one is set.
 */
package sdk

import android.content.Context
import android.graphics.Color
import com.calbedex.android_sdk.db.StorifymeDatabase
import util.Preferences

/** The stories SDK's settings and listeners, given once by the host app through init. */
class SdkConfig private constructor() {
    private lateinit var context: Context
    private var accountId = ""
    private var apiKey = ""
    private var baseUrl = ""
    private var backgroundColor = Color.BLACK
    private var listener: SdkListener? = null
    private var shareListener: ShareListener? = null
    private var storyEventListener: StoryEventListener? = null

    /** baseUrl is the stories back-end, ending with a slash. */
    fun init(context: Context, accountId: String, apiKey: String, baseUrl: String, backgroundColor: Int = Color.BLACK) {
        // The application context is kept, not the caller's, so this process-wide instance holds
        // no activity that was passed in.
        this.context = context.applicationContext
        this.accountId = accountId
        this.apiKey = apiKey
        this.baseUrl = baseUrl
        this.backgroundColor = backgroundColor
        Preferences.init(context)
    }

    fun getAccountId() = accountId

    fun getApiKey() = apiKey

    fun getBaseUrl() = baseUrl

    fun getBackgroundColor() = backgroundColor

    /**
     * Called before init, this throws UninitializedPropertyAccessException, since context has no
     * value yet.
     */
    fun getDatabase() = StorifymeDatabase.getDatabase(context)

    fun getListener() = listener

    fun setListener(listener: SdkListener) {
        this.listener = listener
    }

    fun setShareListener(shareListener: ShareListener) {
        this.shareListener = shareListener
    }

    fun getStoryEventListener() = storyEventListener

    fun setStoryEventListener(storyEventListener: StoryEventListener?) {
        this.storyEventListener = storyEventListener
    }

    /** A story's call to action was used. */
    fun notifyAction() {
        listener?.onAction()
    }

    companion object {
        @JvmField
        val instance = SdkConfig()

        fun getInstance() = instance
    }
}
