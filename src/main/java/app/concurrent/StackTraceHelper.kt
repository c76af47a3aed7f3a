/*
 * One-time object initializer that creates ArtificialStackFrames, records an exception tagged
 * "_BOUNDARY" through LogUtil, and resolves two class names, each falling back to a fixed string
 * when its lookup throws.
 */
package app.concurrent

import _COROUTINE.ArtificialStackFrames
import app.util.LogUtil

object StackTraceHelper {
	@JvmField
	val FLAG_NONE = 0

	init {
		ArtificialStackFrames()
		LogUtil.record("_BOUNDARY", Exception())
		val baseContinuationName = kotlin.runCatching {
			Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").canonicalName
		}.let {
			if (it.isFailure) {
				"kotlin.coroutines.jvm.internal.BaseContinuationImpl"
			} else {
				it.getOrNull()
			}
		}
		val stackTraceRecoveryName = kotlin.runCatching {
			StackTraceHelper::class.java.canonicalName
		}.let {
			if (it.isFailure) {
				"kotlinx.coroutines.internal.StackTraceRecoveryKt"
			} else {
				it.getOrNull()
			}
		}
	}
}
