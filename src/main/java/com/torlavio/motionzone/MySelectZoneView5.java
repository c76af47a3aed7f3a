/*
 * A view that divides its area into five fixed zones (top, left, middle, right and bottom) on a
 * 16x16 grid, lets the user switch each zone on or off by tapping it, and converts the selection
 * to and from a JSON array of rectangles in a 1024x1024 coordinate space. The lists zoneStates,
 * zoneRects (on-screen pixels) and zoneBounds (1024 space) run in parallel by index. onSizeChanged
 * builds zoneRects and puts the states back to their default, so it has to run before onDraw or
 * onTouchEvent, and a map applied with setMotionMap before the first layout is replaced by that
 * default. setCamId can supply the newest stored event image as the background.
 */
package com.torlavio.motionzone;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyType;
import com.torlavio.openApi.OpenApi;
import com.torlavio.remobell.R;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MySelectZoneView5 extends View {
	
	// number of grid cells in width & height
	private int		cellWidth = 16;
	/**
	 * The zone rectangles in onSizeChanged use fixed multiples of these 16 cells (4, 9, 12 and
	 * 16).
	 */
	private int		cellHeight = 16;
	
	// size of one grid cell in width & height (pixel)
	private int		gridWidth;
	/**
	 * Integer division, so the grid can be narrower than the view: a width of 1080 gives 67 px
	 * cells and 1072 px of grid, and the last 8 px belong to no zone.
	 */
	private int		gridHeight;
	
	// view width & height
	private int 	viewWidth;
	/**
	 * These are grid-aligned sizes and set the area the background bitmap is stretched into.
	 */
	private int 	viewHeight;
	
	// paint
    private Paint borderPaint;
    /**
     * Alpha 0x80 keeps the fill half transparent, so the camera image stays visible under zones
     * that are on.
     */
    private Paint fillPaint;
    private Paint textPaint;
    
    // zone count
    private int		zoneCount = 5;
    
    // state of each zone (0-off, 1-on)
    private ArrayList<String> zoneStates;
    
    // motion zone on grid
    private ArrayList<Rect> zoneRects;
    
    // predetermined boundaries of zones
    private ArrayList<Rect> zoneBounds;
    
    private Rect bitmapRect;
    /**
     * Stays null until setCamId decodes an image, and onDraw paints plain gray while it is null.
     */
    private Bitmap		camBitmap;
    
    private String camId;
	
	public MySelectZoneView5(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MySelectZoneView5(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	// returns the path of the newest event image of the camera, or null
	private String findLatestEventImage(String camId) {
		
		// Holds the file-name suffix after the prefix for the newest match so far; empty means
		// nothing matched yet.
		String latestTime = "";
		
		File ipCamImageDir;
		ipCamImageDir = new File(MyType.appDataDir);
        File[] ipCamImages = ipCamImageDir.listFiles();
        
        // Only files whose names begin with the member number and the camera id count as
        // candidates.
        String prefix = "event_img_" + OpenApi.getMemNo() + "_" + camId + "_";
        
        // listFiles gives null when the directory is missing or unreadable, and the method then
        // returns null.
        if (ipCamImages != null && ipCamImages.length > 0) {
        	
        	for (File file : ipCamImages) {
        		
        		if (file.isFile() == false) {
        			continue;
        		}
        		
        		if (!file.getName().startsWith(prefix)) {
        			continue;
        		}
        		
        		String fileTimeStr = file.getName().substring(prefix.length());
        		
        		// Files are ranked by the first 14 characters after the prefix, read as a number,
        		// so a file replaces the current pick only when that number is strictly larger,
        		// and ties keep the file listed first.
        		if (latestTime.equals("") || 
        				Long.parseLong(latestTime.substring(0, 14)) < Long.parseLong(fileTimeStr.substring(0, 14))) {
        			
        			latestTime = fileTimeStr;
        		}
        		
        	}
        }
        
        if (latestTime.equals("")) {
        	return null;
        }
		
		// The path is built by plain concatenation, so it points into the directory only when
		// appDataDir ends with a separator.
		return MyType.appDataDir + prefix + latestTime;
		
	}
	
    /**
     * Writes exactly five states, one per entry in zoneBounds, with only index 2 (the middle zone)
     * on.
     */
    private void resetStates() {
    	// default: only the middle zone is on
    	zoneStates.clear();
    	zoneStates.add("0");
    	zoneStates.add("0");
    	zoneStates.add("1");
    	zoneStates.add("0");
    	zoneStates.add("0");
    }
    
    private void setAllStates() {
    	zoneStates.clear();
    	for (int i=0; i<zoneCount; i++)
    		zoneStates.add("1");
    }
    
    /**
     * Called by both constructors, and builds the paints and the fixed zone bounds.
     */
    public void init() {
    	
    	Path path = new Path();
    	
    	/////////////////////
    	// Paint borderPaint
    	borderPaint = new Paint();
    	borderPaint.setStyle(Paint.Style.STROKE);
    	borderPaint.setStrokeWidth(2);
    	borderPaint.setColor(Color.DKGRAY);
        
    	/////////////////////
    	// Paint fillPaint
        fillPaint = new Paint();
        fillPaint.setColor(0x808db74a);
        fillPaint.setStyle(Paint.Style.FILL);
        
    	/////////////////////
    	// Paint textPaint
    	// set text size (17sp)
        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        
        // paint text
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSizePx);
        
        // init zoneStates array list
    	zoneStates = new ArrayList<String>();
        
        // init zoneRects array list
    	zoneRects = new ArrayList<Rect>();
    	
    	// init zoneBounds array list
    	zoneBounds = new ArrayList<Rect>();
    	// 1st zone: top 4 lines
    	zoneBounds.add(new Rect(0, 0, 1023, 255));
    	// 2nd zone: left 5 lines
    	zoneBounds.add(new Rect(0, 256, 255, 575));
    	// 3rd zone: middle 5 lines
    	zoneBounds.add(new Rect(256, 256, 767, 575));
    	// 4th zone: right 5 lines
    	zoneBounds.add(new Rect(768, 256, 1023, 575));
    	// 5th zone: bottom 7 lines
    	zoneBounds.add(new Rect(0, 576, 1023, 1023));
    	
    	// init bitmap rect
    	bitmapRect = new Rect();
    }
    
    public void selectAll() {
    	
    	setAllStates();
    	invalidate();
    }
    
    public void resetZones() {
    	
    	resetStates();
    	invalidate();
    }
    
    /**
     * Returns one object per zone that is on, with its zoneBounds corners as strings, and omits
     * zones that are off. The default state gives a one-element array with xs 256, ys 256, xe 767,
     * ye 575.
     */
    public String getMotionMap() {
    	
    	JSONArray ja = new JSONArray();
    	
    	for (int i=0; i<zoneStates.size(); i++) {
    		
    		if (zoneStates.get(i).equals("0"))
    			continue;
    		
    		Rect r = zoneBounds.get(i);
    		
    		JSONObject jo = new JSONObject();
    		try {
				jo.put("xs", Integer.toString(r.left));
	    		jo.put("ys", Integer.toString(r.top));
	    		jo.put("xe", Integer.toString(r.right));
	    		jo.put("ye", Integer.toString(r.bottom));
	    		ja.put(jo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	}
    	
    	MyLog.log("MySelectZoneView5", "getMotionMap : " + ja.toString());
    	
    	return ja.toString();
    }
    
    /**
     * The background is drawn first, then fills and labels, and the borders last, so the lines
     * stay on top of the fills.
     */
    @Override
    public void onDraw(Canvas canvas) {
    	
    	String message;
    	
    	// draw background image
    	if (camBitmap == null)
    		canvas.drawColor(Color.LTGRAY);
    	else
    		canvas.drawBitmap(camBitmap, null, bitmapRect, null);
    	
    	// draw filled rect and on/off text on each zone
    	for (int i=0; i<zoneStates.size(); i++) {
    		
    		String state = zoneStates.get(i);
    		// Reads zoneRects by the same index as zoneStates, which needs onSizeChanged to have
    		// filled it.
    		Rect r = zoneRects.get(i);
    		
    		// The label starts as the off text and becomes the on text only for state "1". It is
    		// centred horizontally, and centerY is used as the text baseline.
    		message = getContext().getResources().getString(R.string.off);
    		
    		if (state.equals("1")) {
    			// filled rect
    			canvas.drawRect(r, fillPaint);
    			
    			message = getContext().getResources().getString(R.string.on);
    		}
    		
			// write text
    		canvas.drawText(message, (float)r.centerX(), (float)r.centerY(), textPaint);
    	}
    	
    	// draw border lines on each zone
        for (int i=0; i<zoneRects.size(); i++) {
        	canvas.drawRect(zoneRects.get(i), borderPaint);
        }
    	
    	return;
    }
    
    /**
     * Runs on every size change: it recomputes the cell size, puts the states back to the default
     * and rebuilds the five pixel rectangles from grid multiples.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

    	super.onSizeChanged(w, h, oldw, oldh);
    	MyLog.log("MySelectZoneView5", "onSizeChanged w:" + w +" h:" + h + " oldw:" + oldw + " oldh:" + oldh);
    	
    	// size of one grid cell on view
    	gridWidth = w / cellWidth;
    	gridHeight = h / cellHeight;
    	
    	// set view width & height
    	viewWidth = gridWidth * cellWidth;
    	viewHeight = gridHeight * cellHeight;
    	
    	MyLog.log("MySelectZoneView5", "nGridWidth:" + gridWidth + " nGridHeight:" + gridHeight + " nViewWidth:" + viewWidth + " nViewHeight:" + viewHeight);
    	
    	// init states
    	resetStates();

    	// init zones
    	zoneRects.clear();
        
    	// 1st zone: top 4 lines
        Rect r1 = new Rect();
        r1.left = 0;
        r1.top = 0;
        r1.right = gridWidth * 16;
        r1.bottom = gridHeight * 4;
        zoneRects.add(r1);
        
        // 2nd zone: left 5 lines
        Rect r2 = new Rect();
        r2.left = 0;
        r2.top = gridHeight * 4;
        r2.right = gridWidth * 4;
        r2.bottom = gridHeight * 9;
        zoneRects.add(r2);
        
    	// 3rd zone: middle 5 lines
        Rect r3 = new Rect();
        // The middle zone covers columns 4–11, the same share as 256..767 in zoneBounds. Rows 4–8
        // match 256..575, and with gridHeight 37 they span y 148 to 333.
        r3.left = gridWidth * 4;
        r3.top = gridHeight * 4;
        r3.right = gridWidth * 12;
        r3.bottom = gridHeight * 9;
        zoneRects.add(r3);
        
        // 4th zone: right 5 lines
        Rect r4 = new Rect();
        r4.left = gridWidth * 12;
        r4.top = gridHeight * 4;
        r4.right = gridWidth * 16;
        r4.bottom = gridHeight * 9;
        zoneRects.add(r4);
        
    	// 5th zone: bottom 7 lines
        Rect r5 = new Rect();
        r5.left = 0;
        r5.top = gridHeight * 9;
        r5.right = gridWidth * 16;
        r5.bottom = gridHeight * 16;
        zoneRects.add(r5);
        
        // set bitmap rect
        bitmapRect.set(0, 0, viewWidth, viewHeight);
    }
    
    /**
     * Only ACTION_DOWN toggles a zone. Rect.contains counts left and top as inside but right and
     * bottom as outside, so a tap on a shared edge goes to the zone right of or below it. Taps in
     * the leftover strip beyond the grid hit nothing. Returning true keeps the rest of the gesture
     * coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	
        float x = event.getX();
        float y = event.getY();
        
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
        	
        	// toggle the touched zone
        	for (int i=0; i<zoneStates.size(); i++) {
        		
        		if (zoneRects.get(i).contains((int)x, (int)y) == true) {
        			
        			if (zoneStates.get(i).equals("1"))
        				zoneStates.set(i, "0");
        			else
        				zoneStates.set(i, "1");
        			break;
        		}
        	}
        	
        	invalidate();
        }
        
        return true;
    }
    
    /**
     * If no image is found or decoding fails, camBitmap keeps its earlier value. A new bitmap
     * shows up at the next redraw.
     */
    public void setCamId(String camId) {
    	
    	this.camId = camId;
    	
    	String imagePath = findLatestEventImage(camId);

        if (imagePath != null) {
        	
        	Bitmap bm = BitmapFactory.decodeFile(imagePath);
        	
        	if (bm == null)
        		return;
    		
    		int w = bm.getWidth();
    		int h = bm.getHeight();
    		
    		int y = 0;
    		
    		// crop 640x480 images to 640x360
    		if (w == 640 && h == 480) {
    			
    			y = 60;
    			h = 360;
    		}
    		
    		camBitmap = Bitmap.createBitmap(bm, 0, y, w, h);
        }
    }
    
    /**
     * Marks a zone on when an object's four parsed values equal that zone's bounds exactly, and
     * ignores unknown rectangles. Any JSON error puts back the default states. For example, an
     * array holding only 0,0,1023,255 gives the states 1,0,0,0,0.
     */
    public void setMotionMap(String motionMap) {
    	
    	MyLog.log("MySelectZoneView5", "setMotionMap : " + motionMap.toString());
    	
    	String xs;
    	String ys;
    	String xe;
    	String ye;
    	
    	JSONArray ja;
    	
    	try {
			ja = new JSONArray(motionMap);
		} catch (JSONException e1) {
			e1.printStackTrace();
			
			resetZones();
			
			return;
		}
    	
    	// Every flag starts false, so zones missing from the map end up off, and a repeated
    	// rectangle only sets the same flag again.
    	ArrayList<Boolean> selected = new ArrayList<Boolean>();
    	
    	for (int i=0; i<zoneBounds.size(); i++)
    		selected.add(false);
    	
    	try {
			for (int i=0; i<ja.length(); i++) {
				
				JSONObject jo = ja.getJSONObject(i);
				
				xs = jo.getString("xs");
				ys = jo.getString("ys");
				xe = jo.getString("xe");
				ye = jo.getString("ye");
				
				Rect rect = new Rect(Integer.parseInt(xs), Integer.parseInt(ys), 
									Integer.parseInt(xe), Integer.parseInt(ye));
				
				for (int j=0; j<zoneBounds.size(); j++) {
					
					if (rect.equals(zoneBounds.get(j)) == true) {
						selected.set(j, true);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			
			resetZones();
			
			return;
		}
    	
    	// The states are replaced only after the whole array has parsed; a failure part way
    	// through returns earlier with the default instead.
    	zoneStates.clear();
    	
    	for (Boolean sel : selected) {
    		
    		if (sel == true)
    			zoneStates.add("1");
    		else
    			zoneStates.add("0");
    	}
    	
    	invalidate();
    }
}
