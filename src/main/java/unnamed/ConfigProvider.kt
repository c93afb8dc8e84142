package unnamed

import android.annotation.SuppressLint
import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * What ConfigActionInvokerProvider works on, registered by the application at start: the config
 * actions a verified caller may invoke by key, and the signers it trusts (those of the app).
 */
@SuppressLint("StaticFieldLeak")
object ConfigProvider {

    /** An action run with the caller's parameters. */
    class Action(private val key: String, private val run: suspend (Map<String, String>) -> Unit) {
        fun key(): String = key

        suspend fun invoke(params: Map<String, String>) = run(params)
    }

    /** Runs the registered actions by key. */
    class ConfigStore(private val actions: List<Action>) {
        suspend fun invokeAction(key: String, params: Map<String, String>) {
            actions.first { it.key() == key }.invoke(params)
        }
    }

    private var context: Context? = null
    private var actions: List<Action>? = null

    fun register(context: Context, actions: List<Action>) {
        this.context = context.applicationContext
        this.actions = actions
    }

    fun getConfigActions(): List<Action>? = actions

    fun getConfigStore(): ConfigStore? = actions?.let(::ConfigStore)

    fun getTrustedSigners(): Set<String> =
        context?.let { VerifiedCaller.signersOf(it, it.packageName) }.orEmpty()

    fun getDispatcherIO(): CoroutineDispatcher = Dispatchers.IO
}
