/*
 * A TextView that draws dashed lines along any chosen subset of its four edges, each line inset by
 * its own margin. Border flags, stroke color, stroke width, dash sizes and margins come from XML
 * attributes in the two-argument constructor or from the setters. onDraw rebuilds the path and the
 * paint from these fields on every draw. The setters only store values, so a change appears on the
 * next redraw.
 */
package android.AbcApplication;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

public class DashedBorderTextView extends TextView {

	private Paint paint  = new Paint();
	private Path	path = new Path();
	
	private boolean hasLeftBorder 	= false;
	private boolean hasRightBorder 	= false;
	private boolean hasTopBorder 	= false;
	private boolean hasBottomBorder = false;
	
	private int		strokeColor 	= Color.BLACK;
	/**
	 * Pixel defaults kept by the one-argument constructor; the XML constructor falls back to the
	 * same numbers when an attribute is absent.
	 */
	private float	strokeWidth		= 8;
	private float	dashWidth		= 4;
	private float	dashGap			= 2;
	
	/**
	 * Insets of the border lines from the view edges, in pixels; they move the lines inward and do
	 * not change the text layout.
	 */
	private float	borderMarginTop 	= 0;
	private float	borderMarginBottom	= 0;
	private float	borderMarginLeft	= 0;
	private float	borderMarginRight	= 0;
	
	/** The dash path effect applied to the border lines, rebuilt from the current dash sizes at each draw */
	private DashPathEffect dpe = new DashPathEffect(new float[] {dashWidth, dashGap}, 0);
	
	public DashedBorderTextView(Context context) {
		super(context);
	}

    public DashedBorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Load attributes
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.DashedBorderTextView, 0, 0);

        try {
            hasLeftBorder 		= a.getBoolean(R.styleable.DashedBorderTextView_hasLeftBorder, false);
            hasRightBorder 		= a.getBoolean(R.styleable.DashedBorderTextView_hasRightBorder, false);
            hasTopBorder 		= a.getBoolean(R.styleable.DashedBorderTextView_hasTopBorder, false);
            hasBottomBorder 	= a.getBoolean(R.styleable.DashedBorderTextView_hasBottomBorder, false);
            
            strokeColor			= a.getColor(R.styleable.DashedBorderTextView_strokeColor, Color.BLACK);
            
            // getDimensionPixelOffset truncates to whole pixels, so for example a 2.7px dimension
            // becomes 2.
            strokeWidth 		= a.getDimensionPixelOffset(R.styleable.DashedBorderTextView_strokeWidth, 8);
            dashWidth 			= a.getDimensionPixelOffset(R.styleable.DashedBorderTextView_dashWidth, 4);
            dashGap 			= a.getDimensionPixelOffset(R.styleable.DashedBorderTextView_dashGap, 2);
            
            borderMarginTop 	= a.getDimensionPixelOffset(R.styleable.DashedBorderTextView_borderMarginTop, 0);
            borderMarginBottom 	= a.getDimensionPixelOffset(R.styleable.DashedBorderTextView_borderMarginBottom, 0);
            borderMarginLeft 	= a.getDimensionPixelOffset(R.styleable.DashedBorderTextView_borderMarginLeft, 0);
            borderMarginRight 	= a.getDimensionPixelOffset(R.styleable.DashedBorderTextView_borderMarginRight, 0);
        } finally {
            // The TypedArray is recycled in finally so it is released even when reading an
            // attribute throws.
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas cv) {
    	super.onDraw(cv);
    	// The path object is reused across draws and must be cleared, or segments from earlier
    	// draws would be drawn again.
    	path.reset();
    	
    	// Each side is its own moveTo/lineTo segment, so the sides are not joined; for a 100 by 40
    	// view with zero margins the left line runs from (0,0) to (0,40).
    	if (this.hasLeftBorder) {
    		path.moveTo(borderMarginLeft, borderMarginTop);
    		path.lineTo(borderMarginLeft, getHeight() - borderMarginBottom);
    	}
    	
    	// The bottom line sits at height minus borderMarginBottom and runs from the left margin to
    	// width minus borderMarginRight, e.g. width 100 with side margins of 5 spans x 5 to 95.
    	if (this.hasBottomBorder) {
    		path.moveTo(borderMarginLeft, getHeight() - borderMarginBottom);
    		path.lineTo(getWidth() - borderMarginRight, getHeight() - borderMarginBottom);
    	}
    	
    	if (this.hasRightBorder) {
    		path.moveTo(getWidth() - borderMarginRight, getHeight() - borderMarginBottom);
    		path.lineTo(getWidth() - borderMarginRight, borderMarginTop);
    	}
    	if (this.hasTopBorder) {
    		path.moveTo(getWidth() - borderMarginRight, borderMarginTop);
    		path.lineTo(borderMarginLeft, borderMarginTop);
    	}

    	paint.setColor(strokeColor);
    	paint.setStrokeWidth(strokeWidth);
    	paint.setStyle(Paint.Style.FILL_AND_STROKE);
    	// Built anew on each draw so values from setDashWidth or setDashGap take effect; the array
    	// is the on-length followed by the off-length.
    	dpe = new DashPathEffect(new float[] {dashWidth, dashGap}, 0);
    	paint.setPathEffect(dpe);
    	
    	cv.drawPath(path, paint);
    }
    
	public boolean getHasLeftBorder() {
		return hasLeftBorder;
	}

	public void setHasLeftBorder(boolean hbdr) {
		this.hasLeftBorder = hbdr;
	}
	
	public boolean getHasRightBorder() {
		return hasRightBorder;
	}

	public void setHasRightBorder(boolean hbdr) {
		this.hasRightBorder = hbdr;
	}
	
	public boolean getHasTopBorder() {
		return hasTopBorder;
	}

	public void setHasTopBorder(boolean hbdr) {
		this.hasTopBorder = hbdr;
	}
	
	public boolean getHasBottomBorder() {
		return hasBottomBorder;
	}

	public void setHasBottomBorder(boolean hbdr) {
		this.hasBottomBorder = hbdr;
	}
	
	public int getStrokeColor() {
		return strokeColor;
	}

	public void setstrokeColor(int clr) {
		this.strokeColor = clr;
	}
	
	public float getStrokeWidth() {
		return strokeWidth;
	}

	/**
	 * Takes pixels as given; only XML values pass through dimension conversion in the constructor.
	 */
	public void setStrokeWidth(float sw) {
		this.strokeWidth = sw;
	}
	
	public float getDashWidth() {
		return dashWidth;
	}

	public void setDashWidth(float dw) {
		this.dashWidth = dw;
	}
	
	public float getDashGap() {
		return dashGap;
	}

	public void setDashGap(float dg) {
		this.dashGap = dg;
	}
	
	public float getBorderMarginTop() {
		return borderMarginTop;
	}

	public void setBorderMarginTop(float bm) {
		this.borderMarginTop= bm;
	}
	
	public float getBorderMarginBottom() {
		return this.borderMarginBottom;
	}

	public void setBorderMarginBottom(float bm) {
		this.borderMarginBottom= bm;
	}
}
