/*
 * A view that draws rectangular zones stored in 1024x1024 coordinates, scaled to its current size,
 * each filled with a translucent colour picked by its index. Zones are added with addZone, removed
 * with removeLastZone or reset, and exchanged as a digit string: a four-digit count, then four
 * four-digit numbers per zone. Because the zones stay in the 1024 space, they survive resizes.
 * Until onSizeChanged has run, the view size is zero and every zone scales to nothing. Touches are
 * consumed but change nothing.
 */
package com.torlavio.motionzone;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.torlavio.remobell.rtspUtils.MyLog;

import java.util.ArrayList;
import java.util.Locale;

public class MySelectZoneView6 extends View {
    
    /**
     * Reused by onDraw for each scaled rectangle, so no Rect is allocated per frame.
     */
    private Rect tempRect;
    
    // view width & height
    private int viewWidth;
    private int viewHeight;
    
    // paint
    private Paint borderPaint;
    private Paint fillPaint;
    private Paint textPaint;
    
    /**
     * Dashes 30 px long with 10 px gaps, starting 2 px into the pattern.
     */
    private DashPathEffect dashEffect;
    
    // motion zones in 1024x1024 coordinates
    private ArrayList<Rect> zoneRects;
    
    /**
     * Sixteen colors at alpha 0x60. onDraw picks one per zone index, starting over after the
     * sixteenth.
     */
    private int[] zoneColors = {
            0x60000000, 0x6088540B, 0x600000FF, 0x6000FFFF, 0x60808080, 0x6000FF00,
            0x60BFFF00, 0x60FF00FF, 0x60808000, 0x60FF7F00, 0x60FFC0CB, 0x606A0DAD,
            0x60FF0000, 0x60C0C0C0, 0x60FFFFFF, 0x60FFFF00
    };
    
    public MySelectZoneView6(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public MySelectZoneView6(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    private void clearZones() {
        zoneRects.clear();
    }
    
    /**
     * Coordinates are stored as given, in the 1024 space that onDraw scales from and getMotionMap
     * writes out.
     */
    public void addZone(int left, int top, int right, int bottom) {
        
        Rect rect = new Rect();
        rect.set(left, top, right, bottom);
    
        zoneRects.add(rect);
        
        invalidate();
    }
    
    public void init() {
        
        Path path = new Path();
        
        /////////////////////
        // Paint borderPaint
        dashEffect = new DashPathEffect(new float[] {30, 10}, 2);
        
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setPathEffect(dashEffect);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.DKGRAY);
        
        /////////////////////
        // Paint fillPaint
        fillPaint = new Paint();
        // This colour is replaced for every zone in onDraw.
        fillPaint.setColor(0x80808080);
        fillPaint.setStyle(Paint.Style.FILL);
        
        /////////////////////
        // Paint textPaint
        // set text size (10sp)
        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        
        // paint text
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSizePx);
        
        // init zoneRects array list
        zoneRects = new ArrayList<Rect>();
        tempRect = new Rect();
    }
    
    public void reset() {
        
        clearZones();
        invalidate();
    }
    
    /**
     * Does nothing on an empty list.
     */
    public void removeLastZone() {
        
        if (zoneRects.size() > 0) {
            zoneRects.remove(zoneRects.size() - 1);
            invalidate();
        }
    }
    
    /**
     * Every number is zero-padded to four digits with US digits. One zone 0,0,512,512 gives "0001"
     * followed by "0000000005120512", 20 characters in all. Values must stay between 0 and 9999 to
     * keep the fixed width that setMotionMap checks.
     */
    public String getMotionMap() {
        
        StringBuilder sb = new StringBuilder("");
        
        // add zone count
        sb.append(String.format(Locale.US, "%04d", zoneRects.size()));
        
        // add each zone
        for (int i=0; i<zoneRects.size(); i++)
        {
            Rect r = zoneRects.get(i);
            sb.append(String.format(Locale.US, "%04d%04d%04d%04d", r.left, r.top, r.right, r.bottom));
        }
        
        MyLog.log("MySelectZoneView6", "getMotionMap : " + sb);
        
        return sb.toString();
    }
    
    public int getZoneCount() {
        return zoneRects.size();
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        
        // draw background
        canvas.drawColor(Color.LTGRAY);
        
        for (int i=0; i<zoneRects.size(); i++) {
            
            Rect r = zoneRects.get(i);
            
            // scale zone from 1024x1024 to view size
            tempRect.set(r.left * viewWidth / 1024, r.top * viewHeight / 1024, r.right * viewWidth / 1024, r.bottom * viewHeight / 1024);
            
            // change paint color
            fillPaint.setColor(zoneColors[i % zoneColors.length]);
            
            canvas.drawRect(tempRect, fillPaint);
        }
        
        return;
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        
        super.onSizeChanged(w, h, oldw, oldh);
        MyLog.log("MySelectZoneView6", "onSizeChanged w:" + w +" h:" + h + " oldw:" + oldw + " oldh:" + oldh);
        
        // set view width & height
        viewWidth = w;
        viewHeight = h;
        
        MyLog.log("MySelectZoneView6", " nViewWidth:" + viewWidth + " nViewHeight:" + viewHeight);
        
        // Zones are kept in the 1024 space, so they are kept across a resize.
        
        invalidate();
    }
    
    /**
     * Returns true in every case, so touches are consumed without changing any zone.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        
        float x = event.getX();
        float y = event.getY();
        
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        
        return true;
    }
    
    /**
     * The string is checked in three steps: shorter than 4 clears, a negative count clears, and
     * otherwise the length must be exactly 4+16*count, so a count of 2 needs 36 characters. "0000"
     * passes and leaves no zones.
     */
    public void setMotionMap(String motionMap) {
        
        MyLog.log("MySelectZoneView6", "setMotionMap : " + motionMap);
        
        // if motionMap is short, return
        if (motionMap.length() < 4) {
            // clear zones
            reset();
            return;
        }
        
        // calculate zone count
        int zoneCount = Integer.parseInt(motionMap.substring(0, 4));
        
        if (zoneCount < 0) {
            // clear zones
            reset();
            return;
        }
        
        // if motionMap length is invalid, return
        if (motionMap.length() != (4+16*zoneCount)) {
            // clear zones
            reset();
            return;
        }
        
        // clear zoneRects array
        zoneRects.clear();
        
        // Steps 16 characters at a time from index 4, reading left, top, right and bottom as four
        // characters each.
        for (int i=4; i<motionMap.length(); i+=16) {
            
            Rect rect = new Rect();
            
            rect.left = Integer.parseInt(motionMap.substring(i, i+4));
            rect.top = Integer.parseInt(motionMap.substring(i+4, i+8));
            rect.right = Integer.parseInt(motionMap.substring(i+8, i+12));
            rect.bottom = Integer.parseInt(motionMap.substring(i+12, i+16));
            
            zoneRects.add(rect);
        }
        
        invalidate();
    }
}
