package app.player

/** Opens the live stream in the native player: init, then open(url); the native result comes back. */
internal class FfmpegOpenLambda(private val player: LivePlayer) {
    operator fun invoke(url: String): Int {
        val jni = player.nativeWrapper
        val ret = jni.init()
        if (ret < 0) return ret
        return jni.open(url)
    }
}
