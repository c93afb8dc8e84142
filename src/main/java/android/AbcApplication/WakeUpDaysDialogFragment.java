package android.AbcApplication;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Multi-choice day picker. On OK it stores the days and refreshes the labels of the activity
 * passed to newInstance.
 */
public class WakeUpDaysDialogFragment extends DialogFragment {

	private ABCApplication app;
	private boolean[] selectedDays;
	
	/**
	 * Static, so it always holds the activity from the latest newInstance call.
	 */
	private static WakeUpActivity parent;
	
	public static WakeUpDaysDialogFragment newInstance(WakeUpActivity wua) {
		
		parent = wua;
		WakeUpDaysDialogFragment frag = new WakeUpDaysDialogFragment();
		return frag;
	}	
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		app = (ABCApplication)getActivity().getApplicationContext();
		
		// This is the settings' own array, so each tick changes the settings at once, and the
		// negative button does not restore earlier values.
		selectedDays = app.getABCData().getWakeUpAlarmSettings().getSelectedDays();
		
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


}
