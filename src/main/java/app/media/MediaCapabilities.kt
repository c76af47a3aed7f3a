/*
 * Gathers many callback interfaces in one class whose constructor type is read only by create().
 * Codec and camcorder queries forward to MediaCodecList and CamcorderProfile, some checks return
 * fixed answers, and others compute color states or rectangle sizes, select a module version, log
 * failed tasks or sync card padding. The companion runs cleanup blocks while collecting their
 * failures and builds back-stack entries.
 */
package app.media

import android.content.Context
import android.graphics.RectF
import android.media.CamcorderProfile
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Bundle
import android.util.Log
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavControllerViewModel
import androidx.navigation.NavDestination
import com.google.android.exoplayer2.mediacodec.d_2
import com.google.android.gms.dynamite.DynamiteModule
import com.google.android.gms.internal.measurement.v2_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.a_2
import app.streaming.coroutines.TaskScope
import gson.support.ObjectFactory
import java.util.UUID
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import text.DrmListener
import q6.DynamiteLoader
import q6.ServiceConnector
import t5.ExtractorHook
import g8.ColorProvider
import g8.CodecPolicy
import g8.ColorState
import g8.CodecSizeInfo
import h8.CapabilityListener
import h8.InterpolationMath
import v0.RoundRectDrawable
import v0.CornerMath
import app.util.LogUtil
import g8.AlphaMath

