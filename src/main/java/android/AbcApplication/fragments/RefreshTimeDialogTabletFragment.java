/*
 * Shows a single-choice dialog of refresh intervals and pre-selects the one matching the minutes
 * stored in preferences. Two resource arrays are read by position: refresh_time_text supplies the
 * labels and refresh_time_value supplies the minute values at the same indexes. When the user
 * picks an entry, the value at that index is saved, the tablet host activity is told to update,
 * and the dialog closes.
 */
package android.AbcApplication.fragments;

import android.AbcApplication.ABCApplication;
import android.AbcApplication.R;
import android.AbcApplication.activities.ABCMainTabletActivity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class RefreshTimeDialogTabletFragment extends DialogFragment {
	private static ABCMainTabletActivity parent;

	/**
	 * Stores the activity in a static field shared by all instances; the item click handler calls
	 * updateRefreshTime on the activity the fragment is currently attached to.
	 */
	public static RefreshTimeDialogTabletFragment newInstance(ABCMainTabletActivity abcma) {
		parent = abcma;
		return new RefreshTimeDialogTabletFragment();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final ABCApplication app = (ABCApplication) getActivity().getApplicationContext();
		
		int refreshTimeValue = app.getABCData().getRefreshMinutesFromSharedPreferences();
		// Gives -1 when the stored minutes match no entry, and a checked index of -1 leaves every
		// item unchecked.
		int idx = getRefreshTimeIndex(refreshTimeValue);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.settings3_set_refresh_label);
		builder.setSingleChoiceItems(R.array.refresh_time_text, idx, new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int which) {
	        	   int rv = getRefreshTimeValue(which);        	   
	        	   app.getABCData().saveRefreshMinutesToSharedPreferences(rv);
	        	   // A null getActivity() also fails instanceof, so a detached fragment or a
	        	   // different host only saves the value and skips the update.
	        	   if (getActivity() instanceof ABCMainTabletActivity) {
	        		   ((ABCMainTabletActivity) getActivity()).updateRefreshTime();
	        	   }
	        	   dialog.dismiss();
	           }
		});
		      		
		Dialog builtDialog = builder.create();
		builtDialog.setCanceledOnTouchOutside(true);
		return builtDialog;
	}
	
	
	/**
	 * Linear search that returns the first matching position, or -1. For example, with values
	 * "5","15","30" and a stored value of 15, the result is 1. Any entry that is not an integer
	 * makes parseInt throw.
	 */
	private int getRefreshTimeIndex(int refreshValue) {
		int retIndex = -1;
	
		String[] refreshValues = getResources().getStringArray(R.array.refresh_time_value);
		for (int i = 0; i < refreshValues.length; i++) {
			if (refreshValue == Integer.parseInt(refreshValues[i])) {
				retIndex = i;
				break;
			}
		}
		
		return retIndex;
	}
	
	private int getRefreshTimeValue(int refreshIndex) {
		int retValue = 0;
		
		String[] refreshValues = getResources().getStringArray(R.array.refresh_time_value);
		// An out-of-range index leaves the result at 0 rather than throwing.
		if (refreshIndex >= 0 && refreshIndex < refreshValues.length) {
			retValue = Integer.parseInt(refreshValues[refreshIndex]);	
		}
		
		return retValue;
	}

}
