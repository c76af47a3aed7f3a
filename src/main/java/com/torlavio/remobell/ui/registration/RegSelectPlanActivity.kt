/*
 * Shows the plan step for the chosen model: onCreate reads the ModelInfo from the launching intent
 * and puts its modelSz text on screen. The on-screen arrow and the system back gesture both go to
 * startOnBack, so the two ways out give the same cancelled result.
 */
package com.torlavio.remobell.ui.registration

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.torlavio.remobell.R
import com.torlavio.remobell.model.ModelInfo

/**
 * Plan selection that RegSelectTimezoneActivity opens for the chosen model (bundle
 * "bundle_select_model_info", key "select_model_info"). Back closes it with RESULT_CANCELED, which
 * the time-zone screen passes on to its caller.
 */
class RegSelectPlanActivity : AppCompatActivity() {

    /**
     * Set only in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var modelInfo: ModelInfo

    val backHandler = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            startOnBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reg_select_plan)
        // A missing bundle extra makes this cast throw, so the caller must always attach it.
        val bundle = intent.getBundleExtra("bundle_select_model_info") as Bundle
        // On API 33 and up the typed getParcelable is used and !! throws if the key is absent;
        // older versions use the deprecated untyped call and then cast, which also throws on a
        // missing value.
        modelInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("select_model_info", ModelInfo::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("select_model_info") as ModelInfo
        }
        requireViewById<TextView>(R.id.textview_select_plan_model).text = modelInfo.modelSz
        requireViewById<ImageButton>(R.id.button_arrow_back).setOnClickListener { startOnBack() }
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backHandler)
    }

    fun startOnBack() {
        setResult(RESULT_CANCELED)
        finish()
    }
}
