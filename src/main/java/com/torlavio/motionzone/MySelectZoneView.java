/*
 * Shows an editable eight-vertex polygon over a dashed grid to mark a motion zone, and converts
 * the zone to and from a text code. onSizeChanged derives the cell size, drawable area, handle
 * radius and touch radius from the view size, then lays out the default polygon. Touch events drag
 * one vertex at a time and refuse moves that would make two edges cross; on release, the cache of
 * grid cells whose centres lie inside the polygon is rebuilt. onDraw paints either those cells or
 * the filled polygon, depending on fillArea, plus the outline and the vertex handles. getMotionMap
 * and setMotionMap write and read the cell mask as hex and the vertices as per-mille coordinates.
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
import android.view.MotionEvent;
import android.view.View;

import com.torlavio.remobell.rtspUtils.MyLog;

import java.util.ArrayList;
import java.util.Locale;

public class MySelectZoneView extends View {
    private Path gridPath;
    private DashPathEffect dashEffect;
    private Paint gridPaint;
    private Paint fillPaint;
    private Paint circlePaint;
    private Paint circleStrokePaint;
    /**
     * Polygon vertices in drawing order; each entry joins the next and the last joins the first,
     * so the hit tests and the crossing check depend on this order.
     */
    private ArrayList<CircleInfo> circles;
    private Paint outlinePaint;
    private Path polygonPath;
    /**
     * Index into circles of the vertex being dragged, or -1 while none is held; set on ACTION_DOWN
     * and cleared on ACTION_UP or ACTION_CANCEL.
     */
    private int selectedIndex;
    /**
     * Both radii are set in onSizeChanged: circleRadius is one fortieth of the shorter drawable
     * side and touchRadius is four times that, so a press grabs a vertex well outside its painted
     * disc.
     */
    private int circleRadius;
    private int touchRadius;
    private int gridWidth;
    private int gridHeight;
    /**
     * Exact extent of the whole cells (cell size times count), which can be a few pixels smaller
     * than the view because the cell size is rounded down.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Cells whose centre is inside the polygon, rebuilt by updateGridRect; drawn when fillArea is
     * false and read by getMotionMap.
     */
    private ArrayList<Rect> gridRects;
    /**
     * setGridSize caps these at 22 and 18, while getMotionMap always encodes a fixed 22 by 18
     * layout.
     */
    private int columns = 22;
    private int rows = 18;
    private boolean showGrid = true;
    /**
     * Chooses between painting the polygon itself and painting the inside cells; it also caps the
     * layout offset at circleRadius.
     */
    private boolean fillArea = false;

    public MySelectZoneView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }

    public MySelectZoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
    }

    /**
     * Inclusive range test that accepts the bounds in either order, e.g. isBetween(5, 2, 3) swaps
     * to 2..5 and returns true.
     */
    private boolean isBetween(float p1, float p2, float p3) {
        if (p1 > p2) {
            float temp = p1;
            p1 = p2;
            p2 = temp;
        }
        return p1 <= p3 && p2 >= p3;
    }

    /**
     * Tests whether segment p1-p2 crosses segment p3-p4. Each segment is written as y = k*x + b (a
     * vertical one keeps only its x, in p1 or p3), the crossing point is solved, and the code
     * checks that it lies in both segments' x and y ranges. Example: (0,0)-(10,10) and
     * (0,10)-(10,0) give k1=1, b1=0, k2=-1, b2=10, so x=(10-0)/2=5 and y=5, which is inside both,
     * giving true.
     */
    private boolean arePointsIntersect(float p1x, float p1y, float p2x, float p2y, float p3x, float p3y, float p4x, float p4y) {
        float k1 = 0;
        float p1 = 0;
        float p2 = 0;
        if (p1x == p2x) {
            p1 = p1x;
        } else {
            k1 = (p2y - p1y) / (p2x - p1x);
            p1 = p1y - k1 * p1x;
        }

        float k2 = 0;
        float p3 = 0;
        if (p3x == p4x) {
            p3 = p3x;
        } else {
            k2 = (p4y - p3y) / (p4x - p3x);
            p3 = p3y - k2 * p3x;
        }

        // Two vertical segments meet only on the same x, and then only if an end of the second
        // lies within the first's y span.
        if (p1x == p2x && p3x == p4x) {
            if (p1x != p3x) {
                return false;
            }
            else {
                return (isBetween(p1y, p2y, p3y) || isBetween(p1y, p2y, p4y));
            }
        }
        else if (p1x == p2x) {
            // The first segment is vertical, so its x (held in p1) goes into the second line's
            // equation to give the crossing y.
            p2 = k2 * p1 + p3;
        }
        else if (p3x == p4x) {
            // The second segment is vertical, so the crossing y comes from the first line at x =
            // p3, and p1 is then reused to hold that x.
            p2 = k1 * p3 + p1;
            p1 = p3;
        }
        else {
            // General case x = (b2 - b1)/(k1 - k2). With equal slopes the division yields infinity
            // or NaN, every range test then fails, and parallel segments count as not crossing.
            p2 = k1 * ((p3 - p1) / (k1 - k2)) + p1;
            p1 = (p3 - p1) / (k1 - k2);
        }

        // p1 and p2 now hold the crossing x and y; because the ranges are inclusive, touching at
        // an endpoint counts as crossing.
        return (isBetween(p1x,p2x,p1) && isBetween(p1y,p2y,p2) && isBetween(p3x,p4x,p1) && isBetween(p3y,p4y,p2));
    }

    /**
     * Even-odd ray test. For each edge (j is the vertex before i) that straddles the horizontal
     * line through y, it checks whether the edge lies to the right of the point at that height,
     * and flips cn on each hit. It returns 1 inside and 0 outside, or 0 with no vertices. The
     * straddle check guarantees the two y values differ, so the division never divides by zero.
     */
    private int isInsidePolygon(float x, float y) {
        int i, j;
        int nSize = circles.size();
        int cn = 0;

        for(i = 0, j = nSize-1; i < nSize; j = i++) {
            CircleInfo p1 = circles.get(i);
            CircleInfo p2 = circles.get(j);

            if(((p1.getPosY()>y) != (p2.getPosY()>y)) &&
                    (x < (p2.getPosX()-p1.getPosX()) *
                            (y-p1.getPosY()) / (p2.getPosY()-p1.getPosY()) + p1.getPosX()))
                cn = (cn==1? 0 : 1);
        }
        return cn;
    }

    /**
     * Decides whether vertex startID may move to (x, y) without the polygon crossing itself. The
     * two edges that would change, previous vertex to (x, y) and (x, y) to next vertex, are each
     * tested against the other edges; edges sharing an end with the tested edge are skipped
     * because they always touch it. With 8 vertices and startID 0, firstID is 7 and endID is 1.
     */
    private boolean isCanDraw(int startID, float x, float y) {
        int firstID = 0;
        int endID = 0;
        if(startID == 0) {
            firstID = circles.size() - 1;
        }
        else {
            firstID = startID - 1;
        }

        if(startID == (circles.size() - 1)) {
            endID = 0;
        }
        else {
            endID = startID + 1;
        }

        CircleInfo first = circles.get(firstID);
        CircleInfo end = circles.get(endID);

        for (int i = 0; i < circles.size(); i++) {
            int point1 = i;
            int point2 = 0;
            if (i == circles.size() - 1) {
                point2 = 0;
            } else {
                point2 = i + 1;
            }

            // In the startID 0 example this skips edges 6-7 and 7-0, which meet the new edge at
            // vertex 7, and edge 0-1, which moves with it.
            if (point2 == firstID || point1 == firstID || point1 == startID) {
                continue;
            }

            CircleInfo cp1 = circles.get(point1);
            CircleInfo cp2 = circles.get(point2);
            if (arePointsIntersect(first.getPosX(), first.getPosY(), x, y, cp1.getPosX(), cp1.getPosY(),cp2.getPosX(), cp2.getPosY())) {
                return false;
            }
        }

        for (int i = 0; i < circles.size(); i++) {
            int point1 = i;
            int point2 = 0;
            if (i == circles.size() - 1) {
                point2 = 0;
            } else {
                point2 = i + 1;
            }

            // In the same example this skips edges 7-0, 0-1 and 1-2, which touch vertex 0 or
            // vertex 1.
            if (point2 == startID || point1 == startID || point1 == endID) {
                continue;
            }

            CircleInfo cp1 = circles.get(point1);
            CircleInfo cp2 = circles.get(point2);
            if (arePointsIntersect(x, y, end.getPosX(), end.getPosY(), cp1.getPosX(), cp1.getPosY(),cp2.getPosX(), cp2.getPosY())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Rebuilds gridRects from the current rows, columns and cell size, keeping each cell whose
     * integer centre passes isInsidePolygon. It must run after every vertex change, because
     * drawing and getMotionMap read this cache rather than the polygon.
     */
    private void updateGridRect() {
        gridRects.clear();
        for(int row = 0; row < rows; row++) {
            for(int col = 0; col < columns; col++) {
                Rect cRect = new Rect();
                cRect.left = gridWidth * col;
                cRect.right = gridWidth * (col + 1);
                cRect.top = gridHeight * row;
                cRect.bottom = gridHeight * (row + 1);

                int pointx = (cRect.right + cRect.left) / 2;
                int pointy = (cRect.bottom + cRect.top) / 2;
                if (isInsidePolygon(pointx, pointy) == 1) {
                    gridRects.add(cRect);
                }
            }
        }
    }

    /**
     * Places eight vertices clockwise from top-left, forming a rectangle inset by 4 cells
     * horizontally and 3 vertically plus a small offset, with the mid-side vertices at half width
     * and half height. Example with 49 by 40 cells: the x offset is 2*49/5 = 19, so the left side
     * is at 19 + 196 = 215 and the right side at viewWidth - 215.
     */
    private void updateOuterLayout() {
        int nWidth = gridWidth;
        int nHeight = gridHeight;
        int nViewWidth = viewWidth;
        int nViewHeight = viewHeight;

        circles.clear();
        float origin_x = 0.0f;
        float origin_y = 0.0f;
        // The integer division runs before conversion to float, so the offset is a whole number of
        // pixels.
        float add_x = 2 * nWidth / 5;
        float add_y = 2 * nHeight / 5;

        // In fill mode the offset is capped at circleRadius, e.g. 19 becomes 18 when the radius is
        // 18.
        if (fillArea == true) {
            if (circleRadius < add_x) {
                add_x = circleRadius;
            }
            if (circleRadius < add_y) {
                add_y = circleRadius;
            }
        }

        float posx = 0.0f;
        float posy = 0.0f;
        float leftMarin = add_x + nWidth * 4;
        float topMarin = add_y + nHeight * 3;
        posx = leftMarin + origin_x; posy = topMarin + origin_y;

        CircleInfo leftTop = new CircleInfo();
        leftTop.setPosition(posx, posy);
        circles.add(leftTop);

        CircleInfo topCenter = new CircleInfo();
        topCenter.setPosition(nViewWidth / 2, posy);
        circles.add(topCenter);

        CircleInfo rightTop = new CircleInfo();
        posx = nViewWidth - leftMarin;
        rightTop.setPosition(posx, posy);
        circles.add(rightTop);

        CircleInfo rightCenter = new CircleInfo();
        posy = nViewHeight / 2;
        rightCenter.setPosition(posx , posy);
        circles.add(rightCenter);

        CircleInfo rightBottom = new CircleInfo();
        posy = nViewHeight - topMarin;
        rightBottom.setPosition(posx, posy);
        circles.add(rightBottom);

        CircleInfo bottomCenter = new CircleInfo();
        posx = nViewWidth / 2;
        bottomCenter.setPosition(posx, posy);
        circles.add(bottomCenter);

        CircleInfo leftBottom = new CircleInfo();
        posx = leftMarin;
        leftBottom.setPosition(posx, posy);
        circles.add(leftBottom);

        CircleInfo leftCenter = new CircleInfo();
        posy = nViewHeight / 2;
        leftCenter.setPosition(posx , posy);
        circles.add(leftCenter);
    }

    /**
     * Uses the same eight-vertex order as updateOuterLayout, but is inset only by the small
     * offset, so the polygon covers nearly the whole drawable area.
     */
    private void updateInnerLayout() {
        int nWidth = gridWidth;
        int nHeight = gridHeight;
        int nViewWidth = viewWidth;
        int nViewHeight = viewHeight;

        circles.clear();
        float origin_x = 0.0f;
        float origin_y = 0.0f;
        float add_x = 2 * nWidth / 5;
        float add_y = 2 * nHeight / 5;

        if (fillArea == true) {
            if (circleRadius < add_x) {
                add_x = circleRadius;
            }
            if (circleRadius < add_y) {
                add_y = circleRadius;
            }
        }

        float posx = 0.0f;
        float posy = 0.0f;
        posx = origin_x + add_x; posy = origin_y + add_y;

        CircleInfo leftTop = new CircleInfo();
        leftTop.setPosition(posx, posy);
        circles.add(leftTop);

        CircleInfo topCenter = new CircleInfo();
        topCenter.setPosition(nViewWidth / 2, posy);
        circles.add(topCenter);

        CircleInfo rightTop = new CircleInfo();
        posx = nViewWidth - add_x;
        rightTop.setPosition(posx, posy);
        circles.add(rightTop);

        CircleInfo rightCenter = new CircleInfo();
        posy = nViewHeight / 2;
        rightCenter.setPosition(posx , posy);
        circles.add(rightCenter);

        CircleInfo rightBottom = new CircleInfo();
        posy = nViewHeight - add_y;
        rightBottom.setPosition(posx, posy);
        circles.add(rightBottom);

        CircleInfo bottomCenter = new CircleInfo();
        posx = nViewWidth / 2;
        bottomCenter.setPosition(posx, posy);
        circles.add(bottomCenter);

        CircleInfo leftBottom = new CircleInfo();
        posx = add_x;
        leftBottom.setPosition(posx, posy);
        circles.add(leftBottom);

        CircleInfo leftCenter = new CircleInfo();
        posy = nViewHeight / 2;
        leftCenter.setPosition(posx , posy);
        circles.add(leftCenter);
    }

    /**
     * Both constructors call this; it creates the paints and the empty lists that every other
     * method expects to exist.
     */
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
        // Half-transparent grey, shared by cell painting and polygon fill.
        fillPaint.setColor(Color.argb(128,128,128,128));
        fillPaint.setStyle(Paint.Style.FILL);

        polygonPath = new Path();
        circles = new ArrayList<>();

        outlinePaint = new Paint();
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(10);
        outlinePaint.setColor(Color.WHITE);
        selectedIndex = -1;

        circlePaint = new Paint();
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(Paint.Style.FILL);

        circleStrokePaint = new Paint();
        circleStrokePaint.setColor(Color.BLACK);
        circleStrokePaint.setStrokeWidth(2);
        circleStrokePaint.setStyle(Paint.Style.STROKE);

        gridRects = new ArrayList<>();
    }

    /**
     * touchRadius is zero until onSizeChanged runs, so no press can match a vertex before layout.
     */
    public boolean isWithinTouch(float tx, float ty, float x, float y) {
        float irusu = (float) Math.sqrt (Math.pow(Math.abs(tx-x), 2) + Math.pow(Math.abs(ty-y), 2));
        // 触摸点与圆心的距离小于touchRadius返回 true，否则返回 false
        return irusu < touchRadius;
    }

    /**
     * Builds the zone code: 18 rows of 22 bits, each row written as 8 hex digits (22 bits fit in
     * 6, so each row starts with 00), giving 144 characters, followed by six digits per vertex.
     * The first column is the most significant bit. Rows 15 to 17 are always all ones.
     */
    public String getMotionMap() {
        StringBuilder outStr = new StringBuilder("");
        for(int i = 0; i < 18; i++) {
            StringBuilder outStr2 = new StringBuilder("");
            long setInt = 0;
            for(int j = 0; j < 22; j++) {
                int range = 0;

                if (i >= 15) {
                    range = 1;
                } else {
                    int point_x = gridWidth * j + gridWidth / 2;
                    int point_y = gridHeight * i + gridHeight / 2;
                    // Non-fill mode looks the cell centre up in the cached gridRects; fill mode
                    // runs the polygon test on it directly.
                    if (fillArea == false) {
                        for(int k = 0; k < gridRects.size(); k++) {
                            Rect rct = gridRects.get(k);
                            if (rct.contains(point_x, point_y)) {
                                range = 1;
                                break;
                            }
                        }
                    } else {
                        if (isInsidePolygon(point_x, point_y) == 1) {
                            range = 1;
                        }
                    }
                }

                setInt = setInt << 1;
                setInt += range;

                outStr2.append(Integer.toString(range));
            }
            String strHex = String.format("%08X", setInt);
            outStr.append(strHex);

            // Logs each row as 22 characters of 0 and 1.
            MyLog.log("MySelectZoneView", outStr2.toString());
        }

        // Each vertex becomes per-mille of the drawable width and height, three digits each; e.g.
        // x 539 of width 1078 gives 500. Values that round to 1000 are clamped to 999 so they keep
        // three digits, and eight vertices add 48 characters.
        for(int k = 0; k < circles.size(); k++) {
            CircleInfo cInfo = circles.get(k);
            double dx = (double)(cInfo.getPosX() * 1000) / (double)viewWidth;
            double dy = (double)(cInfo.getPosY() * 1000) / (double)viewHeight;
            int ipx = (int)Math.round(dx);
            int ipy = (int)Math.round(dy);
            if (ipx >= 1000) {
                ipx = 999;
            }
            if (ipy >= 1000) {
                ipy = 999;
            }
            // Locale.US keeps the digits ASCII whatever the device locale.
            outStr.append(String.format(Locale.US,"%03d%03d", ipx, ipy));
        }
        return outStr.toString();
    }

    /**
     * Replaces the vertices, then rebuilds the cell cache from them, then redraws; updateGridRect
     * has to follow the layout call because it reads the new vertices.
     */
    public void showInnerLayout() {
        updateInnerLayout();
        updateGridRect();
        invalidate();
    }

    public void showOuterLayout() {
        updateOuterLayout();
        updateGridRect();
        invalidate();
    }

    /**
     * Stores the flags only; nothing is recomputed or redrawn here, and the cap on the vertex
     * offset applies at the next layout call.
     */
    public void setDisplayOptions(boolean nShow, boolean nFill) {
        showGrid = nShow;
        fillArea = nFill;
    }

    /**
     * Caps columns at 22 and rows at 18 with no lower bound; cell sizes are derived from these
     * only in onSizeChanged, so the change takes effect at the next size change.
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

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(Color.LTGRAY);

        // In non-fill mode the zone appears as the cached inside cells; in fill mode the polygon
        // itself is filled further below.
        if (fillArea == false) {
            for (int i = 0; i < gridRects.size(); i++) {
                Rect cRect = gridRects.get(i);
                canvas.drawRect(cRect, fillPaint);
            }
        }

        // 绘制网格虚线
        if (showGrid) {
            canvas.drawPath(gridPath, gridPaint);
        }

        if (circles.size() > 0) {
            polygonPath.reset();
            for (int i = 0; i < circles.size(); i++) {
                CircleInfo cInfo = circles.get(i);
                // The first vertex starts the path, and close() adds the edge from the last vertex
                // back to it.
                if (i == 0) {
                    polygonPath.moveTo(cInfo.getPosX(), cInfo.getPosY());
                }
                polygonPath.lineTo(cInfo.getPosX(), cInfo.getPosY());
            }
            polygonPath.close();
            if (fillArea == true) {
                canvas.drawPath(polygonPath, fillPaint);
            }
            canvas.drawPath(polygonPath, outlinePaint);

            for (int i = 0; i < circles.size(); i++) {
                CircleInfo cInfo = circles.get(i);
                // Each handle is filled with the colour stored by setIndex (yellow while held,
                // white after release) and ringed in black two pixels further out.
                circlePaint.setColor(cInfo.getIndex());
                canvas.drawCircle(cInfo.getPosX(), cInfo.getPosY(), circleRadius, circlePaint);
                canvas.drawCircle(cInfo.getPosX(), cInfo.getPosY(), circleRadius + 2, circleStrokePaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        MyLog.log("MySelectZoneView", "onSizeChanged w:"+w+" h:"+h+" oldw:"+oldw+" oldh:"+oldh);
        // Cell size is rounded down, and the drawable extent is then trimmed to whole cells; e.g.
        // w 1080 with 22 columns gives 49 px cells and a 1078 px grid.
        gridWidth = w / columns;
        gridHeight = h / rows;

        viewWidth = gridWidth * columns;
        viewHeight = gridHeight * rows;

        MyLog.log("MySelectZoneView", "nGridWidth:"+gridWidth + " nGridHeight:"+gridHeight+" nViewWidth:"+viewWidth+" nViewHeight:"+viewHeight);

        // 绘制横向虚线
        gridPath.reset();
        // The lines run to the full w and h, so they can reach slightly past the trimmed grid.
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

        int nMax = 0;
        if (viewWidth < viewHeight) {
            nMax = viewWidth;
        } else {
            nMax = viewHeight;
        }
        // E.g. a 1078 by 720 grid gives circleRadius 720/40 = 18 and touchRadius 72.
        circleRadius = nMax / 40;
        touchRadius = circleRadius * 4;

        // Every size change replaces the vertices with the default layout, so a zone set earlier
        // by dragging or setMotionMap does not survive a resize.
        updateOuterLayout();
        updateGridRect();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            // Picks the first vertex in list order within touchRadius of the press; if none is
            // close, selectedIndex stays -1 and the gesture moves nothing.
            case MotionEvent.ACTION_DOWN:
                for (int i = 0; i < circles.size(); i++) {
                    CircleInfo cInfo = circles.get(i);
                    if (isWithinTouch(x, y, cInfo.getPosX(), cInfo.getPosY())) {
                        selectedIndex = i;
                        cInfo.setIndex(Color.YELLOW);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A move applies only strictly inside the drawable area, only while a vertex is
                // held, and only if isCanDraw finds no crossing; otherwise the vertex stays put
                // and no redraw is requested.
                if (x > 0 && y > 0 && x < viewWidth && y < viewHeight) {
                    if (selectedIndex >= 0) {
                        if (isCanDraw(selectedIndex, x, y) == true) {
                            CircleInfo cInfo = circles.get(selectedIndex);
                            cInfo.setPosition(x, y);
                        }
                        else {
                            break;
                        }
                    }
                    else {
                        break;
                    }
                } else {
                    break;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (selectedIndex == -1) {
                    return true;
                }
                // The cell cache is rebuilt only on release, so while dragging, the shaded cells
                // lag behind the polygon.
                updateGridRect();

                CircleInfo cInfo = circles.get(selectedIndex);
                cInfo.setIndex(Color.WHITE);
                selectedIndex = -1;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (selectedIndex != -1) {
                    updateGridRect();
                    circles.get(selectedIndex).setIndex(Color.WHITE);
                    selectedIndex = -1;
                    invalidate();
                }
                break;
            default:
                break;
        }
        // Returning true, including for ACTION_DOWN, makes Android deliver the rest of the gesture
        // to this view.
        return true;
    }

    /**
     * Reads the format written by getMotionMap. The 144-character cell mask is skipped, and from
     * index 144 each six digits become one vertex, scaled from per-mille back to pixels and
     * clamped inside the grid. A string shorter than 162 characters, which is room for three
     * vertices, falls back to the default outer layout.
     */
    public void setMotionMap(String setString) {
        if (setString.length() < 162) {
            showOuterLayout();
            return;
        }

        circles.clear();
        // The number of vertices is whatever the string holds; a tail that is not a multiple of
        // six makes substring throw, and non-digit groups make Integer.valueOf throw.
        for(int k = 144; k < setString.length(); k = k + 6) {
            String pxSTR = setString.substring(k, k+3);
            String pySTR = setString.substring(k+3, k+6);

            int pxINT = Integer.valueOf(pxSTR);
            int pyINT = Integer.valueOf(pySTR);

            // Example: 500360 on a 1078 by 720 grid gives vertex (539, 259). Before the first
            // layout the sizes are zero, and that layout then replaces these vertices anyway.
            double dx = (double) (pxINT * viewWidth) / 1000.0;
            double dy = (double) (pyINT * viewHeight) / 1000.0;
            int ipx = (int)Math.round(dx);
            int ipy = (int)Math.round(dy);

            if (ipx >= viewWidth) {
                ipx = viewWidth - 1;
            }
            if (ipy >= viewHeight) {
                ipy = viewHeight - 1;
            }

            CircleInfo cInfo = new CircleInfo();
            cInfo.setPosition(ipx, ipy);
            circles.add(cInfo);
        }

        updateGridRect();
        invalidate();
    }
}
