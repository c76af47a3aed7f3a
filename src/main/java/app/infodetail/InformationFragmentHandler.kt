/*
 * Handles events for an information screen, with [kind] choosing both the role and the params
 * type. Kinds 0 and 1 take a View and open a URL stored on the fragment. Kinds 2 and 3 take a
 * Boolean that shows or hides a progress overlay. Any other kind takes a result Pair that stores
 * those URLs. A params value of the wrong type throws ClassCastException.
 */
package app.infodetail

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.WindowManager
import com.torlavio.remobell.ui.information.InformationFragment
import app.build.DebugFlags
import model.ResServiceUrl

class InformationFragmentHandler(
    val target: InformationFragment,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(params: Any?) {
        val fragment = target
        when (kind) {
            0 -> {
                params as View
                // This field is empty until a success result has been handled, so taps before that
                // do nothing.
                if (fragment.selectedModel.length > 0) {
                    val message = "[layoutHelp.setOnClickListener]supportUrl:" + fragment.selectedModel
                    if (DebugFlags.enabled) {
                        Log.e("::InformationFragment::", message)
                    }
                    val uri = Uri.parse(fragment.selectedModel)
                    fragment.startActivity(Intent("android.intent.action.VIEW", uri))
                }
            }
            1 -> {
                params as View
                if (fragment.selectedCamId.length > 0) {
                    val message = "[layoutLegal.setOnClickListener]legalUrl:" + fragment.selectedCamId
                    if (DebugFlags.enabled) {
                        Log.e("::InformationFragment::", message)
                    }
                    // Same flow as kind 0, but it opens the field that the result role fills from
                    // legalUrl.
                    val uri = Uri.parse(fragment.selectedCamId)
                    fragment.startActivity(Intent("android.intent.action.VIEW", uri))
                }
            }
            2 -> {
                params as Boolean
                if (params) {
                    // True shows the overlay and sets FLAG_NOT_TOUCHABLE on the whole activity
                    // window, so no view takes touches until a false call clears the flag.
                    fragment.binding!!.progressView.visibility = View.VISIBLE
                    fragment.mainActivity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                } else {
                    fragment.binding!!.progressView.visibility = View.GONE

                    fragment.mainActivity.window.clearFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    )
                }
            }
            3 -> {
                params as Boolean
                if (params) {
                    // Show the overlay
                    fragment.binding!!.subProgressView.visibility = View.VISIBLE
                    // Kinds 2 and 3 share this one window flag, so a false from either kind makes
                    // the window touchable again even if the other overlay is still shown.
                    fragment.mainActivity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                } else {
                    // Hide the overlay
                    fragment.binding!!.subProgressView.visibility = View.GONE
                    fragment.mainActivity.window.clearFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                params as Pair<String, Any?>
                // Loading ends on every result, but only "success" replaces both URLs, so after a
                // failure the old values stay.
                fragment.viewModel.endLoading()
                if (params.first == "success") {
                    (params.second as ResServiceUrl).apply {
                        fragment.selectedModel = this.supportUrl
                        fragment.selectedCamId = this.legalUrl
                    }
                }
            }
        }
    }
}
