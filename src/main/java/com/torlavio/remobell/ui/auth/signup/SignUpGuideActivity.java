/*
 * Shows the sign-up guide screen. onCreate inflates activity_signup_guide through data binding,
 * registers a back-press callback tied to this activity's lifecycle, and gives the back button an
 * ActivityCallback with tag 1. finishGuide returns result code 900 to the caller and closes the
 * activity.
 */
package com.torlavio.remobell.ui.auth.signup;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.build.DebugFlags;
import app.databinding.GuideBaseBinding;
import kotlin.jvm.internal.Intrinsics;
import LogUtil.DebugLog;
import app.motionsensor.BackPressCallback;
import signup.ActivityCallback;

import com.torlavio.remobell.R;

public final class SignUpGuideActivity extends AppCompatActivity {
  
   /**
    * Set in onCreate; the back button is read from it.
    */
   public GuideBaseBinding binding;
  
   public static final int DEFAULT_CODE = 0;

   /**
    * Built with tag 18 and added to the back-press dispatcher in onCreate with this activity as
    * owner, so it is removed on destroy.
    */
   public final BackPressCallback backListener = new BackPressCallback(this, 18);

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_signup_guide);
      Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this, R.l…ut.activity_signup_guide)");
      this.binding = (GuideBaseBinding)contentBinding;
      GuideBaseBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      } else {
         // Lets layout-bound LiveData follow this activity's lifecycle.
         currentBinding.setLifecycleOwner(this);
         getOnBackPressedDispatcher().addCallback(this, this.backListener);
         if (DebugFlags.SHOW_LOG) {
            Log.e("::SignUpGuideActivity::", "initClickListener");
         }

         GuideBaseBinding guideBinding = this.binding;
         if (guideBinding != null) {
            ActivityCallback clickListener = new ActivityCallback(this, 1);
            guideBinding.backButton.setOnClickListener(clickListener);
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
      }
   }

   @Override
   public final void onStart() {
      super.onStart();
      if (DebugFlags.SHOW_LOG) {
         DebugLog.log("::", "SignUpGuideActivity", "::", "onStart");
      }

   }

   public final void finishGuide() {
      if (DebugFlags.SHOW_LOG) {
         DebugLog.log("::", "SignUpGuideActivity", "::", "SignUpActivity::startOnBack()");
      }

      // The custom code 900 is returned instead of RESULT_OK (-1) or RESULT_CANCELED (0), and no
      // data Intent goes with it.
      this.setResult(900);
      this.finish();
   }
}
