/*
 * Builds an alert dialog with a message, an OK button that calls back the host activity, and a
 * cancel button. The listener is captured in onAttach, so the host is known before any button can
 * be pressed.
 */
package android.AbcApplication.fragments;

import android.AbcApplication.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Asks whether the weather should follow the device's location; OK tells the activity that shows
 * it, which implements NoticeDialogListener.
 */
public class WeatherGPSLocationDialogFragment extends DialogFragment {

	public interface NoticeDialogListener {
		void onDialogPositiveClick(DialogFragment dialog);
	}

	private NoticeDialogListener listener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This cast throws ClassCastException at attach time if the hosting activity does not
		// implement NoticeDialogListener. A wrong host therefore fails as soon as the dialog is
		// shown, not on the click.
		listener = (NoticeDialogListener) activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.weather_gps_location_message);
		builder.setPositiveButton(R.string.default_positive_button, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				listener.onDialogPositiveClick(WeatherGPSLocationDialogFragment.this);
			}
		});
		// With a null listener the negative button only dismisses the dialog, and the activity is
		// told nothing.
		builder.setNegativeButton(R.string.cancel, null);
		return builder.create();
	}
}
