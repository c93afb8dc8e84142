/*
 * Asks the user to rate the app and records the answer through the application object. "Rate" and
 * "no" both call rateAppDone; "later" calls rateAppLater. The rate button opens the store listing
 * for this package, and if nothing can handle the store link it shows a toast.
 */
package android.AbcApplication.fragments;

import android.AbcApplication.ABCApplication;
import android.AbcApplication.R;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

public class RateAppDialogFragment extends DialogFragment {
	
	private ABCApplication app;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Held in a field because the button listeners below use it.
		app = (ABCApplication)getActivity().getApplicationContext();
		
		// Use the Builder class to construct the dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.rate_app_text);
		
		builder.setPositiveButton(R.string.rate_app_positive_button, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Recorded as done before launching the store, so it counts even if the store
				// cannot be opened.
				app.rateAppDone();
				Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			    try {
			        startActivity(goToMarket);
			    }
			    catch (ActivityNotFoundException e) {
			        Toast.makeText(getActivity(), R.string.google_play_error, Toast.LENGTH_LONG).show();
			    }
				dialog.dismiss();
			}
		});
		
		builder.setNegativeButton(R.string.rate_app_negative_button, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				app.rateAppDone();
				dialog.dismiss();
			}
		});
		
		builder.setNeutralButton(R.string.rate_app_neutral_button, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Deferred rather than done.
				app.rateAppLater();
				dialog.dismiss();
			}
		});
		
		return builder.create();
	}
}
