/*
 * Gives activities one shared way to show user messages and to react to connectivity. showMessage
 * moves to the main thread and hands off to showAlertDialog, which shows a snackbar when
 * getSnackbarAnchor returns a view and otherwise reuses or builds the single alertDialog.
 * currentSnacker and alertDialog hold what is on screen, so dismissCurrentMessage and onDestroy
 * can clear it. onResume shows a stored pending message once, registers networkCallback (onPause
 * unregisters it), and then either runs OnlineRunnable or shows the no-internet snackbar.
 * Listeners added through addConnectionListener hear each connectivity broadcast until onStop
 * unregisters the receiver.
 */
package au.net.rentatia.apollo.base;

import android.AbcApplication.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import au.net.rentatia.customview.snacker.BaseTransientBottomBar;
import au.net.rentatia.customview.snacker.Snacker;
import au.net.rentatia.customview.snacker.SnackerContentLayout;

import app.analytics.PreferenceTarget;
import app.error.MessageType;
import app.preferences.AppPreferences;
import app.preferences.PendingMessage;
import app.preferences.PreferencesStore;

import com.google.gson.GsonBuilder;
import com.google.gson.internal.Primitives;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlertClickListener;
import unnamed.Analytics;
import unnamed.ConnectionAware;
import unnamed.ConnectionListener;
import unnamed.ConnectivityCallback;
import unnamed.DialogShowListener;
import unnamed.MessageCallback;
import unnamed.OnlineRunnable;
import unnamed.SnackerActionListener;

/**
 * Base activity for Apollo activities. Provides common functionality
 * such as network connectivity checking & handling.
 */
public abstract class BaseActivity extends AppCompatActivity implements ConnectionAware
{

    public static final int NO_FLAGS = 0;
    /**
     * The one dialog that showAlertDialog reuses for every message; it is null until first built
     * and after dismissCurrentMessage or onDestroy clears it.
     */
    public AlertDialog alertDialog;

    /**
     * Set only when showSnackbar's tryShow succeeds; dismissCurrentMessage dismisses it and sets
     * it back to null.
     */
    public Snacker currentSnacker;
    /**
     * Created and registered by the first addConnectionListener call; onStop unregisters it and
     * resets it to null, so a later add registers a fresh one.
     */
    public ConnectivityReceiver connectivityReceiver;
    /**
     * Created lazily and never pruned here; the receiver skips null entries when it notifies.
     */
    public List<ConnectionListener> connectionListeners;

    /**
     * Built in onCreate, registered in onResume, unregistered in onPause and dropped in onDestroy.
     */
    public ConnectivityCallback networkCallback;

    /**
     * Should be implemented and return the view to anchor to for snackbars.
     * Used to display the snackbars in a specific place (eg. above navigation tabs).
     *
     * @return Anchor to anchor to for displaying snackbar
     */
    public View getSnackbarAnchor()
    {
        // With the default null anchor every message goes to the alert dialog, and the no-internet
        // snackbar is never shown.
        return null;
    }

