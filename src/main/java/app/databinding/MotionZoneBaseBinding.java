/*
 * Abstract binding holding the views of a motion-zone screen: five zone buttons numbered 0 to 4, a
 * back button, a progress bar, a zone label and a select-all label, each assigned once in the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MotionZoneBaseBinding extends ViewDataBinding {
  public final Button buttonMotionZone1;
  
  public final Button buttonMotionZone2;
  
  public final Button buttonMotionZone3;
  
  public final Button buttonMotionZone4;
  
  public final TextView textViewMotionZone;
  
  public final ImageButton buttonArrowBack;
  
  public final Button buttonMotionZone0;
  
  public final ProgressBar progressBarDetail;
  
  public final TextView textViewSelectAll;
  
  /**
   * The fifth Button parameter becomes buttonMotionZone0, while button1 to button4 map to zones 1
   * to 4; the first text view is the zone label and the second is the select-all label.
   */
  public MotionZoneBaseBinding(Object bindingComponent, View root, ImageButton imageButton, Button button1, Button button2, Button button3, Button button4, Button button5, ProgressBar progressBar, TextView textView1, TextView textView2) {
    super(0, root, bindingComponent);
    this.buttonArrowBack = imageButton;
    this.buttonMotionZone1 = button1;
    this.buttonMotionZone2 = button2;
    this.buttonMotionZone3 = button3;
    this.buttonMotionZone4 = button4;
    this.buttonMotionZone0 = button5;
    this.progressBarDetail = progressBar;
    this.textViewMotionZone = textView1;
    this.textViewSelectAll = textView2;
  }
}
