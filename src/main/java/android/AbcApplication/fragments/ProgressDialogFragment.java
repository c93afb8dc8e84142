/*
 * Builds an indeterminate progress dialog that neither touch nor the default Back handling can
 * cancel. Instead, Back asks the hosting VideoPlayer to hide the dialog and close.
 */
package android.AbcApplication.fragments;

import android.AbcApplication.activities.VideoPlayer;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;

public class ProgressDialogFragment extends DialogFragment
{
	/**
	 * Static, so every instance shares the message from the most recent newInstance call.
	 */
	private static String dialogMessage;
	
	public static ProgressDialogFragment newInstance(VideoPlayer vp, String msg) {
		dialogMessage = msg;
		
		return new ProgressDialogFragment();
	}
	
	@Override 
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		ProgressDialog dialog = new ProgressDialog(getActivity(), AlertDialog.THEME_HOLO_DARK);
		// Reads the static message, so it shows whatever the latest newInstance call stored.
		dialog.setMessage(dialogMessage);
		dialog.setIndeterminate(true);
		// Back is still intercepted by the key listener below, even though cancelling is off.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				boolean ret;
	
				if(keyCode == KeyEvent.KEYCODE_BACK) {
					// The cast requires the host to be a VideoPlayer; the null check covers a
					// fragment that is no longer attached.
					VideoPlayer player = (VideoPlayer) getActivity();
					if(player != null) {
						player.hideDialogAndClose();
					}
					ret = true;
				} else {
					// Returning false lets other keys get their default handling.
					ret = false;
				}
				
				return ret;
			}
		};
		dialog.setOnKeyListener(keyListener);
		
		return dialog;
	}
}
