/*
 * Shows a grid of on/off cells in which a tap turns the touched cell on and every other cell off,
 * with a text code to save and restore the cell states. onSizeChanged builds the cell rectangles
 * row by row and resets every state to "1". cellStates and cellRects share indexes, so the state
 * at index k belongs to rectangle k. onDraw shades the cells that are on and labels each cell with
 * the on or off string resource, while getMotionMap and setMotionMap encode and decode the states.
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
import com.torlavio.remobell.R;

import java.util.ArrayList;

public class MySelectZoneView2 extends View {
    private Path gridPath;
    private DashPathEffect dashEffect;
    private Paint gridPaint;
    private Paint fillPaint;
    private Paint textPaint;
    private int gridWidth;
    private int gridHeight;
    private int viewWidth;
    private int viewHeight;
    private ArrayList<Rect> cellRects;
    /**
     * One string per cell, "1" or "0" when set by touch or reset, in the same row-major order as
     * cellRects.
     */
    private ArrayList<String> cellStates;
    private int columns = 22;
    private int rows = 18;
    private boolean showGrid = true;

    public MySelectZoneView2(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }

    public MySelectZoneView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
    }

    /**
     * Turns all rows times columns cells on; this also fixes the length of cellStates, which
     * onDraw uses to index cellRects.
     */
    private void resetCells() {
        cellStates.clear();
        for(int i = 0; i < rows; i++) {
            for(int j = 0; j < columns; j++) {
                cellStates.add("1");
            }
        }
    }

    public void initPaints() {
        // 创建网格路径
        gridPath = new Path();

        // 创建虚线效果
        dashEffect = new DashPathEffect(new float[]{30, 10}, 2);

        // 创建网格画笔
        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setPathEffect(dashEffect);
        gridPaint.setStrokeWidth(2);
        gridPaint.setColor(Color.DKGRAY);

        // 创建填充颜色画笔
        fillPaint = new Paint();
        fillPaint.setColor(Color.argb(128,128,128,128));
        fillPaint.setStyle(Paint.Style.FILL);

        float textSize = 17;
        // 17 sp converted to pixels with the display's scaling.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics());

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        cellStates = new ArrayList<>();
        cellRects = new ArrayList<>();
    }

    public void refreshCells() {
        resetCells();
        invalidate();
    }

    /**
     * Stores the grid flag only; it shows at the next redraw.
     */
    public void setShowGrid(boolean isShow, boolean nFill) {
        showGrid = isShow;
    }

    /**
     * Caps columns at 22 and rows at 18; cell sizes use these only from the next onSizeChanged.
     */
    public void setGridSize(int x, int y) {
        int nTempX = 0; int nTempY = 0;
        if (y > 18) {
            nTempY = 18;
        } else {
            nTempY = y;
        }

        if (x > 22) {
            nTempX = 22;
        } else {
            nTempX = x;
        }

        columns = nTempX;
        rows = nTempY;
    }

    /**
     * Writes 144 hex characters in the same row layout as MySelectZoneView, then the digit 1 as a
     * marker, then every cell state; 22 by 18 cells give 541 characters. Bits come from a 22 by 15
     * lattice of sample points stretched over the whole grid, each taking the state of the cell
     * containing it. With a 1078 by 720 grid, gw is 49 and gh is 48, so sample row 14 at y 696
     * falls in cell row 17. Rows 15 to 17 are always ones.
     */
    public String getMotionMap() {
        StringBuilder outStr = new StringBuilder("");

        int gw = viewWidth / 22;
        int gh = viewHeight / 15;
        for(int i = 0; i < 18; i++) {
            StringBuilder outStr2 = new StringBuilder("");

            long setInt = 0;
            for(int j = 0; j < 22; j++) {
                int point_x = gw * j + gw / 2;
                int point_y = gh * i + gh / 2;

                byte cmValue = 0;
                if (i >= 15) {
                    cmValue = 1;
                }
                else {
                    // A sample point that lies in no cell leaves its bit at 0.
                    for(int k = 0; k < cellRects.size(); k++) {
                        Rect rct = cellRects.get(k);
                        if (rct.contains(point_x, point_y)) {
                            String value = cellStates.get(k);
                            // The state string is parsed as a number, so a non-numeric state
                            // throws NumberFormatException here.
                            Byte retVal = Byte.valueOf(value);
                            cmValue = retVal.byteValue();
                            break;
                        }
                    }
                }

                setInt = setInt << 1;
                setInt += cmValue;

                outStr2.append(Integer.toString(cmValue));
            }
            String strHex = String.format("%08X", setInt);
            outStr.append(strHex);

            MyLog.log("MySelectZoneView2", outStr2.toString());
        }

        // marker digit followed by the on/off state of every cell
        outStr.append(1);
        for(int i = 0; i < cellStates.size(); i++) {
            outStr.append(cellStates.get(i));
        }

        MyLog.log("MySelectZoneView2", "getMotionMap : " + outStr);
        return outStr.toString();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(Color.LTGRAY);

        for(int i = 0; i < cellStates.size(); i++) {
            String value = cellStates.get(i);

            Rect crt = cellRects.get(i);

            // Each cell is labelled with the off string unless its state is "1", in which case it
            // is shaded and labelled with the on string.
            String strResult = getContext().getResources().getString(R.string.off);
            if (value.equals("1")) {
                canvas.drawRect(crt, fillPaint);
                strResult = getContext().getResources().getString(R.string.on);
            }

            canvas.drawText(strResult, crt.centerX(), crt.centerY(), textPaint);
        }

        // 绘制网格虚线
        if (showGrid) {
            canvas.drawPath(gridPath, gridPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        MyLog.log("MySelectZoneView2", "onSizeChanged w:"+w+" h:"+h+" oldw:"+oldw+" oldh:"+oldh);
        gridWidth = w / columns;
        gridHeight = h / rows;

        viewWidth = gridWidth * columns;
        viewHeight = gridHeight * rows;

        MyLog.log("MySelectZoneView2", "nGridWidth:"+gridWidth + " nGridHeight:"+gridHeight+" nViewWidth:"+viewWidth+" nViewHeight:"+viewHeight);

        gridPath.reset();

        // 绘制横向虚线
        for (int i = 0; i < rows + 1; i++) {
            int y = gridHeight * i;
            gridPath.moveTo(0, y);
            gridPath.lineTo(w, y);
        }

        // 绘制竖向虚线
        for (int i = 0; i < columns + 1; i++) {
            int x = gridWidth * i;
            gridPath.moveTo(x, 0);
            gridPath.lineTo(x, h);
        }

        // Resizing turns every cell on, discarding states loaded earlier.
        resetCells();

        cellRects.clear();
        for(int i = 0; i < rows ; i++) {
            for(int j = 0; j < columns; j++) {
                Rect rectTemp = new Rect();
                rectTemp.left = gridWidth * j;
                rectTemp.right = gridWidth * (j+1);
                rectTemp.top = gridHeight * i;
                rectTemp.bottom = gridHeight * (i+1);
                cellRects.add(rectTemp);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            // A press keeps only the cell under it on; a press outside every cell turns all cells
            // off. With no break, control falls into ACTION_MOVE, which only breaks.
            case MotionEvent.ACTION_DOWN:
                for(int i = 0; i < cellStates.size(); i++) {
                    Rect crt = cellRects.get(i);
                    if (crt.contains((int)x,(int)y)) {
                        cellStates.set(i, "1");
                    }
                    else {
                        cellStates.set(i, "0");
                    }
                }
                invalidate();
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                break;
        }
        // Returning true makes Android deliver the rest of the gesture to this view.
        return true;
    }

    public void setMotionMap(String setString) {
        MyLog.log("MySelectZoneView2", "setMotionMap : "+setString);
        // Accepts only the exact length getMotionMap produces for the current rows and columns
        // (144 + 1 + cells) with the marker 1 at index 144; anything else turns every cell on. The
        // hex part is ignored, and each remaining character is stored as one cell state without
        // checks.
        if (setString.length() != columns * rows + 145)
        {
            refreshCells();
            return;
        }
        if (!setString.substring(144, 145).equals(Integer.toString(1))) {
            refreshCells();
            return;
        }

        cellStates.clear();
        for(int k = 145; k < setString.length(); k++) {
            String pxSTR = setString.substring(k, k+1);
            cellStates.add(pxSTR);
        }
        invalidate();
    }
}
