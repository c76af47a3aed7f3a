package com.torlavio.motionzone;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.torlavio.remobell.R;

/**
 * The five motion zones of a RemoBell S (RMBL) over its 22 by 18 sensor grid: zone 1 the top six
 * rows, zone 2 the middle six, and the bottom six split into zone 3 (left 7 columns), zone 0 (middle
 * 8) and zone 4 (right 7). A tap toggles a zone. The map is the camera's motionmap text: 144 hex
 * characters of row masks (6 rows each for the top band, the middle band and the bottom band, 8 hex
 * digits a row), the marker "2", then the states of zones 1, 2, 3, 4 and 0.
 */
public class MySelectZoneView3 extends View {
    private static final int[] BOTTOM_MASKS = {0x00007F80, 0, 0, 0x003F8000, 0x0000007F}; // zones 0, 3, 4
    private static final int[] STATE_ORDER = {1, 2, 3, 4, 0};
    private final boolean[] zoneOn = new boolean[5];
    private final Rect[] zoneRects = new Rect[5];
    private final Paint borderPaint = new Paint();
    private final Paint fillPaint = new Paint();
    private final Paint textPaint = new Paint();

    public MySelectZoneView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.DKGRAY);
        fillPaint.setColor(0x808db74a);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics()));
        for (int i = 0; i < 5; i++) zoneRects[i] = new Rect();
        selectDefault();
    }

    /** Every zone on. */
    public void selectAll() {
        for (int i = 0; i < 5; i++) zoneOn[i] = true;
        invalidate();
    }

    /** Only the middle band (zone 2) on. */
    public void selectDefault() {
        for (int i = 0; i < 5; i++) zoneOn[i] = i == 2;
        invalidate();
    }

    public String getMotionMap() {
        StringBuilder masks = new StringBuilder();
        int bottom = 0;
        for (int z : new int[] {0, 3, 4}) if (zoneOn[z]) bottom |= BOTTOM_MASKS[z];
        String[] rows = {zoneOn[1] ? "003FFFFF" : "00000000", zoneOn[2] ? "003FFFFF" : "00000000", String.format("%08X", bottom)};
        for (String row : rows) for (int i = 0; i < 6; i++) masks.append(row);
        masks.append('2');
        for (int z : STATE_ORDER) masks.append(zoneOn[z] ? '1' : '0');
        return masks.toString();
    }

    /** A map not in this form (length 150, marker "2" at 144) gives the default zones. */
    public void setMotionMap(String map) {
        if (map == null || map.length() != 150 || map.charAt(144) != '2') {
            selectDefault();
            return;
        }
        for (int i = 0; i < 5; i++) zoneOn[STATE_ORDER[i]] = map.charAt(145 + i) == '1';
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int third = h / 3, colW = w / 22;
        zoneRects[1].set(0, 0, w, third);
        zoneRects[2].set(0, third, w, third * 2);
        zoneRects[3].set(0, third * 2, colW * 7, h);
        zoneRects[0].set(colW * 7, third * 2, colW * 15, h);
        zoneRects[4].set(colW * 15, third * 2, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.LTGRAY);
        for (int i = 0; i < 5; i++) {
            Rect r = zoneRects[i];
            if (zoneOn[i]) canvas.drawRect(r, fillPaint);
            canvas.drawRect(r, borderPaint);
            canvas.drawText(getResources().getString(zoneOn[i] ? R.string.on : R.string.off), r.centerX(), r.centerY(), textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < 5; i++) {
                if (zoneRects[i].contains((int) event.getX(), (int) event.getY())) {
                    zoneOn[i] = !zoneOn[i];
                    invalidate();
                    break;
                }
            }
        }
        return true;
    }
}
