/*
 * Shows privacy-mask rectangles over a display area and lets the user select, drag, resize and
 * delete them by touch. refreshDrawnRectList2 turns stored regions given in percent of the display
 * into pixel rectangles in drawnRectList. The order of that list is the drawing order, so the last
 * entry is drawn on top and is the one the buttons act on. onTouchEvent edits that list in place:
 * a tap selects the topmost hit rectangle and moves it to the end, a drag moves or resizes it, and
 * the remove button deletes it. onDraw paints every rectangle, then the dashed outline of any
 * selected one and the visible buttons. displayWidth and displayHeight must be set before loading
 * or dragging, since every conversion and clamp reads them.
 */
package com.torlavio.remobell.my

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.torlavio.remobell.R
import app.build.AppLog
import app.build.DebugFlags
import java.util.concurrent.atomic.AtomicBoolean
import androidx.core.content.ContextCompat
import LogUtil.DebugLog
import api.model.ImageRegion

class MyPrivacyMaskingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : View(context, attrs) {

    /**
     * Pixel width of the area the rectangles live in. Percent-to-pixel conversion, drag clamping
     * and the minimum resize size all scale from it, and it stays 0 until a caller sets it.
     */
    var displayWidth = 0f
    /**
     * Pixel height counterpart of displayWidth, used for vertical conversion and clamping.
     */
    private var displayHeight = 0f

    fun getDisplayHeight(): Float {
        if (DebugFlags.enabled) {
            DebugLog.v("::", "MyPrivacyMaskingView", "::", "getDisplayHeight()")
        }
        return displayHeight
    }

    /**
     * Only stores the value; rectangles already converted keep their pixel bounds until
     * refreshDrawnRectList2 runs again.
     */
    fun setDisplayHeight(height: Float) {
        val msg = "[setDisplayHeight()] displayHeight: $displayHeight"
        if (DebugFlags.enabled) {
            DebugLog.v("::", "MyPrivacyMaskingView", "::", msg)
        }
        displayHeight = height
    }

    var rect1 = RectF()
    var rect2 = RectF()
    var rect3 = RectF()
    var rect4 = RectF()

    /**
     * Rectangles in pixels, in drawing order: later entries paint over earlier ones, and the
     * selected rectangle is kept last so the remove and resize handlers can use last().
     */
    val drawnRectList = ArrayList<ImageRegion>()
    /**
     * Index values of the loaded rectangles, filled in load order and sorted ascending after a
     * removal.
     */
    val createdRectIds = ArrayList<Int>()
    private val fillPaint = Paint()
    private val strokePaint = Paint()
    /**
     * True from a press on the resize button until ACTION_UP or ACTION_CANCEL; it switches
     * ACTION_MOVE from dragging to resizing.
     */
    private val isResizing = AtomicBoolean(false)
    /**
     * Gate read at ACTION_DOWN. The init block sets it false, so touches are ignored until
     * setTouchable(true).
     */
    private val touchEnabled = MutableLiveData<Boolean>()
    /**
     * Visibility flag plus the drawable for the delete handle. The pair is replaced via copy when
     * the flag changes, while the drawable's bounds are moved in place.
     */
    var removeButtonState: Pair<Boolean, Drawable>
    var resizeButtonState: Pair<Boolean, Drawable>

    /**
     * 15 px dash, 20 px gap, used for the selected rectangle's outline.
     */
    private val dashPathEffect = DashPathEffect(floatArrayOf(15.0f, 20.0f), 0f)


