/*
 * Polls the player's ready flag every 300 ms. It returns 0 once the flag is true, or -1 when more
 * than 10 seconds have passed since the call.
 */
package app.player

import app.build.DebugFlags
import LogUtil.DebugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ReadyWaiter(private val player: LivePlayer) : suspend (CoroutineScope) -> Int {
    private val timeoutMillis = 10000L
    override suspend fun invoke(scope: CoroutineScope): Int {
        var ret = -1
        val start = System.currentTimeMillis()
        while (!player.ready.get() ) {
            // The timeout is checked before each delay, so a timeout is noticed up to 300 ms after
            // the limit.
            if (System.currentTimeMillis() > start + timeoutMillis) {
                if (DebugFlags.enabled) {
                    DebugLog.v("::", "LivePlayer", "::", "######## test by jdDoe ########")
                }
                return ret
            }
            delay(300)
        }
        ret = 0
        return ret
    }
}