open class MediaCapabilities(val type: Int) :
    d_2,
    ExtractorHook,
    ColorProvider,
    CodecPolicy,
    CapabilityListener,
    ObjectFactory,
    DrmListener,
    ServiceConnector,
    a_2<Any?, Any?> {

    override fun a(s: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        return false
    }

    override fun b(): Int {
        return MediaCodecList.getCodecCount()
    }

    /**
     * True only when width strictly exceeds height; a square gives false.
     */
    override fun c(info: CodecSizeInfo): Boolean {
        return info.width > info.height
    }

    override fun d(i: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(i)
    }

    /**
     * split comes from LogUtil.e with factor 0.35; the ranges f2..split and split..f3 go to
     * InterpolationMath.e with endpoint pairs (255, 0) and (0, 255).
     */
    override fun e(f1: Float, f2: Float, f3: Float): ColorState {
        val split = LogUtil.e(f3, f2, 0.35f, f2)
        val startValue = InterpolationMath.e(f2, split, f1, 255, 0)
        val endValue = InterpolationMath.e(split, f3, f1, 0, 255)
        return ColorState(false, startValue, endValue)
    }

    override fun f(i: Int, i1: Int): CamcorderProfile {
        return CamcorderProfile.get(i, i1)
    }

    override fun g(f1: Float, f2: Float, f3: Float): ColorState {
        val value = AlphaMath.e(f2, f3, f1, 255, 0)
        return ColorState(false, value, 255)
    }

    /**
     * True only for the exact pair secure-playback and video/avc; capabilities are ignored.
     */
    override fun h(s: String?, s1: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        return "secure-playback" == s && "video/avc" == s1
    }

    override fun i(): Boolean {
        return false
    }

    /**
     * A nonzero loader.a result sets c to -1 and skips loader.k; otherwise loader.k fills b, and c
     * becomes 1 only when b is nonzero.
     */
    override fun j(context: Context, s: String, loader: DynamiteLoader): DynamiteModule.VersionPolicy.SelectionResult {
        val result = DynamiteModule.VersionPolicy.SelectionResult()
        result.a = loader.a(context, s)
        if (result.a != 0) {
            result.c = -1
        } else {
            result.b = loader.k(context, s, true)
            if (result.b != 0) {
                result.c = 1
            }
        }
        return result
    }

    /**
     * Insets each side by half the width-height gap times f2; e.g. width 100, height 60 and f2 0.5
     * move both edges inward by 10.
     */
    override fun k(f1: RectF, f2: Float, info: CodecSizeInfo) {
        val abs = Math.abs(info.height - info.width)
        val left = f1.left
        val f3 = (abs / 2.0f) * f2
        f1.left = left + f3
        f1.right -= f3
    }

    /**
     * Both factors divide the same size; e.g. size 200, f5 100 and f7 50 give 2 and 4, which then
     * scale f4 and f6.
     */
    override fun l(f1: Float, f2: Float, f3: Float, f4: Float, f5: Float, f6: Float, f7: Float): CodecSizeInfo {
        val size = AlphaMath.d(f5, f7, f2, f3, f1, true)
        val f8 = size / f5
        val f9 = size / f7
        return CodecSizeInfo(f8, f9, f4 * f8, size, f6 * f9, size)
    }

    override fun m(i: Int, i1: Int): Boolean {
        return CamcorderProfile.hasProfile(i, i1)
    }

    /**
     * Logs only when task.k() is false, with task.f() as the throwable; returns null either way.
     */
    override fun n(task: Task<Any?>): Any? {
        if (!task.k()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.f())
        }
        return null
    }

    /**
     * Type 10 gives a ConcurrentHashMap, 11 gives a TreeSet, and any other value, such as 0, gives
     * a ConcurrentSkipListMap.
     */
    override fun create(): Any {
        return when (type) {
            10 -> ConcurrentHashMap<Any, Any>()
            11 -> TreeSet<Any>()
            else -> ConcurrentSkipListMap<Any, Any>()
        }
    }

    /**
     * Throws ClassCastException unless delegate.T is a RoundRectDrawable and delegate.U is a
     * CardView.
     */
    fun updateCardPadding(delegate: v2_2, padding: Float) {
        val drawable = delegate.T as RoundRectDrawable
        val view = delegate.U as CardView
        val useCompatPadding = view.useCompatPadding
        val preventCornerOverlap = view.preventCornerOverlap
        // The drawable is rewritten and invalidated only when the padding or either CardView flag
        // differs from what it holds.
        if (padding != drawable.padding || drawable.useCompatPadding != useCompatPadding || drawable.preventCornerOverlap != preventCornerOverlap) {
            drawable.padding = padding
            drawable.useCompatPadding = useCompatPadding
            drawable.preventCornerOverlap = preventCornerOverlap
            drawable.b(null)
            drawable.invalidateSelf()
        }
        // Without compat padding all four values are 0; otherwise both CornerMath results round
        // up, e.g. 3.2 to 4, and the first and third values match, as do the second and fourth.
        if (!view.useCompatPadding) {
            delegate.G(0, 0, 0, 0)
        } else {
            val drawable1 = delegate.T as RoundRectDrawable
            val padding1 = drawable1.padding
            val radius = drawable1.radius
            val i = Math.ceil(CornerMath.a(padding1, radius, view.preventCornerOverlap).toDouble()).toInt()
            val i1 = Math.ceil(CornerMath.b(padding1, radius, view.preventCornerOverlap).toDouble()).toInt()
            delegate.G(i, i1, i, i1)
        }
    }

    companion object {
        /**
         * Copies the list inside scope.a, whose lambda returns data unchanged, then runs each
         * block in order despite failures; the first Throwable is rethrown at the end, with later
         * ones attached as suppressed.
         */
        suspend fun invokeAllSafely(list: List<suspend () -> Unit>, scope: TaskScope) {
            val cleanUps = ArrayList<suspend () -> Unit>()
            scope.a { data ->
                cleanUps.addAll(list)
                data
            }
            var firstError: Throwable? = null
            for (block in cleanUps) {
                try {
                    block()
                } catch (e: Throwable) {
                    val first = firstError
                    if (first == null) {
                        firstError = e
                    } else {
                        first.addSuppressed(e)
                    }
                }
            }
            firstError?.let { throw it }
        }

        fun createNavBackStackEntry(
            context: Context?,
            destination: NavDestination,
            args: Bundle?,
            hostLifecycleState: Lifecycle.State,
            model: NavControllerViewModel?
        ): NavBackStackEntry {
            // Every call creates a fresh random UUID string as the entry id.
            val id = UUID.randomUUID().toString()
            return NavBackStackEntry(context, destination, args, hostLifecycleState, model, id, null)
        }
    }
}
