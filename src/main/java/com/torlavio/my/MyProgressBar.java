/*
 * Drives a progress overlay passed in as root, which must contain the views progressCircle,
 * progressBar, textViewMessage and textViewProgress. showProgress shows the overlay with either
 * the spinning circle or the bar, plus an optional message. setProgressMax and setProgressValue
 * then update the bar, and hide removes the overlay. Those three post their work through
 * Activity.runOnUiThread, so their context must be an Activity, while hide and styleProgressCircle
 * touch views directly and so belong on the UI thread.
 */
package com.torlavio.my;

import com.torlavio.remobell.rtspUtils.MyLog;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torlavio.remobell.R;

public class MyProgressBar {

    /**
     * Chooses which of the two progress views showProgress reveals.
     */
    public enum ProgressStyle {
    	enum_bar,
    	enum_circle;
    }	
	
	public static void hide(Context context, View root) {
		root.setVisibility(View.GONE);
	}
	
    public static void styleProgressCircle(Context context, View root) {
        ProgressBar progressBar = root.findViewById(R.id.progressCircle);
        Drawable drawable = progressBar.getIndeterminateDrawable();
        
        // MULTIPLY scales the drawable's colors by the primary color, tinting the indeterminate
        // spinner.
        drawable.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);

        setTouchBlocker(root);
    }

    public static void setTouchBlocker(View root) {
    	// Returning false hands the event on to normal handling, so the click listener below still
    	// runs.
    	root.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
                MyLog.debug("MyProgressBar", "layoutProgress onTouch");
				return false;
			}
		});

    	// Setting a click listener makes the overlay clickable, so it takes taps itself instead of
    	// letting them reach the views behind it.
    	root.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                MyLog.debug("MyProgressBar", "layoutProgress onClick");
			}
		});
    }

	public static void setProgressMax(Context context, View root, int max) {
		final int max2 = max;
		
		((Activity)context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ProgressBar progressBar = root.findViewById(R.id.progressBar);
				progressBar.setMax(max2);				
			}
		});		
	}


	public static void setProgressValue(Context context, View root, int pos) {
		final int pos2 = pos;
		
		((Activity)context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ProgressBar progressBar = root.findViewById(R.id.progressBar);
				progressBar.setProgress(pos2);				
				TextView textViewProgress = root.findViewById(R.id.textViewProgress);
				textViewProgress.setVisibility(View.VISIBLE);
				// The text is pos followed by %, so 42 gives 42%, whatever max was set. This also
				// makes visible the percent text that showProgress hides.
				textViewProgress.setText(Integer.toString(pos2) + "%");	
			}
		});			
	}

    public static void showCircleProgress(Context context, View root, String message) {
    	showProgress(context, root, ProgressStyle.enum_circle, message);
    }
    
    public static void showProgress(final Context context, final View root, final ProgressStyle style, final String message) {
		((Activity)context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// message
				TextView textViewMessage = root.findViewById(R.id.textViewMessage);
				TextView textViewProgress = root.findViewById(R.id.textViewProgress);
				
				// message must be non-null, and an empty string hides the message text. In both
				// branches the percent text stays hidden until setProgressValue shows it.
				if (message.isEmpty() == true) {
					textViewMessage.setVisibility(View.GONE);
					textViewProgress.setVisibility(View.GONE);					
				} else {
					textViewMessage.setVisibility(View.VISIBLE);
					textViewProgress.setVisibility(View.GONE);
					
					textViewMessage.setText(message);
				}

		        ProgressBar progressCircle = root.findViewById(R.id.progressCircle);
		        ProgressBar progressBar = root.findViewById(R.id.progressBar);

		        // show circle/bar progress
				if (style == ProgressStyle.enum_bar) {
					progressCircle.setVisibility(View.GONE);
					progressBar.setVisibility(View.VISIBLE);
				} else if(style == ProgressStyle.enum_circle) {
					progressCircle.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);
				}
				
				root.setVisibility(View.VISIBLE);
			}
		});		
    }
}
