/*
 * The three capture fields are untyped, and each branch casts them to the types it expects, so a
 * mismatch throws ClassCastException at click time. Kind 0 opens a banner's link with ACTION_VIEW.
 * Every other kind records the tap time in shared LongRef cells and may update the activity's
 * lastTapTime.
 */
package app.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View

import com.torlavio.remobell.StartActivity
import com.torlavio.remobell.model.Banner
import com.torlavio.remobell.ui.home.BannerListAdapter
import com.torlavio.remobell.ui.shop.ShopFragment

import kotlin.jvm.internal.Ref

/**
 * Click listener shared by the banner list items and StartActivity's hidden button;
 * [kind] selects which of the two behaviours runs.
 */
class ClickDispatcher(
    val kind: Int,
    val captureA: Any,
    val captureB: Any,
    val captureC: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val bn = captureA as BannerListAdapter
                val banner = captureB as Banner
                val holder = captureC as BannerViewHolder
                // Nothing happens unless onItemClick is set, but the listener itself is not called
                // here.
                bn.onItemClick?.let { listener ->
                    // The position is looked up but not used.
                    holder.bindingAdapterPosition
                    // A blank sitelink does nothing, and the try below only logs a link that no
                    // installed app can open instead of letting the click crash.
                    if (banner.sitelink.isNotBlank()) {
                        // The banner's own view gives the context the link opens from.
                        val binding = holder.binding
                        val context = binding.root.context
                        try {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(banner.sitelink)))
                        } catch (e: ActivityNotFoundException) {
                            Log.e("ClickDispatcher", "No handler for banner link", e)
                        }
                    }
                }
            }
            else -> {
                val hiddenTwoButtonClickTime = captureA as Ref.LongRef
                val hiddenThreeButtonClickTime = captureB as Ref.LongRef
                val self = captureC as StartActivity
                hiddenTwoButtonClickTime.element = System.currentTimeMillis()
                Log.e("StartActivity", "[buttonHiddenTwo]clickTime:" + hiddenTwoButtonClickTime.element)
                Log.e("StartActivity", "hiddenTwoButtonClickTime-hiddenThreeButtonClickTime:" + (hiddenTwoButtonClickTime.element - hiddenThreeButtonClickTime.element))
                // For example, a three-button time of 10,000 and this click at 10,600 give a
                // difference of 600, under 1000, so lastTapTime becomes 10,600; a click at 11,200
                // gives 1,200 and changes nothing.
                if (hiddenTwoButtonClickTime.element - hiddenThreeButtonClickTime.element < 1000L) {
                    self.lastTapTime = hiddenTwoButtonClickTime.element
                }
            }
        }
    }
}
