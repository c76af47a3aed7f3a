/*
 * Bridges a result delivered as an ActivityCallback back into a suspended coroutine. run resumes
 * the stored continuation through its dispatcher with a cancellable resume, while resumeWith
 * resumes it directly.
 */
package app.concurrent

import app.launcher.ActivityCallback
import app.async.CoroutineLauncher
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

open class ResumeContinuation(val continuation: Continuation<Any?>, context: CoroutineContext) :
	ActivityCallback(context, true), CoroutineStackFrame {

	final override fun isCancellable(): Boolean {
		return true
	}

	/**
	 * Links stack traces through the wrapped continuation; gives null when that continuation is
	 * not a stack frame.
	 */
	final override val callerFrame: CoroutineStackFrame?
		get() = continuation as? CoroutineStackFrame // 保存していたContinuationを返す

	final override fun getStackTraceElement(): StackTraceElement? {
		return null
	}

	override fun run(param: Any?) {
		val c = continuation.intercepted() // 保存していたContinuationを取り出す
		val result = CoroutineLauncher.toResult(param) // 非同期処理の結果を取り出す
		ContinuationResumer.resumeCancellable(c, result, null) // 取り出したContinuationを再開する
	}

	override fun resumeWith(param: Any?) {
		val result = CoroutineLauncher.toResult(param)
		continuation.resumeWith(result)
	}
}
