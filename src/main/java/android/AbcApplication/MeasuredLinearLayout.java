/*
 * A LinearLayout that, during measuring, works out once how much screen height is unavailable to
 * its content and stores it in the application object. The value is the display height minus this
 * layout's measured height plus the action bar height. It is computed only while the application
 * still reports zero.
 */
package android.AbcApplication;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class MeasuredLinearLayout extends LinearLayout {
// -------------------------------------------------------------------------------
//	METHODS
// -------------------------------------------------------------------------------
	private Context	mContext = null;
	
	public MeasuredLinearLayout(Context context) {
		super(context);
		mContext = context;
	}

	public MeasuredLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

// ----------------------------------------------------------------
//
// 	Measure the height taken by window decoration
//
// ----------------------------------------------------------------
	private DisplayMetrics metrics = new DisplayMetrics();
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The super call comes first so getMeasuredHeight below returns the height from this pass.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int decorHeight = 0;
		
		ABCApplication 	app = (ABCApplication) mContext.getApplicationContext();
		
		// Check if we already have the height, NO then calculate it.
		if (app.getDecorHeight() == 0) {
			WindowManager windowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
			windowManager.getDefaultDisplay().getMetrics(metrics); 
		       
			int windowHeight =  metrics.heightPixels;
	        // For example a 1280px display, a 1100px measured layout and a 96px action bar give
	        // 1280 - 1100 + 96 = 276.
	        decorHeight = windowHeight - getMeasuredHeight() + app.getActionBarHeight();
	        
	        // Once a non-zero value is stored, later measure passes skip this block; a result of 0
	        // would be computed again on the next pass.
	        app.setDecorHeight(decorHeight);
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}
