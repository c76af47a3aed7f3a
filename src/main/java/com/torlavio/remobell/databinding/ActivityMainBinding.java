package com.torlavio.remobell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

/**
 * View binding of activity_main (MainActivity): the root and the progress bar MainActivityObserver
 * shows while the home view model loads.
 */
public final class ActivityMainBinding {
    public final ConstraintLayout root;
    public final ProgressBar progressBarMainActivity;

    private ActivityMainBinding(ConstraintLayout root, ProgressBar progressBarMainActivity) {
        this.root = root;
        this.progressBarMainActivity = progressBarMainActivity;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_main, null, false);
        return new ActivityMainBinding((ConstraintLayout) view, view.findViewById(R.id.progress_bar_main_activity));
    }
}
