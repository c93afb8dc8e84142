package android.AbcApplication;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Multi-choice day picker. On OK it stores the days and refreshes the labels of the activity
 * passed to newInstance, or of the activity hosting the dialog if that is a WakeUpActivity.
 */
public class WakeUpDaysDialogFragment extends DialogFragment {

	private ABCApplication app;
	private boolean[] selectedDays;
	
	/**
	 * Static; set by newInstance and replaced by the hosting activity when the dialog is created.
	 */
	private static WakeUpActivity parent;
	
	public static WakeUpDaysDialogFragment newInstance(WakeUpActivity wua) {
		
		parent = wua;
		return new WakeUpDaysDialogFragment();
	}	
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		app = (ABCApplication)getActivity().getApplicationContext();
		if (getActivity() instanceof WakeUpActivity) {
			parent = (WakeUpActivity) getActivity();
		}
		
		// This is a copy of the settings' array, so ticks are only stored when the positive
		// button is pressed.
		selectedDays = app.getABCData().getWakeUpAlarmSettings().getSelectedDays().clone();
		// After recreation the list shows the ticks made before it, so the copy keeps them too.
		if (savedInstanceState != null && savedInstanceState.getBooleanArray("selectedDays") != null) {
			selectedDays = savedInstanceState.getBooleanArray("selectedDays");
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.wakeup3_days_label);
		// The 7 labels line up with the 7 day flags, index 0 being Sunday.
		builder.setMultiChoiceItems(app.getABCData().getWakeUpAlarmSettings().getSelectedDaysText(), selectedDays, new DialogInterface.OnMultiChoiceClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which,
					boolean isChecked) {
				selectedDays[which] = isChecked;
			}
		});
		
		
		builder.setNegativeButton(R.string.default_negative_button, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				// User cancelled the dialog
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(R.string.default_positive_button, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				// User selected from dialog
				app.getABCData().setWakeUpAlarmSelectedDays(selectedDays);
				parent.setWakeUpText();
				dialog.dismiss();
			}
		});		
		
		Dialog builtDialog = builder.create();
		// Tapping outside closes the dialog without running the positive button.
		builtDialog.setCanceledOnTouchOutside(true);
		return builtDialog;		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBooleanArray("selectedDays", selectedDays);
	}

}
