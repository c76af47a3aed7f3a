/*
 * Edits a motion area as a grid of cells and converts it to and from the camera's list of
 * rectangles. Each cell covers an equal share of the 0..1023 square. getMotionMap writes one
 * rectangle per selected cell in row-major order, or a single whole-picture rectangle when every
 * cell is on. setMotionMap marks each cell whose centre lies in a listed rectangle, so a map made
 * for another grid size is approximated.
 */
package com.torlavio.motionzone;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * The video area as a grid of cells (1x1 up to 16x16) over the picture; a tap toggles a cell when
 * editable. The map is MySelectZoneView6's form in the camera's 0..1023 space: a four-digit count,
 * then left, top, right and bottom (four digits each) of every selected cell, e.g. the whole
 * picture "00010000000010231023".
 */
public class MySelectZoneView4 extends View {
    private int columns = 16, rows = 16;
    /**
     * One flag per cell in row-major order, at index r * columns + c; setGridSize replaces the
     * array with one of the new size.
     */
    private boolean[] selected = new boolean[columns * rows];
    private boolean editable = true, showGrid = true;
    private final Paint gridPaint = new Paint();
    private final Paint fillPaint = new Paint();

    public MySelectZoneView4(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.DKGRAY);
        fillPaint.setColor(0x808db74a);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /** A new grid size starts with every cell selected. */
    public void setGridSize(int x, int y) {
        columns = x;
        rows = y;
        selected = new boolean[x * y];
        selectAll();
    }

    public void setEditable(boolean editable, boolean showGrid) {
        this.editable = editable;
        this.showGrid = showGrid;
        invalidate();
    }

    public void selectAll() {
        java.util.Arrays.fill(selected, true);
        invalidate();
    }

    public void selectNone() {
        java.util.Arrays.fill(selected, false);
        invalidate();
    }

    /** The default video area is the whole picture. */
    public void selectDefault() {
        selectAll();
    }

    /**
     * Edges are inclusive, and 1024 is split by integer division: with 16 columns cell 0 spans
     * 0..63 and cell 15 spans 960..1023; with 3 columns cell 1 spans 341..681.
     */
    private Rect cellBounds(int c, int r) {
        return new Rect(c * 1024 / columns, r * 1024 / rows, (c + 1) * 1024 / columns - 1, (r + 1) * 1024 / rows - 1);
    }

    public String getMotionMap() {
        StringBuilder cells = new StringBuilder();
        int count = 0;
        boolean all = true;
        for (boolean s : selected) all &= s;
        // When every cell is on, the map is one rectangle 0,0,1023,1023 instead of one entry per
        // cell.
        if (all) return "00010000000010231023";
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                if (!selected[r * columns + c]) continue;
                Rect b = cellBounds(c, r);
                cells.append(String.format(Locale.US, "%04d%04d%04d%04d", b.left, b.top, b.right, b.bottom));
                count++;
            }
        }
        // The count comes first, zero-padded to four digits, so a map with no cells selected is
        // "0000".
        return String.format(Locale.US, "%04d", count) + cells;
    }

    /** Selects each cell whose centre lies in one of the map's rectangles; a malformed map selects none. */
    public void setMotionMap(String map) {
        java.util.Arrays.fill(selected, false);
        try {
            int count = Integer.parseInt(map.substring(0, 4));
            for (int i = 0; i < count; i++) {
                int o = 4 + i * 16;
                // Right and bottom get +1 because the map's edges are inclusive while
                // Rect.contains excludes them: 0,0,511,1023 on 16 columns selects columns 0-7,
                // whose last centre is x 479.
                Rect z = new Rect(Integer.parseInt(map.substring(o, o + 4)), Integer.parseInt(map.substring(o + 4, o + 8)),
                        Integer.parseInt(map.substring(o + 8, o + 12)) + 1, Integer.parseInt(map.substring(o + 12, o + 16)) + 1);
                for (int r = 0; r < rows; r++)
                    for (int c = 0; c < columns; c++)
                        if (z.contains(cellBounds(c, r).centerX(), cellBounds(c, r).centerY())) selected[r * columns + c] = true;
            }
        } catch (RuntimeException e) {
            // A null map, or one shorter than its count requires, clears any cells already marked,
            // so a bad map never leaves part of a selection.
            java.util.Arrays.fill(selected, false);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.LTGRAY);
        // Float cell sizes let the cells fill the view exactly even when its size doesn't divide
        // evenly.
        float cw = getWidth() / (float) columns, ch = getHeight() / (float) rows;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                if (selected[r * columns + c]) canvas.drawRect(c * cw, r * ch, (c + 1) * cw, (r + 1) * ch, fillPaint);
                if (showGrid) canvas.drawRect(c * cw, r * ch, (c + 1) * cw, (r + 1) * ch, gridPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (editable && event.getAction() == MotionEvent.ACTION_DOWN && getWidth() > 0 && getHeight() > 0) {
            // The column is x * columns / width, clamped so a touch on the far edge falls in the
            // last cell: at width 320 with 16 columns, x 100 is column 5.
            int c = Math.min(columns - 1, (int) (event.getX() * columns / getWidth()));
            int r = Math.min(rows - 1, (int) (event.getY() * rows / getHeight()));
            selected[r * columns + c] = !selected[r * columns + c];
            invalidate();
        }
        // Every touch event is consumed, even when the view isn't editable.
        return true;
    }
}
