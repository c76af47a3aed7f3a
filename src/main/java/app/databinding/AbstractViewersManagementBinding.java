/*
 * Holds the viewers screen's back button, progress bar, containing layout and the RecyclerView
 * that lists viewers. The constructor stores each as a final field after ViewDataBinding receives
 * the root and binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractViewersManagementBinding extends androidx.databinding.ViewDataBinding {
  public final ImageButton backButton;

  public final ProgressBar progressBar;

  /**
   * Receives whatever layout the subclass passes in; ViewersManagementBinding supplies its
   * layoutMain here.
   */
  public final ConstraintLayout viewersLayout;

  public final RecyclerView viewersRecyclerView;

  public AbstractViewersManagementBinding(Object _bindingComponent, View _root,
      ImageButton backButton, ConstraintLayout viewersLayout,
      ProgressBar progressBar, RecyclerView viewersRecyclerView) {
    super(0, _root, _bindingComponent);
    this.backButton = backButton;
    this.viewersLayout = viewersLayout;
    this.progressBar = progressBar;
    this.viewersRecyclerView = viewersRecyclerView;
  }
}
