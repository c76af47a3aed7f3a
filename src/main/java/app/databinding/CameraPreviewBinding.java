/*
 * Holds direct references to the views of a camera preview screen: the preview surface, top and
 * bottom bars, three image buttons, a progress bar and two labels. Each field is final and set
 * once in the constructor, after the base binding has received the root view and binding
 * component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CameraPreviewBinding extends ViewDataBinding {
  public final TextView textViewHint;
  
  public final PreviewView previewView;
  
  public final ConstraintLayout layoutTop;
  
  public final ConstraintLayout layoutBottom;
  
  public final ProgressBar progressBarCamera;
  
  public final TextView textViewTitle;
  
  public final ImageButton buttonSwitchCamera;
  
  public final ImageButton buttonCapture;
  
  public final ImageButton buttonFlash;
  
  /**
   * Parameters arrive in a different order from the field declarations: the three image buttons
   * become switch-camera, capture and flash in that order, and the first text view is the title
   * while the second is the hint.
   */
  public CameraPreviewBinding(Object bindingComponent, View root, ImageButton imageButton1, ImageButton imageButton2, ImageButton imageButton3, PreviewView preview, ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2, ProgressBar progressBar, TextView textView1, TextView textView2) {
    super(0, root, bindingComponent);
    this.buttonSwitchCamera = imageButton1;
    this.buttonCapture = imageButton2;
    this.buttonFlash = imageButton3;
    this.previewView = preview;
    this.layoutTop = constraintLayout1;
    this.layoutBottom = constraintLayout2;
    this.progressBarCamera = progressBar;
    this.textViewTitle = textView1;
    this.textViewHint = textView2;
  }
}
