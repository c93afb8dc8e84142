package home

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import app.error.MessageType
import app.resources.BoolIds
import au.net.rentatia.apollo.homescreen.HomeScreenActivity
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts

/**
 * Base of HomeScreenActivity: builds its activity component once the context is available and
 * injects its fields, and gives the home shell its layout checks and transient messages.
 */
abstract class BaseHomeActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var savedStateHandleHolder: SavedStateHandleHolder? = null
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    protected open fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as HomeInjector)
                .injectHomeScreenActivity(UnsafeCasts.unsafeCast<HomeScreenActivity>(this))
        }
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            savedStateHandleHolder = componentManager.savedStateHandleHolder.also {
                if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    fun isTablet(): Boolean = resources.getBoolean(BoolIds.is_tablet)

    /**
     * Shows [messageType] as a snackbar over the screen's message anchor (ScreenPlugin.getPlaceSnacker),
     * or over the content when it has none. With [autoDismiss] the message goes after its display
     * time; otherwise it stays until dismissed. [onAction] is the message button, if it has one.
     */
    fun showMessage(messageType: MessageType, onAction: View.OnClickListener?, autoDismiss: Boolean) {
        val anchor = (this as? ScreenPlugin)?.getPlaceSnacker()
            ?: ActivityCompat.requireViewById<View>(this, android.R.id.content)
        val text = messageType.messageString ?: getString(messageType.message)
        val duration = if (autoDismiss) messageType.displayTime else Snackbar.LENGTH_INDEFINITE
        Snackbar.make(anchor, text, duration).apply {
            if (onAction != null && messageType.buttonText != 0) setAction(messageType.buttonText, onAction)
        }.show()
    }
}
