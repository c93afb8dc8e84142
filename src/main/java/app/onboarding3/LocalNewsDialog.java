/*
 * Onboarding dialog that previews a location-access request, with text taken from a
 * LocalNewsConfig passed in through the fragment arguments. The enable and back buttons notify a
 * Listener and then dismiss. On phones it forces portrait while resumed and releases or restores
 * the orientation request on back and on pause. A screen view is sent to the analytics tracker
 * each time the fragment is marked visible to the user.
 */
package app.onboarding3;

import app.analytics.AnalyticsTracker;
import app.analytics.ScreenAnalytics;
import app.renrifen.AccessibilityUtils;
import app.resources.BoolIds;
import app.resources.Layout;
import app.resources.ViewIds;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class LocalNewsDialog extends DialogFragment {
    public AnalyticsTracker tracker;
    public Listener listener;
    /**
     * Starts at 0, the value of Configuration.ORIENTATION_UNDEFINED, and only changes when
     * onResume finds the phone in landscape.
     */
    public int savedOrientation;

    /**
     * The config is stored under the "mode" key, which onCreateView reads back, so this factory is
     * the expected way to build the dialog.
     */
    public static LocalNewsDialog newInstance(LocalNewsConfig displayMode) {
        LocalNewsDialog dialog = new LocalNewsDialog();
        Bundle args = new Bundle();
        args.putParcelable("mode", displayMode);
        dialog.setArguments(args);
        return dialog;
    }

    public interface Listener {
        void onBack();
        void onDismissed();
        void onEnable();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);

        // Window features must be requested before the dialog's content is set, which is why this
        // happens on the freshly created dialog.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(Layout.dialog_local_news, container, false);
        // The arguments and the mode are used without null checks, so this relies on the dialog
        // having been built by newInstance.
        final LocalNewsConfig displayMode = (LocalNewsConfig) getArguments().getParcelable("mode");
        final TextView title = (TextView)v.findViewById(ViewIds.title);
        title.setText(displayMode.getTitle());
        TextView desc = (TextView)v.findViewById(ViewIds.desc);
        desc.setText(displayMode.getMessage());
        Button enable = (Button)v.findViewById(ViewIds.button_enable_location_access);
        enable.setText(displayMode.getEnableButtonText());
        enable.setOnClickListener(v1 -> onEnableClick(v1));
        Button back = (Button)v.findViewById(ViewIds.button_back);
        back.setText(displayMode.getCancelButtonText());
        back.setOnClickListener(v1 -> onBackClick(v1));
        // After a 500 ms delay, accessibility focus moves to the title so it is announced first.
        AccessibilityUtils.focusViewDelayed(title, 500L);

        return v;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The listener hears onEnable before dismiss, and dismissing then leads to onDismiss, so it
     * sees onEnable followed by onDismissed.
     */
    private void onEnableClick(View ignored) {
        if (listener != null)
            listener.onEnable();
        dismiss();
    }

    public final void onBackClick(View ignored) {
        // On phones, the portrait request from onResume is cleared before leaving, so the back
        // path does not keep the activity locked.
        if (!getActivity().getResources().getBoolean(BoolIds.is_tablet)) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        if (listener != null)
            listener.onBack();
        dismiss();
    }

    /**
     * Sends nothing when the event is null or its screen name is empty. The tracker field must be
     * set by the owner before this runs.
     */
    public void trackView() {
        ScreenAnalytics screenAnalytics = createAnalyticsEvent();
        if (screenAnalytics != null && !screenAnalytics.getScreenName().isEmpty()) {
            tracker.trackScreenView(screenAnalytics, null);
        }
    }

    public ScreenAnalytics createAnalyticsEvent() {

        return new ScreenAnalytics("onboardingPermissionRequestPreview","Onboarding - Permission Request Preview","Onboarding","Permission Request", "app://screen/onboarding_request_permission");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (listener != null)
            listener.onDismissed();
    }

    public final void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        // Returns early when nothing has focus or the input service is unavailable, since there is
        // then no window token to hide from.
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm == null) return;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!getActivity().getResources().getBoolean(BoolIds.is_tablet)) {

            // For example, a phone resumed in landscape gets a portrait request, and
            // savedOrientation records the orientation read right after that request.
            if(getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                savedOrientation = getActivity().getResources().getConfiguration().orientation;
            }
        }
        hideKeyboard();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!getActivity().getResources().getBoolean(BoolIds.is_tablet)) {

            // If onResume never recorded an orientation, the request is reset to unspecified. If
            // landscape was recorded, portrait is requested again.
            if(savedOrientation == Configuration.ORIENTATION_UNDEFINED) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else if (savedOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tracking runs on every change to visible, so each time the page is shown it counts as
        // one view.
        if (isVisibleToUser) {
            trackView();
        }
    }
}
