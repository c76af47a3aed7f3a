/*
 * Reacts to InfoActivity events, with the index fixed at construction deciding how the argument is
 * read. Indexes 0 and 1 take a View click and open the support or legal URL in a browser, and 2
 * and 3 take a Boolean that shows or hides a progress bar. Any other index takes a status Pair. A
 * successful result stores the two URLs into selectedModel and selectedCamId, so the click
 * branches open nothing until that result has arrived.
 */
package app.account

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import api.model.ServiceUrlResponse
import com.torlavio.remobell.ui.auth.account.InfoActivity
import kotlin.jvm.internal.Lambda
import app.build.DebugFlags

class InfoActivityClickHandler(private val activity: InfoActivity, private val index: Int) : Lambda<Unit>(1), (Any?) -> Unit {
  override fun invoke(v: Any?) {
    when (index) {
      0 -> {
        (v as View)
        // An empty value means no successful URL result has been stored yet, so the click does
        // nothing.
        if (activity.selectedModel.length > 0) {
          val message = "[layoutHelp.setOnClickListener]supportUrl:" + activity.selectedModel
          if (DebugFlags.isDebug) {
            Log.e("::InfoActivity::", message)
          }
          val url = Uri.parse(activity.selectedModel)
          val intent = Intent(Intent.ACTION_VIEW, url)
          activity.startActivity(intent)
        }
      }
      1 -> {
        (v as View)
        if (activity.selectedCamId.length > 0) {
          val message = "[layoutLegal.setOnClickListener]legalUrl:" + activity.selectedCamId
          if (DebugFlags.isDebug) {
            Log.e("::InfoActivity::", message)
          }
          val legalIntent = Intent(Intent.ACTION_VIEW, Uri.parse(activity.selectedCamId))
          activity.startActivity(legalIntent)
        }
      }
      2 -> {
        if (v as Boolean)
          activity.binding.loadingBar.visibility = View.VISIBLE
        else
          activity.binding.loadingBar.visibility = View.GONE
      }
      3 -> {
        if (v as Boolean)
          activity.binding.refreshBar.visibility = View.VISIBLE
        else
          activity.binding.refreshBar.visibility = View.GONE
      }
      else -> {
        val result = v as Pair<*, *>
        val data = result.second
        
        activity.viewModel.stopLoading()

        // Any non-success status leaves the stored URLs unchanged.
        if (result.first as String == "success") {
          val res = data as ServiceUrlResponse
          activity.selectedModel = res.supportUrl
          activity.selectedCamId = res.legalUrl
        }
      }
    }
  }
}
