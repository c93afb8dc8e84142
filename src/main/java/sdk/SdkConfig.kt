package sdk

import android.content.Context
import android.graphics.Color
import util.Preferences

/** The stories SDK's settings, given once by the host app through init. */
class SdkConfig private constructor() {
    private var accountId = ""
    private var apiKey = ""
    private var baseUrl = ""
    private var backgroundColor = Color.BLACK
    private var listener: SdkListener? = null

    /** baseUrl is the stories back-end, ending with a slash. */
    fun init(context: Context, accountId: String, apiKey: String, baseUrl: String, backgroundColor: Int = Color.BLACK) {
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

    fun getListener() = listener

    fun setListener(listener: SdkListener) {
        this.listener = listener
    }

    companion object {
        private val INSTANCE: SdkConfig by lazy { SdkConfig() }

        fun getInstance() = INSTANCE
    }
}
