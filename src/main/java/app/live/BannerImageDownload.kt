/*
 * Downloads one banner image, shrinks it to fit a 4:3 box based on the screen width, and saves it
 * under the app's files directory. run opens the URL twice: first to read only the image bounds,
 * then to decode the pixels with a sample factor worked out from those bounds. Success resumes the
 * continuation with Unit, and any exception is printed and passed to it instead. Each call resumes
 * the continuation, so run must not be called twice for the same continuation.
 */
package app.live

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellableContinuation

class BannerImageDownload(
    private val url: String,
    private val viewModel: LiveViewModel,
    private val bannerIndex: Int,
    private val continuation: CancellableContinuation<Unit>
) {
    fun run() {
        try {
            // Shadows the url string property with the parsed URL, which the second connection
            // below reuses.
            val url  = URL(url)
            (url.openConnection() as HttpURLConnection).run {
                doInput = true
                connect()
                val inputStream: InputStream = inputStream

                val options = BitmapFactory.Options().apply {
                    // inJustDecodeBounds 값을 true 로 설정한 상태에서 decodeXXX() 를 호출.
                    // 로딩 하고자 하는 이미지의 각종 정보가 options 에 설정 된다.
                    inJustDecodeBounds = true
                }
                // A bounds-only decode returns no bitmap and only fills outWidth and outHeight,
                // but it consumes the stream, so the pixels are fetched again over a new
                // connection.
                BitmapFactory.decodeStream(inputStream, null, options)
                inputStream.close()

                // 비율 계산........................
                // width, height 계산
                val imgWidth = options.outWidth
                val imgHeight = options.outHeight
                // 안드로이드 화면 계산
                val wm = viewModel.app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val dm = DisplayMetrics()
                wm.defaultDisplay.getMetrics(dm)
                val screenWidth = dm.widthPixels
                // This uses integer math, so a 1080-pixel-wide screen gives 1080 / 4 = 270, then
                // 270 * 3 = 810 as the target height.
                var screenHeight = screenWidth / 4 * 3
                // 이미지 비율
                var imageScaleWidth = 1
                // 이미지와 화면의 넓이 비율을 계산
                if (imgWidth > screenWidth || imgHeight > screenHeight) {
                    val widthRatio = imgWidth.toFloat() / screenWidth.toFloat()
                    val heightRatio = imgHeight.toFloat() / screenHeight.toFloat()
                    // The larger ratio wins so that both sides fit. A 4000x2000 image on that
                    // screen gives 3.70 for width and 2.47 for height, so the width ratio rounds
                    // to 4. Ratios under 1.5 round to 1, which means no shrinking.
                    imageScaleWidth = if (widthRatio < heightRatio) {
                        heightRatio.roundToInt()
                    } else {
                        widthRatio.roundToInt()
                    }
                }

                val options2 = BitmapFactory.Options().apply {
                    inSampleSize = imageScaleWidth
                }
                val inputStream2: InputStream = url.openConnection().getInputStream()

                val bitmap = BitmapFactory.decodeStream(inputStream2, null, options2)
                inputStream2.close()
                if (bitmap == null)
                    throw Exception("Failed to decode bitmap from stream")
                val bannerImgPath = File(viewModel.app.filesDir, "/datastore/bannerImage")
                if (!bannerImgPath.exists()) {
                    bannerImgPath.mkdirs() // Directory 생성
                }
                // The index gives each banner its own file. Downloading the same index again
                // overwrites that file, because createNewFile leaves an existing file in place and
                // FileOutputStream truncates it.
                val bannerImgFile = File(bannerImgPath, "/bannerImage" + bannerIndex + ".jpeg")
                bannerImgFile.createNewFile() // File 생성
                val fos = FileOutputStream(bannerImgFile)
                // compress 함수를 사용해 스트림에 비트맵을 저장
                val imgCompressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.close()

                if (!imgCompressed)
                    throw Exception("Failed to compress bitmap")
                Log.d("BannerImageDownload", "DownloadImage")
            }
            continuation.resume(Unit)
        } catch (e: Exception) {
            e.printStackTrace()
            continuation.resumeWithException(e)
        }
    }
}
