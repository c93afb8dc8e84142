package android.AbcApplication;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Dialog fragment which presents the user with an alert when they
 * set the alarm
 */
public class WakeUpStartAlarmDialogFragment extends DialogFragment {
		
	/**
	 * Listener interface
	 */
    public interface NoticeDialogListener {
        /**
         * The host receives this fragment, so it can tell which dialog sent the event.
         */
        public void onDialogPositiveClick(DialogFragment dialog);
        public void onDialogNegativeClick(DialogFragment dialog);
    }
    
    /**
     * Host activity that receives the button events
     */
    NoticeDialogListener mListener;
	
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        
        ABCApplication app = (ABCApplication)getActivity().getApplicationContext();
        WakeUpAlarmSettings wuas = app.getABCData().getWakeUpAlarmSettings();        
        
        // This default stays when no media item is set, or when its type is neither "audio" nor
        // "video".
        String message = getResources().getString(R.string.wakeup_no_media_message);
        WakeUpMediaItem wmi = wuas.getMediaItem();
        
        // get the media item name if selected
        if (wmi != null) {
        	String mediaType = wmi.getType();
        	// The type strings are matched exactly, including case.
        	if (mediaType.equals("audio")) {
        		message = "Listen to " + wmi.getName();
        	} else if (mediaType.equals("video")) {
        		message = "Watch " + wmi.getName();
        	}
        }
        
        builder.setMessage(message);        		
        
        builder.setCancelable(false);
        
        builder.setPositiveButton(R.string.default_positive_button, new DialogInterface.OnClickListener() {           
        	@Override
        	public void onClick(DialogInterface dialog, int which) {
        		// The listener is called before dismissing, so the host acts while the dialog is
        		// still attached.
        		mListener.onDialogPositiveClick(WakeUpStartAlarmDialogFragment.this);
        		dialog.dismiss();
        	}
        });

        builder.setNegativeButton(R.string.default_negative_button, new DialogInterface.OnClickListener() {
        	@Override
        	public void onClick(DialogInterface dialog, int which) {
        		mListener.onDialogNegativeClick(WakeUpStartAlarmDialogFragment.this);
        		dialog.dismiss();
        	}
        });
        
        // Create the AlertDialog object and return it
        return builder.create();
    }
	
	/**
	 * The host activity must implement NoticeDialogListener. Otherwise attaching fails with a
	 * ClassCastException naming the activity, before any button can call mListener.
	 */
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the NoticeDialogListener so we can send events to the host
            mListener = (NoticeDialogListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString() + " must implement NoticeDialogListener");
        }
    }
}