    public void dismissCurrentMessage()
    {
        // A tracked snackbar takes precedence: while one is set, the dialog branch is skipped even
        // if a dialog also exists.
        if (currentSnacker != null)
        {
            // The reference is cleared even while the activity is finishing, but the dismiss call
            // is made only on a live activity.
            if (!isFinishing())
            {
                currentSnacker.dismissWithEvent(3);
            }
            currentSnacker = null;
        }
        else if (!isFinishing() && alertDialog != null)
        {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    public boolean isNetworkConnected()
    {
        // A missing ConnectivityManager and the lack of an active network both count as offline.
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;

        if (cm != null)
        {
            activeNetwork = cm.getActiveNetworkInfo();
        }

        return activeNetwork != null && activeNetwork.isConnected();
    }

    public void addConnectionListener(ConnectionListener connectionCallback)
    {
        if (connectionListeners == null)
        {
            connectionListeners = new ArrayList<>();
        }
        // Duplicates are not filtered, so a listener added twice gets each change twice.
        connectionListeners.add(connectionCallback);

        // Only one receiver is registered, however many listeners are added.
        if (connectivityReceiver == null)
        {
            connectivityReceiver = new ConnectivityReceiver();
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

    }

    // Displays a dialog or snackbar depending on availability of snackbar anchor.
    // Determined on a screen by screen basis by the getSnackbarAnchor method.
    public void showMessage(final MessageType message, final MessageCallback callback, final boolean dismissible)
    {
        // Dialogs and views must be touched on the main thread, so calls from other threads are
        // posted through runOnUiThread; on the main thread the call runs at once.
        if (Looper.myLooper() != Looper.getMainLooper())
        {
            runOnUiThread(new Runnable()
                          {
                              @Override
                              public void run()
                              {
                                  showAlertDialog(message, callback, dismissible);
                              }
                          }
            );
        }
        else
        {
            showAlertDialog(message, callback, dismissible);
        }
    }

    /**
     * Whenever an anchor exists, the snackbar path wins; dismissible then decides whether the
     * snackbar timer is replaced, or in the dialog path whether the dialog can be cancelled.
     */
    public final void showAlertDialog(final MessageType message, final MessageCallback callback, final boolean dismissible)
    {
        // On a finishing activity the message is dropped without any callback being called.
        if (!isFinishing())
        {
            DialogInterface.OnClickListener dialogListener;
            int btnTextRes;
            View anchor = getSnackbarAnchor();

            if (anchor != null)
            {
                showSnackbar(anchor, message, callback, dismissible);
            }
            else
            {
                dialogListener = new AlertClickListener(callback);

                btnTextRes = message.getButtonText();
                // A button text of 0 means no resource was given, so the dialog falls back to the
                // OK label; unlike the snackbar path, the dialog always has a positive button.
                if (btnTextRes == 0)
                {
                    btnTextRes = R.string.ok_btn_text;
                }

                // An existing dialog is reconfigured rather than rebuilt, so its button listener,
                // label and cancelable flag are overwritten for the new message.
                if (alertDialog != null)
                {
                    String buttonLabel = getString(btnTextRes);
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, buttonLabel, dialogListener);
                    alertDialog.setCancelable(dismissible);
                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setPositiveButton(btnTextRes, dialogListener);
                    builder.setCancelable(dismissible);
                    alertDialog = builder.create();
                }

                // A literal message string wins over the message resource id.
                if (message.getMessageString() != null)
                {
                    String messageString = message.getMessageString();
                    alertDialog.setMessage(messageString);
                }
                else
                {
                    String messageString = getString(message.getMessage());
                    alertDialog.setMessage(messageString);
                }

                alertDialog.setIcon(message.getIcon());

                alertDialog.setOnShowListener(new DialogShowListener(this));

                alertDialog.show();
            }
        }

    }

    /**
     * Shows a snackbar with text, optional action button and icon.
     */
    public final void showSnackbar(final View anchor, final MessageType message, final MessageCallback callback, boolean dismissible)
    {
        Snacker snacker;
        final String trackingMessage;

        // Text comes from the literal string when it is set and otherwise from the resource; the
        // same rule picks trackingMessage, which labels every analytics event for this snackbar.
        if (message.getMessageString() != null)
        {
            snacker = Snacker.make(anchor, message.getMessageString(), message.getDisplayTime());
        }
        else
        {
            snacker = Snacker.make(anchor, anchor.getResources().getText(message.getMessage()), message.getDisplayTime());
        }

        if (message.getMessageString() != null)
        {
            trackingMessage = message.getMessageString();
        }
        else
        {
            trackingMessage = getString(message.getMessage());
        }

        // An icon of 0 and a null priority leave the Snacker's own values in place.
        if (message.getIcon() != 0)
        {
            snacker.setIcon(message.getIcon());
        }

        if (message.getPriority() != null)
        {
            snacker.priority = message.getPriority();
        }

        // The action view is configured only when a button text resource is given; otherwise it is
        // left as Snacker.make produced it.
        if (message.getButtonText() != 0)
        {
            int btnTextRes = message.getButtonText();

            View.OnClickListener actionListener = new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The callback is optional, but the tap is always tracked, with value 1.0.
                    if (callback != null)
                    {
                        callback.onActionClicked();
                    }
                    Analytics.getInstance().trackSnackbarAction(trackingMessage, PreferenceTarget.SNACKBAR_MESSAGE.getProperty(), 1.0);
                }
            };

            CharSequence text = snacker.context.getText(btnTextRes);
            // The snacker's view is expected to hold a SnackerContentLayout as its first child,
            // and its action TextView is the one reused.
            SnackerContentLayout contentLayout = (SnackerContentLayout) snacker.view.getChildAt(0);
            final TextView tv = contentLayout.getActionView();
            // A resource that resolves to empty text hides the action and marks the snacker as
            // having none.
            if (TextUtils.isEmpty(text))
            {
                tv.setVisibility(View.GONE);
                tv.setOnClickListener(null);
                snacker.hasAction = false;
            }
            else
            {
                snacker.hasAction = true;
                tv.setVisibility(View.VISIBLE);
                tv.setText(text);
                tv.setOnClickListener(new SnackerActionListener(snacker, actionListener));
            }
        }

        Snacker.Callback snackerCallback = new Snacker.Callback()
        {
            @Override
            public void onDismissed(Snacker transientBottomBar, int event)
            {
                handleDismiss(event);
            }

            public void handleDismiss(int event)
            {
                if (callback != null)
                {
                    callback.onDismissed();
                }

                // Analytics records value 0.0 only for event 0; other dismiss events reach just
                // the callback.
                if (event == 0)
                {
                    Analytics.getInstance().trackSnackbarAction(trackingMessage, PreferenceTarget.SNACKBAR_MESSAGE.getProperty(), 0.0);
                }
            }

        };

        // Cleans up the old listener if it exists.
        BaseTransientBottomBar.BaseCallback<Snacker> oldCallback = snacker.callback;

        // Removing the previously stored callback before adding the new one keeps this method from
        // leaving two of its callbacks registered on the same snacker.
        if (oldCallback != null)
        {
            List<BaseTransientBottomBar.BaseCallback<Snacker>> callbacks = snacker.callbacks;

            if (callbacks != null)
            {
                callbacks.remove(oldCallback);
            }
        }

        // The callbacks list is created lazily.
        if (snacker.callbacks == null)
        {
            snacker.callbacks = new ArrayList<>();
        }

        snacker.callbacks.add(snackerCallback);
        // Stored so that a later run over the same snacker can find and remove this entry.
        snacker.callback = snackerCallback;

        // If the message is not dismissible, we just override the internal timer.
        if (!dismissible)
        {
            snacker.timer = snacker.new IndefiniteTimer();
        }

        // tryShow can refuse; only on success does the snacker become currentSnacker, onShown fire
        // and the shown event get tracked, so a refused snacker leaves the previous currentSnacker
        // in place.
        if (snacker.tryShow())
        {
            currentSnacker = snacker;
            if (callback != null)
            {
                callback.onShown();
            }
            Analytics.getInstance().trackSnackbarShown(trackingMessage, PreferenceTarget.SNACKBAR_MESSAGE.getProperty());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Created here so that it exists before onResume registers it.
        networkCallback = new ConnectivityCallback(this);
    }

    @Override
    public void onDestroy()
    {
        // dismissCurrentMessage ignores the dialog while a snacker is tracked or the activity is
        // finishing, so the dialog is dismissed again here without those conditions so its window
        // is not left open.
        dismissCurrentMessage();
        if (alertDialog != null)
        {
            alertDialog.dismiss();
            alertDialog = null;
        }
        networkCallback = null;
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null)
        {
            // Paired with the registration in onResume, so the callback is active only while the
            // activity is resumed.
            cm.unregisterNetworkCallback(networkCallback);
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        AppPreferences settings = AppPreferences.create(this);
        PendingMessage pendingMessage;
        try
        {
            // An empty default stands for an absent key and leads to no message.
            String pendingJson = settings.prefs.getString(PreferencesStore.StringKey.PENDING_MESSAGE, "");
            // Clearing before parsing means the message is shown at most once, and a malformed
            // value is not retried on every resume.
            settings.setPendingMessage(null);
            if (pendingJson != null && !pendingJson.isEmpty())
            {
                Object parsed = new GsonBuilder().create().fromJson(pendingJson, PendingMessage.class);
                // Primitives.wrap returns a non-primitive class unchanged, so this is a checked
                // cast to PendingMessage.
                pendingMessage = Primitives.wrap(PendingMessage.class).cast(parsed);
            }
            else
            {
                pendingMessage = null;
            }
        }
        catch (Throwable e)
        {
            // Any failure while reading or parsing just means that no message is shown.
            pendingMessage = null;
        }

        // The pending message is shown as dismissible with no callback, with the done icon when it
        // reports success and the error icon otherwise.
        if (pendingMessage != null)
        {
            // create a message
            MessageType message = MessageType.MESG_GENERIC_NORMAL_TEMP;
            message.setMessage(pendingMessage.getMessage());
            message.setIcon(pendingMessage.getSuccess() ? R.drawable.ic_done : R.drawable.ic_error);
            showMessage(message, null, true);
        }

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null)
        {
            // Registration uses the request that the callback object itself carries.
            cm.registerNetworkCallback(networkCallback.request, networkCallback);
        }

        // The state is checked on every resume, so the offline message reappears each time the
        // activity comes back while offline.
        if (isNetworkConnected())
        {
            // onResume runs on the main thread, so runOnUiThread runs these at once rather than
            // posting them.
            runOnUiThread(new OnlineRunnable(BaseActivity.this));
        }
        else
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    showOfflineMessage();
                }
            });
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();

        // Only the receiver is released; the listener list is kept, but because onStart does not
        // re-register, listeners hear nothing more until addConnectionListener is called again.
        if (connectivityReceiver != null)
        {
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }

    }

    /**
     * Public, so a subclass can replace the offline behaviour; by default it shows the no-internet
     * snackbar.
     */
    public void showOfflineMessage()
    {
        showNoInternetSnackbar();
    }

    private void showNoInternetSnackbar()
    {
        // Nothing is shown without an anchor, and connectivity is checked again so that a call
        // made while online shows nothing.
        View anchor = getSnackbarAnchor();
        if (anchor != null)
        {
            if (!isNetworkConnected())
            {
                MessageType message = MessageType.ERROR_NO_INTERNET_CONNECTION;
                int messageText = message.getMessage();
                int displayTime = message.getDisplayTime();

                Snacker snacker;

                snacker = Snacker.make(anchor, anchor.getResources().getText(messageText), displayTime);

                // Always indefinite, whatever the message type's display time, so it stays until
                // dismissed.
                snacker.timer = snacker.new IndefiniteTimer();
                snacker.priority = message.getPriority();

                snacker.setIcon(message.getIcon());

                // Only a shown snackbar is stored and tracked, and it is labelled with the enum
                // constant's name rather than the message text.
                if (snacker.tryShow())
                {
                    BaseActivity.this.noInternetSnacker = snacker;
                    Analytics.getInstance().trackSnackbarShown(message.name(), PreferenceTarget.SNACKBAR_MESSAGE.getProperty());
                }
            }
        }
    }

    /**
     * Set only when the no-internet snackbar is actually shown.
     */
    public Snacker noInternetSnacker;

    /**
     * Simple broadcast receiver for monitoring connectivity status
     */
    public class ConnectivityReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // With no listeners the broadcast is ignored; otherwise the state is computed once and
            // passed to each non-null listener.
            if (connectionListeners != null && connectionListeners.size() > 0)
            {
                boolean connected = false;

                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = null;

                if (cm != null)
                {
                    activeNetwork = cm.getActiveNetworkInfo();
                }

                if (activeNetwork != null && activeNetwork.isConnected())
                {
                    connected = true;
                }

                for (ConnectionListener listener : connectionListeners)
                {
                    if (listener != null)
                    {
                        listener.onConnectionChanged(connected);
                    }
                }
            }
        }
    }

}
