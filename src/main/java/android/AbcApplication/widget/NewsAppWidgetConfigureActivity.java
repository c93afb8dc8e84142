/*
 * Lets the user pick which news list a newly placed widget shows. onCreate reads the widget id,
 * preselects the first row and, if the nav data is empty, starts its download. A receiver, active
 * only between onResume and onPause, redraws the rows when that download reports back. Tapping a
 * row moves the highlight and recomputes widgetListId. The footer button saves the choice for this
 * widget, asks the provider to refresh every widget and returns the widget id as the result.
 */
package android.AbcApplication.widget;

import android.AbcApplication.ABCApplication;
import android.AbcApplication.R;
import android.AbcApplication.data.NavMenuItem;
import android.AbcApplication.tasks.DownloadNavTask;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.AQuery;

import java.util.Locale;

public class NewsAppWidgetConfigureActivity extends Activity {

    private ABCApplication app;
    private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    private int widgetListId;
    private ListView list;
    private AppWidgetConfigureListAdapter awcAdapter;
    /**
     * Row position currently highlighted; setWidgetListId maps it to the list id that the footer
     * button saves.
     */
    private int selectedItemPosition;
    private int level;

    public NewsAppWidgetConfigureActivity() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so leaving the screen any way other than the footer button
        // reports the configuration as cancelled to the widget host.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.appwidgetconfig);
        app=(ABCApplication)this.getApplicationContext();
        list=(ListView)findViewById(R.id.awcList);
    	awcAdapter=new AppWidgetConfigureListAdapter();
    	list.setAdapter(awcAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> av, View v, int position, long id) {
                // The list is redrawn after the selection changes so that getView moves the
                // highlight and the highlighted thumbnail to the tapped row.
                selectedItemPosition=position;
                setWidgetListId();
                awcAdapter.notifyDataSetChanged();
            }
        });

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // Without a widget id there is nothing to configure, so the activity closes.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
        	finish();            
        }
        
        // Starts with the first row selected, so confirming without a tap saves the first widget
        // list, or the default id when there are none.
        level = 0;
    	selectedItemPosition=0;
        setWidgetListId();

        if (app.getABCData().getNavPageSize(level)==0){
            //Get The Data
            String njUrl;

            njUrl=app.getUrl_json2_all_categories();
            
            DownloadNavTask dnt=new DownloadNavTask(app);
            String navJsonUrl=njUrl;
            dnt.execute(new String[]{navJsonUrl,"GET"});

        }
    }
    @Override
    public void onPause() {
    	super.onPause();
    	// Pairs with the registration in onResume, so the receiver never stays registered while
    	// the screen is paused.
    	unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
    	super.onResume();
    	IntentFilter f;
    	f = new IntentFilter();
    	f.addAction(NewsAppWidgetProvider.NEWS_WIDGET_NAV_LOADED);
    	registerReceiver(receiver, f);
    }
    private BroadcastReceiver receiver = new BroadcastReceiver() {
     	@Override
          public void onReceive(Context context, Intent intent) {
            // The nav download finishing changes what getCount and getItem return, so the rows are
            // redrawn.
            if(intent.getAction().equals(NewsAppWidgetProvider.NEWS_WIDGET_NAV_LOADED)){
            	refreshList();
            }
    	}
  	};
  	private void refreshList(){
    	if (awcAdapter!=null){
    		awcAdapter.notifyDataSetChanged();
    	}  		
  	}
	public class AppWidgetConfigureListAdapter extends BaseAdapter{
    	@Override
    	public int getCount() {
    		// Rows follow the widget list ids; getItem maps each position to its nav item through
    		// that id.
    		return app.getABCData().getWidgetListCount();
    	}
    	@Override
    	public Object getItem(int position) {
    		int listWidgetId=app.getABCData().getWidgetListId(position);
    		return (NavMenuItem)app.getABCData().getNavPageItemById(listWidgetId);
    	}
    	@Override
    	public long getItemId(int position) {
    		return app.getABCData().getNavPageItem(level, position).getId();
    	}
    	@Override
    	public View getView(int position, View convertView, ViewGroup parent) {
    		NavMenuItem nav=(NavMenuItem)getItem(position);
    		View retView=getLayoutInflater().inflate(R.layout.appwidgetconfig_list_item, null);
    		TextView awcMenuCaption=(TextView)retView.findViewById(R.id.awcListItemCaption);
    		awcMenuCaption.setTypeface(((ABCApplication)getApplicationContext()).getTypeface("interval", "regular"));
        	awcMenuCaption.setText(nav.getTitle().toUpperCase(Locale.getDefault()));
        	
    		View navMenuLayout=(View)retView.findViewById(R.id.awcListItemLayout);
    	
        	String thumbToUse;
            // The selected row gets the selected background and the highlight thumbnail; every
            // other row gets the normal selector and the plain thumbnail.
            if (selectedItemPosition==position){
            	navMenuLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.nav3_item_selected));
            	thumbToUse=nav.getHighlightThumbUrl();
            } else {
            	navMenuLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.nav_menu_bg_selector));
            	thumbToUse=nav.getThumbUrl();
            }
        	ImageView navMenuThumb=(ImageView)retView.findViewById(R.id.awcListItemThumb);
        	// An empty thumbnail URL hides the image view instead of loading anything; otherwise
        	// AQuery loads the image into the row's thumbnail view.
        	if (!thumbToUse.equals("")){
	    		AQuery aqcv=new AQuery(retView);
	    		aqcv.id(R.id.awcListItemThumb).image(thumbToUse,true,true,0,-1);
        	} else {
        		navMenuThumb.setVisibility(View.INVISIBLE);
        	}
    		
    		// The row's tag carries the nav item id it shows.
    		retView.setTag(nav.getId());
    		
    		return retView;
    	}
	}
    public void footerButtonClicked(View v){
    	if (app!=null){
    		// The choice is stored before the broadcast, so the refresh it triggers reads the new
    		// list id for this widget.
    		app.getABCData().setWidgetListIdForAppWidget(mAppWidgetId, widgetListId);

            AppWidgetManager widgetManager = AppWidgetManager.getInstance(this);
            Intent intent=new Intent(this, NewsAppWidgetProvider.class);
            intent.setAction(NewsAppWidgetProvider.REFRESH_NEWS_WIDGET);
	        // Every widget of this provider is passed in WIDGET_IDS_KEY, not only this one,
	        // because doUpdateDataChanged reads the ids to update from that extra.
	        int[] appWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(this.getPackageName(), NewsAppWidgetProvider.class.getName()));
	        intent.putExtra(AppWidgetCommon.WIDGET_IDS_KEY, appWidgetIds);
		    this.sendBroadcast(intent);

		    // The host keeps the new widget only when RESULT_OK comes back with its id.
		    Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
            setResult(RESULT_OK, resultValue);
            finish();    		
    	}
    }
    /**
     * Does nothing before app is set. When no widget list is known, the default id is used, so the saved
     * value is never left at 0.
     */
    private void setWidgetListId(){
        if (app!=null){
        	if (app.getABCData().getWidgetListCount()>0){
	        	widgetListId=app.getABCData().getWidgetListId(selectedItemPosition);
        	} else {
        		widgetListId=NewsAppWidgetProvider.DEFAULT_WIDGET_LIST_ID;
        	}
        }    	
    }
}
