/*
 * Abstract binding holding the views of a live video player: a MyGLSurfaceView for video, an app
 * bar, two bottom control layouts, a spacer layout, talk, stop and end buttons, and back, mic,
 * speaker and rotation image buttons. Every view field is final and set once in the constructor.
 * The binding component comes last in the parameter list and is moved to third position when
 * calling the base constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torlavio.remobell.ui.streaming.MyGLSurfaceView;

public abstract class LivePlayerBaseBinding extends ViewDataBinding {
  /**
   * Fixed at 0 by the static initialiser and never changed.
   */
  public static final int LOCAL_FIELD_COUNT;
  
  static {
    LOCAL_FIELD_COUNT = 0;
  }
  
  public final ConstraintLayout layoutBottomDetail;
  
  public final ConstraintLayout layoutSpace;
  
  public final ImageButton buttonArrowBack;
  
  public final ImageButton buttonSpeaker;
  
  public final ImageView imageViewPlaceholder;
  
  public final MyGLSurfaceView surfaceVideo;
  
  public final TextView textViewModelName;
  
  public final Button buttonEnd;
  
  public final ConstraintLayout layoutAppBar;
  
  public final ConstraintLayout layoutBottomDefault;
  
  public final ProgressBar progressBarLoading;
  
  public final ImageButton buttonScreenRotation;
  
  public final ImageButton buttonMic;
  
  public final Button buttonStop;
  
  public final Button buttonTalk;
  
  /**
   * Arguments map by position: button1 to talk, button2 to stop, button3 to end; image buttons 1
   * to 4 to back, mic, speaker and rotation; layouts 1 to 4 to app bar, bottom default, bottom
   * detail and spacer.
   */
  public LivePlayerBaseBinding(View root, Button button1, Button button2, Button button3, ImageButton imageButton1, ImageButton imageButton2, ImageButton imageButton3, ImageButton imageButton4, ImageView imageView, ProgressBar progressBar, TextView textView, ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, MyGLSurfaceView myGLSurfaceView, Object bindingComponent) {
    super(0, root, bindingComponent);
    this.buttonTalk = button1;
    this.buttonStop = button2;
    this.buttonEnd = button3;
    this.buttonArrowBack = imageButton1;
    this.buttonMic = imageButton2;
    this.buttonSpeaker = imageButton3;
    this.buttonScreenRotation = imageButton4;
    this.imageViewPlaceholder = imageView;
    this.progressBarLoading = progressBar;
    this.textViewModelName = textView;
    this.layoutAppBar = constraintLayout1;
    this.layoutBottomDefault = constraintLayout2;
    this.layoutBottomDetail = constraintLayout3;
    this.layoutSpace = constraintLayout4;
    this.surfaceVideo = myGLSurfaceView;
  }
}
