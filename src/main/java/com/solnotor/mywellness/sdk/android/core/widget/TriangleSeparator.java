/*
 * Draws a filled right triangle across the view over a solid background color, forming a diagonal
 * separator; the fill color, background color and direction come from attributes and default to
 * gray, gray and 1.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.solnotor.mywellness.resources.ids.StyleableIds;

public class TriangleSeparator extends View {
    
	private Path path;    
    /**
     * 0 and 1 select the triangle shape in onSizeChanged; any other value draws nothing.
     */
    private int direction = 1;  
    private Paint paint;

	public TriangleSeparator(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

	public TriangleSeparator(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
        
    // These defaults apply when no attributes are passed, as when the view is built in code.
    int color = Color.GRAY;
    int backgroundColor = Color.GRAY;
    
    if(null!=attrs) {
	    TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.triangleSeparator, defStyle, 0);
	    color = a.getColor(StyleableIds.triangleSeparatorColor, Color.GRAY);	    
	    backgroundColor = a.getColor(StyleableIds.triangleSeparatorBackgroundColor, Color.GRAY);
	    direction = a.getInt(StyleableIds.triangleSeparatorDirection, 1);     
	    a.recycle();
    }        
    this.paint = new Paint();
    paint.setColor(color);
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeWidth(0);
    paint.setAntiAlias(true);
    
    setBackgroundColor(backgroundColor);
  }  
    
  @Override  
  protected void onDraw(Canvas canvas) {
	  // path is built in onSizeChanged, so drawing relies on the view having been sized first.
	  canvas.drawPath(path, paint);
  }
  
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
  			
		super.onSizeChanged(w, h, oldw, oldh);
		path = new Path();		
		// Direction 0 fills the corners top-left, top-right and bottom-left. Direction 1 fills
		// top-left, bottom-right and bottom-left: for a 100 by 20 view the diagonal runs from
		// (0,0) to (100,20) with the fill below it. Any other value leaves the path empty, so only
		// the background shows.
		switch (direction) {
		//Triangle on the upper-left half
		case 0:			
			path.moveTo(0f, 0f);  	
		  path.lineTo(w, 0f);
		  path.lineTo(0f, h);
		  path.lineTo(0f, 0f);
			break;
		//Triangle on the lower-left half
		case 1:			
			path.moveTo(0f, 0f);  	
		  path.lineTo(w, h);
		  path.lineTo(0f, h);
		  path.lineTo(0f, 0f);
			break;			
		default:
			break;
		}
		path.close();
  }
}
