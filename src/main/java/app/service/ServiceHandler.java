/*
 * Performs blocking HTTP GET and POST calls for an interface id and reports the outcome in a
 * ResultApi whose type is success, was_error, http_error, network_error or unknown_error. Each
 * call creates its HttpURLConnection lazily through ServiceRequest and reads the HTTP code and the
 * result_status header. Only HTTP 200 with result_status 0000 counts as success. The result then
 * carries the body bytes or, for event media downloads, a thumbnail or a file path from
 * writeBytesToFile. The shared unknownHostFlag decides how an UnknownHostException is reported,
 * and the overloads near the end only forward to sendGet or sendPost.
 */
package app.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.torlavio.remobell.http.ResultApi;

import app.build.AppLog;
import app.build.DebugFlags;
import build.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public  abstract class ServiceHandler {
    /**
     * Process-wide switch read by both request methods. When it is true, an UnknownHostException
     * is reported as unknown_error; otherwise it is reported as network_error. It starts false,
     * and nothing in this class sets it.
     */
    public static  final AtomicBoolean unknownHostFlag = new AtomicBoolean(false);
    static {
        unknownHostFlag.set(false);
    }
    /**
     * Failures inside the request become ResultApi types rather than exceptions. An IOException
     * can still escape from parsing urlString or from the cleanup in finally. The url argument is
     * a local file path used only for media downloads, not the request address.
     */
    public static ResultApi sendGet(final String urlString,
                             final String interfaceId,
                             final String eventPath,
                             final String url) throws IOException {
        //数据封装到ResultApi返回给调用页面
        ResultApi resultApi = new ResultApi();
        URL url_object = new URL(urlString);
        AppLog.log("ServiceHandler", "url:" + url_object);
        // 连接在第一次使用时才创建
        Lazy con = kotlin.LazyKt.lazy(new ServiceRequest(url_object, interfaceId, eventPath));
        AppLog.log("ServiceHandler", "No.1");
        InputStream is = null;
        int httpCode;
        String resultStatus; //业务代码
        try {
            AppLog.log("ServiceHandler", "No.2");

            // getResponseCode is the first getValue call, so this is where ServiceRequest builds
            // the connection and the request is sent. Every later cast reuses that same cached
            // connection.
            httpCode = ((HttpURLConnection) con.getValue()).getResponseCode();
            if (httpCode == 200) {
                AppLog.log("ServiceHandler", "No.3");
                resultStatus = ((HttpURLConnection) con.getValue()).getHeaderField("result_status");
                is = (((HttpURLConnection) con.getValue()).getInputStream());

                //判断resultStatus是不是0000
                if (resultStatus.equals("0000")) {
                    AppLog.log("ServiceHandler", "resultStatus == 0000");
                    resultApi.setType("success");
                    resultApi.setResultStatus(resultStatus);
                    //区分事件媒体下载请求和其他请求
                    if (interfaceId.equals("WAS_REQ_EVENT_MEDIADOWN")) {
                        // Takes the text after the last slash of urlString: the search runs back
                        // from the final index, and +1 skips the slash. For example,
                        // .../media/Image gives Image. With no slash, lastIndexOf returns -1 and
                        // the whole string is kept.
                        String interFaceSubString = urlString.substring(StringsKt.lastIndexOf(urlString, "/", StringsKt.getLastIndex(urlString), false) + 1, urlString.length());
                        AppLog.log("ServiceHandler", "[ INTERFACE_ID_EVENT_MEDIA_DOWN ] eventType: " + interFaceSubString);
                        // 获取资源类型， Movie／Image
                        final String eventType = urlString.substring(StringsKt.lastIndexOf(urlString, "/", StringsKt.getLastIndex(urlString), false) + 1, urlString.length());
                        //如果是图片，则返回缩略图或保存到文件
                        if (eventType.equals("Image")) {
                            // A null or empty url means there is no file destination. Only the
                            // downscaled image and the movie_file header value are returned.
                            if (url == null || (url.length() == 0)) {
                                //如果url为空
                                //压缩图片
                                resultApi.setBitmap(downloadThumbnail((HttpURLConnection) con.getValue()));
                                resultApi.setDetail(((HttpURLConnection) con.getValue()).getHeaderField("movie_file").toString());
                                AppLog.log("ServiceHandler", "eventType:" + eventType);
                            }else{
                                //根据不同的url,保存为不同的url
                                resultApi.setNote(writeBytesToFile(StreamUtils.readBytes(is), url));
                                AppLog.log("ServiceHandler", "eventType:" + eventType);
                            }
                        } else if (eventType.equals("Movie")) {
                            //视频，则返回本地视频地址
                            if (url != null && url.length() != 0) {
                                // Movie bodies are saved only when a destination path is given.
                                // Without one, the body stays unread and the result is just
                                // success.
                                String filePath = writeBytesToFile(StreamUtils.readBytes(is), url);
                                resultApi.setNote(filePath);
                            }
                            AppLog.log("ServiceHandler", "eventType:" + eventType);
                        }
                    } else {
                        // Every interface other than the media download gets the raw body bytes
                        // for the caller to parse.
                        resultApi.setBytes(StreamUtils.readBytes(is));
                    }
                    AppLog.log("ServiceHandler", "interface_id:" + interfaceId);
                    AppLog.log("ServiceHandler", "result_status:" + resultStatus);
                } else {
                    // HTTP 200 with any other result_status is a server business error, and the
                    // body is not read.
                    resultApi.setType("was_error");
                    resultApi.setResultStatus(resultStatus);
                }
            } else {
                AppLog.log("ServiceHandler", "No.4");
                //返回http错误
                resultApi.setType("http_error");
                // HttpURLConnection caches the response code, so this matches httpCode.
                resultApi.setErrorCode(String.valueOf(((HttpURLConnection) con.getValue()).getResponseCode()));
                AppLog.log("ServiceHandler", "con.responseCode.toString():: " + resultApi.getErrorCode());

            }
        } catch (UnknownHostException e) {
            // Neither branch rethrows, so the caller learns about the failure only through the
            // type string.
            if(unknownHostFlag.get()){
                resultApi.setType("unknown_error");
                e.printStackTrace();
                if (DebugFlags.enabled) {
                    Log.e("::ServiceHandler::", "[GET::try-catch] UnknownHostException: " + e);
                }
            }else{
                resultApi.setType("network_error");
                e.printStackTrace();
                if (DebugFlags.enabled) {
                    Log.e("::ServiceHandler::", "[GET::try-catch] Unknown_Network: " + e);
                }
            }
            e.printStackTrace();
        } catch (Exception e) {
            // Any other failure while connecting or reading lands here as network_error, including
            // a missing result_status header, because calling equals on the null value throws.
            resultApi.setType("network_error");
            e.printStackTrace();
            e.printStackTrace();
            if (DebugFlags.enabled) {
                Log.e("::ServiceHandler::", "[GET::try-catch] NetworkError:" + e);
            }
        } finally {
            // is stays null when the status was not 200 or the request failed before the body was
            // opened, so only an opened body stream gets closed.
            if (is != null) {
                is.close();
            }
            ((HttpURLConnection) con.getValue()).disconnect();
        }
        return resultApi;
    }

    /**
     * downloadThumbnail(HttpURLConnection httpURLConnection)
     * 下载活动缩略图
     *
     * @param httpURLConnection
     * @return bitmap
     */
    public static Bitmap downloadThumbnail(HttpURLConnection httpURLConnection) throws IOException {
        Bitmap bitmap;
        InputStream is = null;
        if (DebugFlags.enabled) {
            Log.e("::ServiceHandler::", "getEventThumbnailDown()");
        }
        is = httpURLConnection.getInputStream();
        // decode Bitmap from the response stream
        bitmap = BitmapFactory.decodeStream(is);
        // The full image is decoded first; its size then picks a power-of-two divisor for the
        // thumbnail.
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int inSampleSize =1;
        // Example 1920x1080: at 1 the check passes (1080, 1920), so the divisor becomes 2; at 2 it
        // passes (540, 960), so it becomes 4; at 4 the height is 270, below 300, so the loop stops
        // and the thumbnail is 480x270. A 640x200 image enters the if because of its width but
        // fails the loop test at once, so it keeps divisor 1.
        if (bitmapHeight > 300 || bitmapWidth > 480) {
            // Double inSampleSize while the scaled height is still at least 300 and the scaled width at least 480.
            while ((bitmapHeight / inSampleSize) >= 300 && (bitmapWidth / inSampleSize) >= 480) {
                inSampleSize = inSampleSize * 2;
            }
        }
        // Integer division drops remainders, so 1000/4 gives 250. Passing false as the filter
        // argument means the pixels are sampled without bilinear smoothing.
        Bitmap thumbNail = Bitmap.createScaledBitmap(bitmap, (bitmap.getWidth() / inSampleSize), (bitmap.getHeight() / inSampleSize), false);
        return thumbNail;
    }

    /**
     * @param data       byte[]
     * @param outputPath String
     * @return path String
     * @throws IOException
     */
    public static String writeBytesToFile(byte[] data, String outputPath) throws IOException {
        String path = "";
        InputStream inputStream = null;
        try {
            if (DebugFlags.enabled) {
                Log.e("::ServiceHandler::", "getEventMovieDownFromLoad()");
            }
            // Wraps the array so it can be copied in 8 KB chunks. A null array makes the
            // constructor throw inside the try, which ends with an empty path.
            inputStream = new ByteArrayInputStream(data);

            // FileOutputStream creates the file at outputPath or truncates an existing one.
            // try-with-resources closes it even when a write fails.
            try (FileOutputStream fileOutputStream = new FileOutputStream(outputPath)) {
                int length;
                byte[] buffer = new byte[8192];
                while ((length = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, length);
                }
                fileOutputStream.flush();
            }
            // This line is reached only after the whole array is copied and flushed, so a returned
            // path means the file is complete.
            path = outputPath;

        } catch (Exception e) {
            e.printStackTrace();
            if (DebugFlags.enabled) {
                Log.e("::ServiceHandler::", "[getEventMovieDownFromLoad]" + " e:" + e);
            }
            // Any failure, such as a missing directory or a write error, is swallowed. The caller
            // sees an empty string instead of the path.
            path = "";
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return path;
    }

    /**
     * 发送POST请求
     *
     * @param urlString
     * @param interfaceId
     * @param eventPath
     * @param params
     * @param jsonParam
     * @return ResultApi
     */

    /** The request forms the callers use: a POST with a JSON body, or a GET (session in the path). */
    public static ResultApi request(String url, String interfaceId, String sessionId, ArrayList headers, String json) throws IOException { return sendPost(url, interfaceId, sessionId, headers, json); }
    /**
     * sendRequest and requestWithBody forward the same arguments to sendPost as the five-argument
     * request above.
     */
    public static ResultApi sendRequest(String url, String interfaceId, String sessionId, ArrayList headers, String json) throws IOException { return sendPost(url, interfaceId, sessionId, headers, json); }
    public static ResultApi requestWithBody(String url, String interfaceId, String sessionId, ArrayList headers, String json) throws IOException { return sendPost(url, interfaceId, sessionId, headers, json); }
    /**
     * sessionId becomes sendGet's eventPath, and path becomes its url argument, the local
     * destination for media downloads. The url here is the request address.
     */
    public static ResultApi request(String url, String interfaceId, String sessionId, String path) throws IOException { return sendGet(url, interfaceId, sessionId, path); }
    public static ResultApi requestSimple(String url, String interfaceId, String sessionId, String path) throws IOException { return sendGet(url, interfaceId, sessionId, path); }

    /**
     * Works like sendGet, but params go to ServiceRequest when the connection is built, and
     * jsonParam is written as the body before the response is read. On success the result always
     * carries the body bytes.
     */
    public static ResultApi sendPost(final String urlString, final String interfaceId, final String eventPath, final ArrayList params, final String jsonParam) throws IOException {
        ResultApi resultApi = new ResultApi();
        URL url = new URL(urlString);
        AppLog.log("ServiceHandler", "url:" + url);
        Lazy con = kotlin.LazyKt.lazy(new ServiceRequest(url, interfaceId, eventPath, params));
        OutputStreamWriter out = null;
        try {
            // getOutputStream is the first getValue call, so the connection is created here. With
            // a null or empty jsonParam, nothing is written to the body.
            out = new OutputStreamWriter(((HttpURLConnection) con.getValue()).getOutputStream());
            if (jsonParam != null && jsonParam.length() != 0) {
                out.write(jsonParam);
                out.flush();
                AppLog.log("ServiceHandler", "jsonParam:" + jsonParam);
            }

            /* HTTP Response Header */
            final String resultStatus = ((HttpURLConnection) con.getValue()).getHeaderField("result_status");
            final int responseCode = ((HttpURLConnection) con.getValue()).getResponseCode();
            if (responseCode == 200) {
                final InputStream is = ((HttpURLConnection) con.getValue()).getInputStream();
                // Same success rule as sendGet: HTTP 200 and result_status 0000.
                if (resultStatus.equals("0000")) {
                    // HTTP Response OK (Status code 200)
                    // When result_status is "0000"
                    resultApi.setType("success");
                    resultApi.setResultStatus(resultStatus);
                    resultApi.setBytes(StreamUtils.readBytes(is));
                    AppLog.log("ServiceHandler", "interface_id:" + interfaceId);
                    AppLog.log("ServiceHandler", "result_status:" + resultStatus);
                } else {
                    resultApi.setType("was_error");
                    resultApi.setResultStatus(resultStatus);
                    //检查返回的服务器消息
                    // Check if interface id is CCTV_WAS_REQ_INIT_PASSWORD or CCTV_WAS_CAM_NM_MOD
                    if ((interfaceId.equals("CCTV_WAS_REQ_INIT_PASSWORD")
                            || (interfaceId.equals("CCTV_WAS_CAM_NM_MOD")))) {
                        // For these interface ids the body is read even when result_status isn't 0000.
                        resultApi.setBytes(StreamUtils.readBytes(is));
                    }
                    AppLog.log("ServiceHandler", "ERROR_WAS: " + resultStatus);
                }
                out.flush();
                is.close();
                ((HttpURLConnection) con.getValue()).disconnect();
            } else {
                // For non-200 responses, the error stream is read only for the log. The caller
                // gets the status code as errorCode and no bytes.
                resultApi.setType("http_error");
                resultApi.setErrorCode(String.valueOf(((HttpURLConnection) con.getValue()).getResponseCode()));
                // HTTP Response other than 200
                final InputStream is = ((HttpURLConnection) con.getValue()).getErrorStream();
                AppLog.log("ServiceHandler", "ERROR_HTTP: " + responseCode + "\n" + new String(StreamUtils.readBytes(is), Charsets.UTF_8));
            }
            ((HttpURLConnection) con.getValue()).disconnect();
        } catch (UnknownHostException e) {
            if(unknownHostFlag.get()){
                resultApi.setType("unknown_error");
                e.printStackTrace();
                if (DebugFlags.enabled) {
                    Log.e("::ServiceHandler::", "[POST::try-catch] UnknownHostException: " + e);
                }
            }else{
                resultApi.setType("network_error");
                e.printStackTrace();
                if (DebugFlags.enabled) {
                    Log.e("::ServiceHandler::", "[POST::try-catch] Unknown_Network: " + e);
                }
            }
            e.printStackTrace();
        } catch (Exception e) {
            resultApi.setType("network_error");
            e.printStackTrace();
            e.printStackTrace();
            if (DebugFlags.enabled) {
                Log.e("::ServiceHandler::", "[POST::try-catch] Exception: " + e);
            }
        } finally {
            if (out != null) {
                try {
                    // A close failure is only printed, so it cannot replace the ResultApi being
                    // returned.
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Kotlin's lazy runs an initializer again after it has thrown. This guard keeps
            // finally from re-running ServiceRequest when building the connection was what failed.
            if (con.isInitialized()) {
                ((HttpURLConnection) con.getValue()).disconnect();
            }
        }
        return resultApi;
    }


}
