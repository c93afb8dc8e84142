/*
 * Lets the user set the wake-up alarm time with a TimePicker and stores it when OK is pressed. The
 * picker starts at the saved hours and minutes, and a change listener copies every change into
 * pickerHours and pickerMinutes. The positive button writes both values to the app data and then
 * refreshes the host's wake-up text.
 */
package android.AbcApplication;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

public class WakeUpTimeDialogFragment extends DialogFragment  {
	
	private static WakeUpActivity parent;
	
	private TimePicker timePicker;
	private int pickerHours, pickerMinutes;
	
	public static WakeUpTimeDialogFragment newInstance(WakeUpActivity wua) {
		parent = wua;

		return new WakeUpTimeDialogFragment();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final ABCApplication app = (ABCApplication) getActivity().getApplicationContext();
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
		LayoutInflater inflater = getActivity().getLayoutInflater();
	    View dialogView = inflater.inflate(R.layout.wakeup_time_dialog, null);
	    
	    timePicker = (TimePicker) dialogView.findViewById(R.id.timePicker);
	    
	    pickerHours = app.getABCData().getWakeUpAlarmSettings().getAlarmHours();
	    pickerMinutes = app.getABCData().getWakeUpAlarmSettings().getAlarmMinutes();
	    
	    timePicker.setCurrentHour(pickerHours);
	    timePicker.setCurrentMinute(pickerMinutes);
	    // The values are kept in fields as the picker moves, so the OK handler needs no reference
	    // to the picker. For example, a saved 7:30 scrolled to 6:45 leaves 6 and 45 here.
	    timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
				pickerHours = hourOfDay;
				pickerMinutes = minute;
			}
		});
	    
	    builder.setTitle(R.string.wakeup3_time_label);
	    builder.setView(dialogView);
	    
	    // Cancel, like touching outside, just closes the dialog, so picker changes are dropped and
	    // the saved time stays as it was.
	    builder.setNegativeButton(R.string.default_negative_button, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		
		builder.setPositiveButton(R.string.default_positive_button, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				app.getABCData().setWakeUpAlarmHours(pickerHours);
				app.getABCData().setWakeUpAlarmMinutes(pickerMinutes);
				((WakeUpActivity) getActivity()).setWakeUpText();
				dialog.dismiss();								
			}
		});
		
		Dialog builtDialog = builder.create();
		builtDialog.setCanceledOnTouchOutside(true);
		return builtDialog;
	}	
}
