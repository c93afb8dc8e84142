/*
 * Lets the user pick the wake-up alarm's media from a single-choice list, and saves the choice
 * only when OK is pressed. onCreateDialog copies the media items from the app data, reads the
 * saved media id, and builds an AlertDialog around the inner adapter. A tap only changes
 * selectedMediaId and redraws the rows. The positive button writes the id back, and the host's
 * wake-up text is refreshed through the static parent after saving and again on every dismiss.
 */
package android.AbcApplication;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.util.ArrayList;

public class WakeUpMediaDialogFragment extends DialogFragment  {
	
	/**
	 * Static, so it is shared by every instance. It is set through newInstance and again to the
	 * current host activity when the dialog is created. It is used after saving and on every dismiss.
	 */
	private static WakeUpActivity parent;
	private ABCApplication app;
	private ArrayList<WakeUpMediaItem> wakeUpMediaItems;
	/**
	 * Id of the row shown as checked. It starts as the saved alarm media id and changes on each
	 * tap, but reaches the app data only when OK is pressed.
	 */
	private long selectedMediaId;
	
	private WakeUpMediaListAdapter wmlAdapter;
	
	public static WakeUpMediaDialogFragment newInstance(WakeUpActivity wua) {
		parent = wua;

		return new WakeUpMediaDialogFragment();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		app = (ABCApplication) getActivity().getApplicationContext();
		// The cast is guarded, so when the host is some other activity type, parent keeps the
		// value from newInstance or from an earlier dialog.
		if (getActivity() instanceof WakeUpActivity) {
			parent = (WakeUpActivity) getActivity();
		}
	
		// load a copy of the wake up media list
		wakeUpMediaItems = new ArrayList<WakeUpMediaItem>();
		// Each item is fetched with the copy getter, and the count is re-read on every pass. The
		// adapter reads only this local list, not the app data.
		for (int i = 0; i < app.getABCData().getWakeUpMediaItemCount(); i++) {
			wakeUpMediaItems.add(app.getABCData().getWakeUpMediaItemCopy(i));
		}
		
		selectedMediaId = app.getABCData().getWakeUpAlarmSettings().getMediaId();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.wakeup3_media_label);
		
		wmlAdapter = new WakeUpMediaListAdapter();
		// Passing -1 leaves the dialog with no checked row of its own. The checkmark comes from
		// getView comparing each item's id with selectedMediaId.
		builder.setSingleChoiceItems(wmlAdapter, -1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int item) {
				// The tapped position is looked up in the app data's list, not the local copy.
				// notifyDataSetChanged then redraws every row so the checkmark moves: tapping row
				// 2 checks row 2 and clears the old one.
				selectedMediaId = app.getABCData().getWakeUpMediaItem(item).getId();
				wmlAdapter.notifyDataSetChanged();
			}
		});
		
		builder.setNegativeButton(R.string.default_negative_button, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		
		builder.setPositiveButton(R.string.default_positive_button, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The long id is narrowed to int before saving. The next time the dialog opens, it
				// reads this value back as the checked id.
				app.getABCData().setWakeUpAlarmMediaId((int)selectedMediaId);
				parent.setWakeUpText();
				dialog.dismiss();
			}
		});
		
		Dialog builtDialog = builder.create();
		builtDialog.setCanceledOnTouchOutside(true);
		return builtDialog;
	}	
	
	@Override
    public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		parent.setWakeUpText();
    }
	
	public class WakeUpMediaListAdapter extends BaseAdapter {
	  
	    @Override
	    public int getCount() {
	     return wakeUpMediaItems.size();
	    }
	    
	    @Override
	    public Object getItem(int position) {
	     return wakeUpMediaItems.get(position);
	    }
	    
	    @Override
	    public long getItemId(int position) {
	     return wakeUpMediaItems.get(position).getId();
	    }
	    
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	WakeUpMediaItem wmi = wakeUpMediaItems.get(position);
	    	View retView;
	    
	    	LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	    	retView = inflater.inflate(R.layout.wakeup_media_item, null);
	    	
	    	CheckedTextView wakeupMediaListItem = (CheckedTextView) retView.findViewById(R.id.wakeupMediaListItem);
	    	TextView wakeupMediaListSection = (TextView) retView.findViewById(R.id.wakeupMediaListSection);
	    	
	    	wakeupMediaListItem.setText(wmi.getName());
	    	// A row is checked only when its id equals selectedMediaId, so if the saved id matches
	    	// no item, the list opens with nothing checked.
	    	wakeupMediaListItem.setChecked( (wmi.getId() == selectedMediaId) ? true : false);
	   
	    	// Only an item flagged as the top of a section shows its group header. GONE rather
	    	// than INVISIBLE keeps the other rows from reserving header space.
	    	if (wmi.topOfSection()) {
	    		wakeupMediaListSection.setText(wmi.getGroup());
	    		wakeupMediaListSection.setVisibility(View.VISIBLE);
	    	} else {
	    		wakeupMediaListSection.setVisibility(View.GONE);
	    	}
	      
	    	return retView;
	    }
	}
}
