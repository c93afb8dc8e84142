/*
 * Shows a single-choice list of refresh intervals from two parallel string-array resources:
 * refresh_time_text for labels and refresh_time_value for minutes. The saved minutes are mapped to
 * an index to preselect an item. A tap maps the index back to minutes, saves them, and calls
 * updateRefreshTime on the host before dismissing. newInstance must be called first whenever the
 * host may not be an ABCMainActivity.
 */
package android.AbcApplication.fragments;

import android.AbcApplication.ABCApplication;
import android.AbcApplication.R;
import android.AbcApplication.activities.ABCMainActivity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class RefreshTimeDialogFragment extends DialogFragment
{
	/**
	 * Static; notified only when the hosting activity is not an ABCMainActivity.
	 */
	private static ABCMainActivity parent;
	
	public static RefreshTimeDialogFragment newInstance(ABCMainActivity abcma) {
		parent = abcma;
		
		return new RefreshTimeDialogFragment();
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final ABCApplication app = (ABCApplication)getActivity().getApplicationContext();
		int refreshTimeValue = app.getABCData().getRefreshMinutesFromSharedPreferences();
		// Gives -1 when the saved value is not in the array, and -1 leaves no item checked.
		int idx = getRefreshTimeIndex(refreshTimeValue);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.settings3_set_refresh_label);
		
		builder.setSingleChoiceItems(R.array.refresh_time_text, idx, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				int rv = getRefreshTimeValue(which);
				app.getABCData().saveRefreshMinutesToSharedPreferences(rv);
				// Prefers the hosting activity and falls back to the static parent only for other
				// hosts.
				ABCMainActivity host = getActivity() instanceof ABCMainActivity ? (ABCMainActivity)getActivity() : parent;
				host.updateRefreshTime();
				dialog.dismiss();
			}
		});
		
		Dialog builtDialog = builder.create();
		builtDialog.setCanceledOnTouchOutside(true);
		
		return builtDialog;
	}
	
	/**
	 * Linear search over the value array; each entry must parse as an integer. If the array held
	 * "5","15","30", a saved 15 would give index 1.
	 */
	private int getRefreshTimeIndex(int refreshValue) {
		int retIndex = -1;
		
		String[] refreshValues = getResources().getStringArray(R.array.refresh_time_value);
		for(int i = 0; i < refreshValues.length; i++) {
			if(refreshValue == Integer.parseInt(refreshValues[i])) {
				retIndex = i;
				break;
			}
		}
		
		return retIndex;
	}
	
	/**
	 * An index outside the array gives 0, and 0 is then saved as the refresh minutes.
	 */
	private int getRefreshTimeValue(int refreshIndex) {
		int retValue = 0;
		
		String[] refreshValues = getResources().getStringArray(R.array.refresh_time_value);
		
		if(refreshIndex >= 0 && refreshIndex < refreshValues.length) {
			retValue = Integer.parseInt(refreshValues[refreshIndex]);
		}
		
		return retValue;
	}
	
}
