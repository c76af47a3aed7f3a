package app.prefs;

import android.view.MotionEvent;
import android.view.View;

// Consumes move events made with two or more fingers.
public final class MultiTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false for every other event leaves taps, single-finger moves and other actions
        // to the view.
        return (event.getAction() == MotionEvent.ACTION_MOVE && event.getPointerCount() >= 2);
    }
}
