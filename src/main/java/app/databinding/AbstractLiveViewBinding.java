/*
 * Keeps the back button, progress bar and on/off switch of the live view screen as final fields.
 * The constructor sets them once, after the root and binding component go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;

public abstract class AbstractLiveViewBinding extends androidx.databinding.ViewDataBinding {
  public final ImageButton backButton;

  public final SwitchCompat liveViewSwitch;

  public final ProgressBar progressBar;

  public AbstractLiveViewBinding(Object _bindingComponent, View _root, ImageButton backButton,
      ProgressBar progressBar, SwitchCompat liveViewSwitch) {
    super(0, _root, _bindingComponent);
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.liveViewSwitch = liveViewSwitch;
  }
}