    init {
        touchEnabled.value = false
        val boundsA = RectF(20.0f, 20.0f, 220.0f, 220.0f)

        removeButtonState = Pair(
            false,
            ContextCompat.getDrawable(context, R.drawable.ic_circle_cancel_filled_24dp) as Drawable,
        )

        resizeButtonState = Pair(
            false,
            ContextCompat.getDrawable(context, R.drawable.ic_circle_resize_filled_24dp) as Drawable,
        )

        // Translucent fill painted over every rectangle, selected or not.
        fillPaint.apply {
            isAntiAlias = true
            color = context.getColor(R.color.translucent_red_color)
            style = Paint.Style.FILL
        }

        // 7 px outline for the selected rectangle; the dash effect is attached in onDraw.
        strokePaint.apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 7.0f
            color = context.getColor(R.color.grey_700)
        }
    }

    /**
     * Converts a percent of displayHeight to pixels, e.g. 50 with a height of 600 gives 300.
     */
    private fun heightPercentToPx(percent: Float): Float {
        val msg = "changePercentByHeightForUI()"
        if (DebugFlags.enabled) {
            DebugLog.v("::", "MyPrivacyMaskingView", "::", msg)
        }
        val position = percent * displayHeight / 100.0f
        return position
    }

    /**
     * Same as heightPercentToPx but on displayWidth: 25 with a width of 800 gives 200.
     */
    private fun widthPercentToPx(percent: Float): Float {
        val msg = "changePercentByWidthForUI()"
        if (DebugFlags.enabled) {
            DebugLog.v("::", "MyPrivacyMaskingView", "::", msg)
        }
        val position = percent * displayWidth / 100
        return position
    }

    /**
     * Replaces both lists with the given regions, converting each side from percent to pixels.
     * With displayWidth and displayHeight still 0, every rectangle becomes an empty rect at the
     * origin. Regions keep their index and list order, so the last one is drawn on top.
     */
    fun refreshDrawnRectList2(savedRectList: ArrayList<ImageRegion>) {
        AppLog.log("MyPrivacyMaskingView", "refreshDrawnRectList()")
        if (savedRectList.size == 0) {
            AppLog.log("MyPrivacyMaskingView", "[refreshDrawnRectList()] savedRectList.size == 0")
        }
        AppLog.log("MyPrivacyMaskingView", "[refreshDrawnRectList()] displayWidth: $displayWidth, displayHeight: $displayHeight")

        // Clearing first means a repeated call replaces rather than appends; an empty input leaves
        // the view with no rectangles.
        drawnRectList.clear()
        createdRectIds.clear()

        val length = savedRectList.count()
        for (i in 0 until length) {
            val index = savedRectList[i].index
            val bounds = savedRectList[i].bounds
            val left = widthPercentToPx(savedRectList[i].bounds.left)
            val top = heightPercentToPx(savedRectList[i].bounds.top)
            val right = widthPercentToPx(savedRectList[i].bounds.right)
            val bottom = heightPercentToPx(savedRectList[i].bounds.bottom)

            val msg = "[refreshDrawnRectList] rectName: $index, left:${bounds.right}, top:${bounds.top}, right:${bounds.right}, bottom:${bounds.bottom}"
            if (DebugFlags.enabled) {
                Log.e("::MyPrivacyMaskingView::", msg)
            }
            createdRectIds.add(index)
            drawnRectList.add(
                ImageRegion(
                    savedRectList[i].index,
                    RectF(left, top, right, bottom), // pixels
                ),
            )
        }
        invalidate()
    }

    /**
     * Marks only the last rectangle as selected and places both buttons on its corners; does
     * nothing when the list is empty.
     */
    fun selectTopRect() {
        if (DebugFlags.enabled) {
            Log.e("::MyPrivacyMaskingView::", "setChangeMode()")
        }
        val rectList = drawnRectList
        if (rectList.isEmpty()) return
        if (rectList.size == 0) return

        for (index in rectList) {
            index.flag.set(false)
        }

        // The last entry is the top one, which touch selection also moves to the end.
        val target = rectList.last()!!
        target.flag.set(true)

        val bounds = target.bounds
        setRemoveButtonPosition(bounds.left, bounds.top)
        setResizeButtonPosition(bounds.right, bounds.bottom)
        invalidate()
    }
    /**
     * Shows the delete handle as a 60 px square centred on the top-left corner; e.g. a corner at
     * (100, 50) gives bounds (70, 20, 130, 80).
     */
    private fun setRemoveButtonPosition(left: Float, top: Float) {
        removeButtonState = removeButtonState.copy(first = true)
        removeButtonState.second.setBounds(
            /* left = */ left.minus(30.0f).toInt(),
            /* top = */ top.minus(30.0f).toInt(),
            /* right = */ left.plus(30.0f).toInt(),
            /* bottom = */ top.plus(30.0f).toInt(),
        )
    }

    /**
     * Shows the resize handle as the same 60 px square, centred on the bottom-right corner.
     */
    private fun setResizeButtonPosition(right: Float, bottom: Float) {
        resizeButtonState = resizeButtonState.copy(first = true)
        resizeButtonState.second.setBounds(
            /* left = */ right.minus(30.0f).toInt(),
            /* top = */ bottom.minus(30.0f).toInt(),
            /* right = */ right.plus(30.0f).toInt(),
            /* bottom = */ bottom.plus(30.0f).toInt(),
        )
    }

    /**
     * Draws in list order so later rectangles cover earlier ones, outlines only flagged
     * rectangles, and draws the buttons last so they stay above every rectangle.
     */
    override fun onDraw(canvas: Canvas) {
        if (DebugFlags.enabled) {
            DebugLog.v("::", "MyPrivacyMaskingView", "::", "onDraw()")
        }
        canvas.save()

        for (index in drawnRectList) {
            val name = "drawnRect: ${index.index}"
            if (DebugFlags.enabled) {
                DebugLog.v("::", "MyPrivacyMaskingView", "::", name)
            }
            canvas.drawRect(index.bounds, fillPaint)

            if (index.flag.get()) {
                // Set on each pass because the paint is shared; the four lines trace the top,
                // right, bottom and left edges.
                strokePaint.pathEffect = dashPathEffect
                val workRect = index.bounds
                val horizontalTop = workRect.left
                val verticalRight = workRect.top
                canvas.drawLine(horizontalTop, verticalRight, workRect.right, workRect.top, strokePaint)
                canvas.drawLine(workRect.right, workRect.top, workRect.right, workRect.bottom, strokePaint)
                canvas.drawLine(workRect.left, workRect.bottom, workRect.right, workRect.bottom, strokePaint)
                canvas.drawLine(workRect.left, workRect.top, workRect.left, workRect.bottom, strokePaint)
            }
        }

        if (removeButtonState.first) {
            removeButtonState.second.draw(canvas)
        }
        if (resizeButtonState.first) {
            resizeButtonState.second.draw(canvas)
        }
        canvas.restore()
        super.onDraw(canvas)
    }

    /**
     * Handles one gesture at a time. DOWN chooses between delete, resize and select, MOVE drags or
     * resizes, and UP and CANCEL end resizing. Every event except a disabled DOWN returns true so
     * the view keeps receiving the gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // performClick runs for every delivered event, including moves, before the action is
        // examined.
        super.performClick()
        val action = event.action
        val rectList = drawnRectList

        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                AppLog.log("MyPrivacyMaskingView", "MotionEvent.ACTION_DOWN")

                val positionX = event.x
                val positionY = event.y
                AppLog.log("MyPrivacyMaskingView", "[MotionEvent.ACTION_DOWN] x:$positionX, y:$positionY")

                // Returning false at DOWN means the view is not sent the rest of this gesture, so
                // MOVE and UP need no check of their own.
                if (touchEnabled.value == false) {
                    AppLog.log("MyPrivacyMaskingView", "[onTouchEvent] isTouchable is false.")
                    return false
                } else {
                    AppLog.log("MyPrivacyMaskingView", "[onTouchEvent] isTouchable is true.")
                }
                super.onTouchEvent(event)

                // A hit on a visible delete handle removes the last rectangle, which is the
                // selected one, along with its index, and hides both buttons.
                if (removeButtonState.first &&
                    removeButtonState.second.bounds.contains(positionX.toInt(), positionY.toInt())
                ) {
                    if (removeButtonState.first) {
                        val index = rectList.last()!!.index
                        AppLog.log("MyPrivacyMaskingView", "rectName: $index")
                        rectList.remove(rectList.find { it.index == index } as ImageRegion)
                        createdRectIds.remove(index)
                        AppLog.log("MyPrivacyMaskingView", "createdRectList_sorted_before: $createdRectIds")
                        createdRectIds.sort()
                        AppLog.log("MyPrivacyMaskingView", "createdRectList_sorted_after: $createdRectIds")

                        removeButtonState = removeButtonState.copy(first = false)
                        resizeButtonState = resizeButtonState.copy(first = false)
                    }
                    if (DebugFlags.enabled) {
                        Log.e("::MyPrivacyMaskingView::", "remoButton: end")
                    }
                    return true
                } else {
                    AppLog.log("MyPrivacyMaskingView", "resizeButton: start")
                    // A hit on the resize handle only sets isResizing; the resizing itself happens
                    // in ACTION_MOVE on the last rectangle.
                    if (resizeButtonState.first &&
                        resizeButtonState.second.bounds.contains(positionX.toInt(), positionY.toInt())
                    ) {
                        isResizing.set(true)
                        AppLog.log("MyPrivacyMaskingView", "resizeButton: start")
                        return true
                    } else {
                        // Any other press first clears the selection and hides the buttons, so a
                        // tap on empty space leaves nothing selected.
                        for (item in rectList) {
                            item.flag.set(false)
                        }
                        removeButtonState = removeButtonState.copy(first = false)
                        resizeButtonState = resizeButtonState.copy(first = false)
                        // indexOfLast picks the topmost rectangle under the finger where several
                        // overlap.
                        val rectListIndex = rectList.indexOfLast { it.bounds.contains(positionX, positionY) }
                        if (rectListIndex != -1) {
                            val rect = rectList[rectListIndex].bounds
                            // Stores where inside the rectangle the finger landed, so MOVE keeps
                            // that point under the finger instead of snapping the corner to it.
                            val offsetX = positionX - rect.left
                            val offsetY = positionY - rect.top
                            rectList[rectListIndex].offsetX = offsetX
                            rectList[rectListIndex].offsetY = offsetY

                            rectList[rectListIndex].flag.set(true)
                            // Moving the hit rectangle to the end brings it to the front and makes
                            // it the last() target of the delete and resize handlers.
                            val poppedItem = rectList.removeAt(rectListIndex)
                            rectList.add(poppedItem)

                            setRemoveButtonPosition(rect.left, rect.top)
                            setResizeButtonPosition(rect.right, rect.bottom)
                            return true
                        }

                        return true
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (DebugFlags.enabled) {
                    Log.e("::MyPrivacyMaskingView::", "MotionEvent.ACTION_MOVE")
                }

                val newFingerX = event.x
                val newFingerY = event.y

                // Dragging moves the flagged rectangle without changing its size.
                if (!isResizing.get()) {
                    val draggingRect = rectList.find { it.flag.get() }
                    if (draggingRect != null) {
                        val fingerOffsetX = draggingRect.offsetX
                        val fingerOffsetY = draggingRect.offsetY
                        val rect = draggingRect.bounds
                        val diffX = rect.right - rect.left
                        val diffY = rect.bottom - rect.top
                        val fromX = newFingerX - fingerOffsetX
                        val toX = newFingerX + diffX - fingerOffsetX
                        val fromY = newFingerY - fingerOffsetY
                        val toY = newFingerY + diffY - fingerOffsetY
                        val rectF = RectF(fromX, fromY, toX, toY)

                        // Each clamp shifts the rectangle back inside the display while keeping
                        // its size. With width 200, offset 50 and the finger at x 30, left would
                        // be -20, so it becomes 0 and right becomes 200. With displayWidth 800 and
                        // the finger at 700, left 650 and right 850 become 600 and 800.
                        if (rectF.left < 0f) {
                            rectF.left = 0f
                            rectF.right = rect.width()
                        }
                        if (rectF.right > displayWidth) {
                            rectF.right = displayWidth
                            rectF.left = displayWidth - rect.width()
                        }
                        if (rectF.top < 0f) {
                            rectF.top = 0f
                            rectF.bottom = rect.height()
                        }
                        if (rectF.bottom > displayHeight) {
                            rectF.bottom = displayHeight
                            rectF.top = displayHeight - rect.height()
                        }

                        draggingRect.bounds = rectF // (left: pixels, top: pixels, right: pixels, bottom: pixels)

                        setRemoveButtonPosition(rectF.left, rectF.top)
                        setResizeButtonPosition(rectF.right, rectF.bottom)
                    }
                } else {
                    // Resizing keeps the top-left corner of the last rectangle and puts the
                    // bottom-right corner at the finger.
                    val draggingRect = rectList.last()
                    val rect = draggingRect.bounds
                    val resizedRect = RectF(
                        /* left = */ rect.left,
                        /* top = */ rect.top,
                        /* right = */ newFingerX,
                        /* bottom = */ newFingerY,
                    )
                    // At the right or bottom edge, that side is pinned to the display edge and the
                    // opposite side stays where it is.
                    if (resizedRect.right > displayWidth) {
                        resizedRect.right = displayWidth
                        resizedRect.left = rect.left
                    }
                    if (resizedRect.bottom > displayHeight) {
                        resizedRect.bottom = displayHeight
                        resizedRect.top = rect.top
                    }

                    // The minimum size is 10% of displayWidth for both width and height. With
                    // width 800 the limit is 80, so dragging the corner to 50 px right of left, or
                    // to the left of left, sets right to left + 80.
                    val limit = displayWidth * 0.1f
                    if (resizedRect.right - resizedRect.left < limit) {
                        val x = limit.toInt()
                        resizedRect.right = resizedRect.left + x
                    }
                    if (resizedRect.bottom - resizedRect.top < limit) {
                        val y = limit.toInt()
                        resizedRect.bottom = resizedRect.top + y
                    }
                    // Only the resize button follows; the delete button stays at the unchanged
                    // top-left corner.
                    draggingRect.bounds = resizedRect
                    setResizeButtonPosition(resizedRect.right, resizedRect.bottom)
                }
                invalidate()
                return true
            }

            MotionEvent.ACTION_UP -> {
                if (DebugFlags.enabled) {
                    Log.e("::MyPrivacyMaskingView::", "MotionEvent.ACTION_UP")
                }
                // Ends any resize, then, if a rectangle is selected, re-selects the top rectangle
                // so both buttons match its final bounds.
                isResizing.set(false)
                if (rectList.any { it.flag.get() }) {
                    selectTopRect()
                }
                return true
            }

            // A cancelled gesture stops resizing but, unlike ACTION_UP, does not re-run
            // selectTopRect.
            MotionEvent.ACTION_CANCEL -> {
                if (DebugFlags.enabled) {
                    Log.e("::MyPrivacyMaskingView::", "MotionEvent.ACTION_CANCEL")
                }
                isResizing.set(false)
                return true
            }

            MotionEvent.ACTION_POINTER_UP -> {
                if (DebugFlags.enabled) {
                    Log.e("::MyPrivacyMaskingView::", "MotionEvent.ACTION_POINTER_UP")
                }
                return true
            }

            else -> {
                return true
            }
        }
    }

    /**
     * Sets the LiveData value directly, so it must be called on the main thread; it takes effect
     * at the next ACTION_DOWN.
     */
    fun setTouchable(state: Boolean) {
        val msg = "[setTouchable] state: $state"
        if (DebugFlags.enabled) {
            DebugLog.v("::", "MyPrivacyMaskingView", "::", msg)
        }
        touchEnabled.value = state
    }
}
