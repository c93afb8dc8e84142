/*
 * Shows a single-choice dialog of refresh intervals and saves the chosen number of minutes through
 * the application's data object. Labels come from R.array.refresh_time_text and minute values from
 * R.array.refresh_time_value at the same index, so the two arrays must keep the same length and
 * order. After saving, the hosting ABCMainActivity is told to update its refresh time and the
 * dialog closes.
 */
package android.AbcApplication;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class RefreshTimeDialogFragment extends DialogFragment {
	/**
	 * Set by newInstance and cleared on detach. The click handler uses the currently attached
	 * activity instead.
	 */
	private static ABCMainActivity parent;
	
	public static RefreshTimeDialogFragment newInstance(ABCMainActivity abcma) {
		parent = abcma;
		RefreshTimeDialogFragment frag = new RefreshTimeDialogFragment();
		
		return frag;
	}
	
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
		final ABCApplication app = (ABCApplication) getActivity().getApplicationContext();
		
		int refreshTimeValue = app.getABCData().getRefreshMinutesFromSharedPreferences();
		// Gives -1 when the saved minutes match no entry, which Android treats as no row checked.
		int idx = getRefreshTimeIndex(refreshTimeValue);
		
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.settings3_set_refresh_label);
        
        builder.setSingleChoiceItems(R.array.refresh_time_text, idx, new DialogInterface.OnClickListener() {		
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The which argument contains the index position
				// of the selected item
				int rv = getRefreshTimeValue(which);
				// which always comes from the list, but getRefreshTimeValue would save 0 for an
				// index outside the value array.
				app.getABCData().saveRefreshMinutesToSharedPreferences(rv);
				((ABCMainActivity) getActivity()).updateRefreshTime();
				dialog.dismiss();
			}
		});
        
        Dialog builtDialog = builder.create();
        // Lets a touch outside the dialog cancel it without saving anything.
        builtDialog.setCanceledOnTouchOutside(true);
        
        return builtDialog;
    }
	
	@Override
	public void onDetach() {
		super.onDetach();
		parent = null;
	}
	
	private int getRefreshTimeIndex(int refreshValue) {
		int retIndex = -1;
		String[] refreshValues = getResources().getStringArray(R.array.refresh_time_value);

		for(int i=0; i<refreshValues.length; i++) {
			// Each entry must parse as an integer, otherwise Integer.parseInt throws
			// NumberFormatException.
			if(refreshValue == Integer.parseInt(refreshValues[i])) {
				retIndex = i;
				break;
			}
		}
		return retIndex;
	}
	
	private int getRefreshTimeValue(int refreshIndex) {
		int retValue = 0;
		String[] refreshValues = getResources().getStringArray(R.array.refresh_time_value);
		if(refreshIndex>=0 && refreshIndex<refreshValues.length) {
			retValue = Integer.parseInt(refreshValues[refreshIndex]);
		}
		return retValue;
	}

}
