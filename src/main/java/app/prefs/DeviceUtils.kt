/*
 * Gathers helpers for bell, camera and chime devices: turning model keys into display names and
 * timeouts, building file paths under the app's external files directory, checking password
 * strength, and converting a server device list into HomeListInfo items. getModelFromDeviceName
 * yields keys such as "DoorCam3" or "Remobell", and getModelName and getEventTimeoutMillis compare
 * against those keys exactly, so all three must use identical spellings. Every path helper starts
 * from getStoragePath, which guarantees a trailing slash so file names can be appended directly.
 * parseToDevices2 reads each JSON element, chooses camera or chime handling, decodes per-model
 * attribute blobs and collects the results in input order. The object keeps no state, and each
 * call recomputes its values.
 */
package app.prefs

import android.os.Build
import android.os.Environment
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torlavio.remobell.R
import com.torlavio.remobell.model.BellAttr
import com.torlavio.remobell.model.BellSAttr
import com.torlavio.remobell.model.BellWAttr
import com.torlavio.remobell.model.Cam2Attr
import com.torlavio.remobell.model.Cam3Attr
import com.torlavio.remobell.model.CamAttr
import com.torlavio.remobell.model.DeviceCommonInfo
import com.torlavio.remobell.model.HomeListInfo
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern
import app.handlers.AppUtils
import app.handlers.AppUtils.getJsonString
import androidx.core.content.ContextCompat as StorageUtil
import app.build.AppContextHolder
import app.build.AppLog
import app.build.DebugFlags
import text.LogMessageBuilder
import util.LogBuilder
import org.json.JSONObject

object DeviceUtils {

    /**
     * Re-expresses a date string in another pattern: data is parsed with fromFormat and the
     * resulting Date is formatted with toFormat. Both steps use Locale.US, so month and day names
     * do not follow the device language. For example, fromFormat "yyyyMMddHHmmss" with toFormat
     * "yyyy.MM.dd" keeps only the date portion. Input that does not fit fromFormat makes parse
     * throw ParseException, which is not caught here.
     */
    fun formatDate(data: String, fromFormat: String, toFormat: String): String {
        val s =
            SimpleDateFormat(fromFormat, Locale.US).parse(data)
        return SimpleDateFormat(toFormat, Locale.US).format(s)
    }

    /**
     * Maps a model key to a localized display name from string resources, read through the
     * application instance held by AppContextHolder. Matching is exact and case-sensitive, so
     * "Remobell" (lowercase b) and "RemoBellS" are distinct keys. Any other value, including
     * "Device", falls to the generic model_device string.
     */
    fun getModelName(s: String): String {
        return when (s) {
            "RemoBellS" -> {
                AppContextHolder.getInstance().getString(R.string.model_remobell_s)
            }
            "RemoBellW" -> {
                AppContextHolder.getInstance().getString(R.string.model_remobell_w)
            }
            "DoorCam" -> {
                AppContextHolder.getInstance().getString(R.string.model_doorcam)
            }
            "Remobell" -> {
                AppContextHolder.getInstance().getString(R.string.model_remobell)
            }
            "Chime" -> {
                AppContextHolder.getInstance().getString(R.string.model_chime)
            }
            "DoorCam2" -> {
                AppContextHolder.getInstance().getString(R.string.model_doorcam_2)
            }
            "DoorCam3" -> {
                AppContextHolder.getInstance().getString(R.string.model_doorcam_3)
            }
            else -> {
                AppContextHolder.getInstance().getString(R.string.model_device)
            }
        }
    }

    /**
     * Returns the first app-specific external files directory with a trailing slash, so a path
     * ending in "files" becomes ".../files/". The check looks only at the last character, so a
     * path that already ends in a slash is left as it is. Callers concatenate file names straight
     * onto the result, so removing this normalisation would merge directory and file names.
     */
    fun getStoragePath(): String {
        // Index 0 is the primary external volume. getExternalFilesDirs can hold null entries for a
        // volume that is unavailable, and reading absolutePath on such an entry throws.
        var absolutePath = StorageUtil.getExternalFilesDirs(
            AppContextHolder.getInstance().getApplicationContext(), null
        )[0].absolutePath
        if (absolutePath.substring(absolutePath.length - 1) != "/") {
            absolutePath = "$absolutePath/"
        }
        val message = AppUtils.concatThree(
            "[getExternalFileDir]: ", absolutePath,
            "message"
        )
        // Logging happens only when DebugFlags.enabled, at error level under the ::MyFn:: tag, as
        // elsewhere in this object.
        if (DebugFlags.enabled) Log.e("::MyFn::", message)
        return absolutePath
    }

    /**
     * Chooses the app folder by platform level. From API 29 on, it is "Remoplus/" inside the
     * app-specific directory. Below that level, it is "Remobell/" at the root of shared external
     * storage. The two folder names differ, so the same device can resolve to different folders
     * depending on its API level.
     */
    fun getAppFolderPath(): String {
        return if (Build.VERSION.SDK_INT >= 29) {
            // LogBuilder.appendPath receives the slash-terminated storage path and the folder
            // name.
            LogBuilder.appendPath(getStoragePath(), "Remoplus/")
        } else {
            // Environment.getExternalStorageDirectory is deprecated from API 29 on and is reached
            // here only below that level. The same trailing-slash normalisation as in
            // getStoragePath runs before the folder name is appended.
            var path = Environment.getExternalStorageDirectory().path
            if (path.substring(path.length - 1) != "/") {
                path = "$path/"
            }
            "${path}Remobell/"
        }
    }

    /**
     * Derives a model key from a device model or advertised name by case-insensitive substring
     * search. The order of tests matters: "RMBL" must come before "RMB", because every name
     * containing RMBL also contains RMB. For example, "RMBL-1809H" yields "RemoBellS", while
     * "RMBU-1512" skips the RMBL and RMW tests and yields "Remobell". "rmwu-1709" yields
     * "RemoBellW" because contains ignores case. Names that match nothing return "Device".
     */
    @JvmStatic fun getModelFromDeviceName(deviceModel: String): String {
        return if (deviceModel.contains("DC3", true)) {
            "DoorCam3"
        } else if (deviceModel.contains("DC2", true)) {
            "DoorCam2"
        } else if (deviceModel.contains("DCM", true)) {
            "DoorCam"
        } else if (deviceModel.contains("RMBL", true)) {
            "RemoBellS"
        } else if (deviceModel.contains("RMW", true)) {
            "RemoBellW"
        } else if (deviceModel.contains("RMB", true)) {
            "Remobell"
        } else if (deviceModel.contains("CHM", true)) {
            "Chime"
        } else {
            "Device"
        }
    }

    /**
     * Returns an event timeout in milliseconds for a model key. RemoBellW, DoorCam, Remobell,
     * Chime and DoorCam2 get 60000 × 2 = 120000. Every other key, such as RemoBellS, DoorCam3 or
     * Device, gets 60000 × 3 = 180000. The Long multiplier makes the product a Long. The
     * comparisons are exact, so a key with different casing gets the three-minute value.
     */
    fun getEventTimeoutMillis(s: String): Long {
        return (60000 * (if (s == "RemoBellW"
                || s == "DoorCam"
                || s == "Remobell"
                || s == "Chime"
                || s == "DoorCam2"
            ) 2L else 3L))
    }

    /**
     * Builds the cached event snapshot path. The prefix storagePath + "event_img_" + memNo + "_" +
     * camId goes to LogMessageBuilder.buildPath together with the separator "_", modDate and
     * ".jpg". getEventVideoPath passes the same values with "event_video_" and ".mp4", so an
     * event's image and clip differ only in prefix and extension.
     */
    fun getEventImagePath(memNo: String, camId: String, modDate: String): String {
        val storagePath = getStoragePath()
        return LogMessageBuilder.buildPath(
            StringBuilder().append(storagePath).append("event_img_").append(memNo).append("_").append(camId),
            "_",
            modDate,
            ".jpg"
        )
    }

    /**
     * One mask image per member and camera. For example, memNo "12" and camId "A1" give the
     * storage path + "privacy_masking_12_A1.jpg". No separator is inserted because getStoragePath
     * already ends in a slash, and the same pair always maps to the same path.
     */
    fun getPrivacyMaskPath(memNo: String, camId: String): String {
        val path = "${getStoragePath()}privacy_masking_${memNo}_${camId}.jpg"
        return path
    }


    /**
     * Video counterpart of getEventImagePath. Keep the two in step if the naming changes, since an
     * event's image and clip are located by the same memNo, camId and modDate.
     */
    fun getEventVideoPath(memNo: String, camId: String, modDate: String): String {
        val storagePath = getStoragePath()
        return LogMessageBuilder.buildPath(
            StringBuilder().append(storagePath).append("event_video_").append(memNo).append("_").append(camId),
            "_",
            modDate,
            ".mp4"
        )
    }

    /**
     * Accepts 8 to 20 characters drawn from ASCII letters, digits and the listed symbols. The
     * password must mix at least two of those three groups, contain no space, contain no run of
     * four equal digits, and contain none of the listed four-digit ascending or descending runs.
     * For example, "ab12cd34" passes every check and returns true. "abcd1234" passes the patterns
     * but contains "1234", so it returns false. "abcdefgh" matches no pattern and returns false.
     */
    fun isValidPassword(s: String): Boolean {
        // z holds the final verdict and z2 records whether any two-group pattern matched. z stays
        // true if the three-group pattern matches; otherwise it takes the value of z2.
        var z = true
        // Letters and digits only, with at least one of each. [A-Za-z[0-9]] is a Java
        // character-class union, equal to [A-Za-z0-9].
        val matches = Pattern.compile("^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z[0-9]]{8,20}$").matcher(s)
        var z2 = false
        if (matches.matches()) {
            if (DebugFlags.enabled) Log.e("::MyFn::", "pattern:p1")
            z2 = true
        }
        // Digits and symbols only, with at least one of each, so any string containing a letter
        // fails here.
        if (Pattern.compile("^(?=.*[0-9])(?=.*[$@$!%*#?&.])[[0-9]$@$!%*#?&.]{8,20}$")
                .matcher(s).matches()
        ) {
            if (DebugFlags.enabled) Log.e("::MyFn::", "pattern:p2")
            z2 = true
        }
        // Letters and symbols only, with at least one of each, so any string containing a digit
        // fails here.
        if (Pattern.compile("^(?=.*[A-Za-z])(?=.*[$@$!%*#?&.])[A-Za-z$@$!%*#?&.]{8,20}$")
                .matcher(
                    s
                ).matches()
        ) {
            if (DebugFlags.enabled) Log.e("::MyFn::", "pattern:p3")
            z2 = true
        }
        // All three groups, with at least one of each. Each pattern is anchored with ^ and $, and
        // each excludes whatever the others require, so at most one of the four patterns can match
        // a given string.
        if (Pattern.compile("^(?=.*[A-Za-z])(?=.*[0-9])(?=.*[$@$!%*#?&.])[A-Za-z[0-9]$@$!%*#?&.]{8,20}$")
                .matcher(
                    s
                ).matches()
        ) {
            if (DebugFlags.enabled) Log.e("::MyFn::", "pattern:p4")
        } else {
            z = z2
        }
        // Strings matching none of the four patterns stop here, such as the single-group
        // "12345678" or anything longer than 20 characters.
        if (!z) {
            return false
        }
        if (s.contains(" ")) {
            if (DebugFlags.enabled) Log.e("::MyFn::", "contains space")
            return false
        }
        // Four identical digits in a row are rejected
        val matcher = Pattern.compile("(\\d)\\1\\1\\1").matcher(s)
        // find searches anywhere in the string, so "ab1111cd" is rejected. The backreference
        // repeats only a captured digit, so "aaaa" is not caught by this test.
        val sameCharPw = matcher.find()
        AppLog.log("MyFn", "pattern:p5")
        AppLog.log("MyFn", "sameCharPw:" + sameCharPw)
        if (sameCharPw) {
            return false
        }
        // Fourteen forbidden runs: ascending 0123 to 6789 and descending 9876 to 3210. Each is
        // tested as a substring anywhere, so "xy5678ab" fails.
        val strArr = arrayOf(
            "0123", "1234", "2345", "3456", "4567",
            "5678", "6789", "9876", "8765", "7654",
            "6543", "5432", "4321", "3210"
        )
        // The range 0..13 covers exactly the fourteen entries. A run added to strArr is never
        // checked unless this range is widened too.
        for (i in 0..13) {
            val str = strArr[i]
            if (s.contains(str)) {
                if (DebugFlags.enabled) Log.e(
                    "::MyFn::",
                    "continuousPw: " + true
                )
                return false
            } else {
                continue
            }
        }
        if (DebugFlags.enabled) {
            Log.e("::MyFn::", "continuousPw: " + false)
        }
        // Every failing path has already returned false, so z is true here.
        return z
    }

    /**
     * Converts the server's device array into HomeListInfo items, one per element, in array order.
     * An element with a cam_id key is handled as a camera and dispatched on the modelName of its
     * DeviceCommonInfo; any other element is read as a chime from chime_* keys. A camera element
     * whose model name matches none of the listed codes adds nothing. An empty array yields an
     * empty list. The result is typed ArrayList<*>, so callers must check each item's type.
     */
    fun parseToDevices2(data: JsonArray): ArrayList<*> {
        if (DebugFlags.enabled) Log.e("::MyFn::", "parseToDevices() - start")
        val signature = ArrayList<Any>()
        val helloWorld = data.size()
        for (i in 0 until helloWorld) {
            val element = data.get(i)
            // The cast throws ClassCastException if an array entry is not a JSON object, and that
            // aborts the whole parse.
            val jObject = element as JsonObject
            // The presence of cam_id alone decides between camera and chime handling.
            if (jObject.has("cam_id")) {
                val _cam_mac = getJsonString(jObject, "cam_mac", "jObject[\"cam_mac\"].asString")
                val _cam_serial_no = getJsonString(
                    jObject,
                    "cam_serial_no",
                    "jObject[\"cam_serial_no\"].asString"
                )
                val _cam_id = getJsonString(jObject, "cam_id", "jObject[\"cam_id\"].asString")
                val _cam_firm_ver =
                    getJsonString(jObject, "cam_firm_ver", "jObject[\"cam_firm_ver\"].asString")
                val _cam_model_nm =
                    getJsonString(jObject, "cam_model_nm", "jObject[\"cam_model_nm\"].asString")
                val _cam_nm = getJsonString(jObject, "cam_nm", "jObject[\"cam_nm\"].asString")
                val _region_name =
                    getJsonString(jObject, "region_name", "jObject[\"region_name\"].asString")

                // These seven values are read identically for every camera model. The per-model
                // branches below add the remaining fields.
                val commInfo = DeviceCommonInfo(
                    _cam_mac, _cam_serial_no, _cam_id, _cam_firm_ver, _cam_model_nm,
                    _cam_nm, _region_name
                )

                // Exact codes select the branch. DC3U-2201 and DC2U-1901 carry cam_attrs as JSON
                // text parsed by org.json. RMBU-1512, RMBL-1809H, RMWU-1709 and DCMU-1706 get a
                // hand-made key:value split. Any other code falls through, and that element is
                // left out of the result.
                when (commInfo.modelName) {
                    "DC3U-2201" -> {
                        // cam_attrs holds JSON as a string value, so it is parsed a second time
                        // rather than read as a nested object. element and jObject refer to the
                        // same object.
                        val _cam_attrs_string = element.get("cam_attrs").asString.toString()
                        val JObj = JSONObject(_cam_attrs_string)

                        var _camFwLatest = ""
                        var _normal_fw_update = ""
                        var _normal_fwup_ver = ""
                        var sku = ""

                        // Filling nightlx before the Gson conversion ensures Cam3Attr carries a
                        // value when the device omits the key. A value that is already present is
                        // kept unchanged.
                        if (JObj.has("nightlx").not()) {
                            JObj.put("nightlx", "10") // Default value
                        }

                        // Serialising the patched org.json object back to text lets Gson map it
                        // onto Cam3Attr.
                        val cam3Attr = Gson().fromJson(JObj.toString(), Cam3Attr::class.java)

                        // The firmware status fields are read only when camFwLatest is present;
                        // otherwise all three stay empty strings. In this branch SKU is read only
                        // when camFwLatest is absent, so an element that has camFwLatest passes an
                        // empty sku even if it also has an SKU key.
                        if (jObject.has("camFwLatest")) {
                            _camFwLatest =
                                getJsonString(jObject, "camFwLatest", "jObject[\"camFwLatest\"].asString")
                            _normal_fw_update = getJsonString(
                                jObject,
                                "normal_fw_update",
                                "jObject[\"normal_fw_update\"].asString"
                            )
                            _normal_fwup_ver = getJsonString(
                                jObject,
                                "normal_fwup_ver",
                                "jObject[\"normal_fwup_ver\"].asString"
                            )
                        } else {
                            if (jObject.has("SKU")) {
                                sku = getJsonString(jObject, "SKU", "jObject[\"SKU\"].asString")
                            }
                        }

                        // These twelve fields are read the same way in every camera branch and
                        // kept as the strings getJsonString returns.
                        val _save_day = getJsonString(jObject, "save_day", "jObject[\"save_day\"].asString")
                        val _saveto_cloud =
                            getJsonString(jObject, "saveto_cloud", "jObject[\"saveto_cloud\"].asString")
                        val _cam_type = getJsonString(jObject, "cam_type", "jObject[\"cam_type\"].asString")
                        val _rolling_day =
                            getJsonString(jObject, "rolling_day", "jObject[\"rolling_day\"].asString")
                        val _has_tzinfo = getJsonString(jObject, "has_tzinfo", "jObject[\"has_tzinfo\"].asString")
                        val _reserved_fwup =
                            getJsonString(jObject, "reserved_fwup", "jObject[\"reserved_fwup\"].asString")
                        val _ctl_conn_stat =
                            getJsonString(jObject, "ctl_conn_stat", "jObject[\"ctl_conn_stat\"].asString")
                        val _remain_expire_time =
                            getJsonString(
                                jObject,
                                "remain_expire_time",
                                "jObject[\"remain_expire_time\"].asString"
                            )
                        val _trial_expire_time =
                            getJsonString(
                                jObject,
                                "trial_expire_time",
                                "jObject[\"trial_expire_time\"].asString"
                            )
                        val _push_noti =
                            getJsonString(jObject, "push_noti", "jObject[\"push_noti\"].asString")
                        val _power_type =
                            getJsonString(jObject, "power_type", "jObject[\"power_type\"].asString")
                        val _gmt_offset =
                            getJsonString(jObject, "gmt_offset", "jObject[\"gmt_offset\"].asString")

                        // Argument order must follow the DoorCam3 constructor: sku comes before
                        // the three firmware values, and the two trailing empty strings fill its
                        // last parameters.
                        signature.add(
                            HomeListInfo.DoorCam3(
                                commInfo, cam3Attr, _save_day,
                                _saveto_cloud, _cam_type, _rolling_day, _has_tzinfo,
                                _reserved_fwup, _ctl_conn_stat, _remain_expire_time,
                                _trial_expire_time, _push_noti, _power_type, _gmt_offset,
                                sku, _camFwLatest, _normal_fw_update, _normal_fwup_ver, "", ""
                            )
                        )
                    }
                    "DC2U-1901" -> {
                        // Same steps as the DC3U-2201 branch, except that no SKU is read and the
                        // attributes map onto Cam2Attr.
                        val _cam_attrs_string = element.get("cam_attrs").asString.toString()
                        val JObj = JSONObject(_cam_attrs_string)

                        var _camFwLatest = ""
                        var _normal_fw_update = ""
                        var _normal_fwup_ver = ""

                        if (JObj.has("nightlx").not()) {
                            JObj.put("nightlx", "10") // Default value
                        }

                        val camAttrs = Gson().fromJson(JObj.toString(), Cam2Attr::class.java)

                        if (jObject.has("camFwLatest")) {
                            _camFwLatest =
                                getJsonString(jObject, "camFwLatest", "jObject[\"camFwLatest\"].asString")
                            _normal_fw_update = getJsonString(
                                jObject,
                                "normal_fw_update",
                                "jObject[\"normal_fw_update\"].asString"
                            )
                            _normal_fwup_ver = getJsonString(
                                jObject,
                                "normal_fwup_ver",
                                "jObject[\"normal_fwup_ver\"].asString"
                            )
                        }

                        val _save_day = getJsonString(jObject, "save_day", "jObject[\"save_day\"].asString")
                        val _saveto_cloud =
                            getJsonString(jObject, "saveto_cloud", "jObject[\"saveto_cloud\"].asString")
                        val _cam_type = getJsonString(jObject, "cam_type", "jObject[\"cam_type\"].asString")
                        val _rolling_day =
                            getJsonString(jObject, "rolling_day", "jObject[\"rolling_day\"].asString")
                        val _has_tzinfo = getJsonString(jObject, "has_tzinfo", "jObject[\"has_tzinfo\"].asString")
                        val _reserved_fwup =
                            getJsonString(jObject, "reserved_fwup", "jObject[\"reserved_fwup\"].asString")
                        val _ctl_conn_stat =
                            getJsonString(jObject, "ctl_conn_stat", "jObject[\"ctl_conn_stat\"].asString")
                        val _remain_expire_time =
                            getJsonString(
                                jObject,
                                "remain_expire_time",
                                "jObject[\"remain_expire_time\"].asString"
                            )
                        val _trial_expire_time =
                            getJsonString(
                                jObject,
                                "trial_expire_time",
                                "jObject[\"trial_expire_time\"].asString"
                            )
                        val _push_noti =
                            getJsonString(jObject, "push_noti", "jObject[\"push_noti\"].asString")
                        val _power_type =
                            getJsonString(jObject, "power_type", "jObject[\"power_type\"].asString")
                        val _gmt_offset =
                            getJsonString(jObject, "gmt_offset", "jObject[\"gmt_offset\"].asString")

                        // Same arguments as DoorCam3 without sku.
                        signature.add(
                            HomeListInfo.DoorCam2(
                                commInfo, camAttrs, _save_day,
                                _saveto_cloud, _cam_type, _rolling_day, _has_tzinfo,
                                _reserved_fwup, _ctl_conn_stat, _remain_expire_time,
                                _trial_expire_time, _push_noti, _power_type, _gmt_offset,
                                _camFwLatest, _normal_fw_update, _normal_fwup_ver, "", ""
                            )
                        )
                    }
                    "RMBU-1512" -> {
                        // Here cam_attrs is taken apart by hand instead of being parsed as JSON.
                        val _cam_attrs_string = element.get("cam_attrs").asString

                        var _camFwLatest = ""
                        var _normal_fw_update = ""
                        var _normal_fwup_ver = ""

                        // Braces are removed anywhere in the text, not only at the ends, and the
                        // rest is split on commas. Each piece is then split on colons, with the
                        // first segment as the key and the last as the value. For example,
                        // "{a:1,b:2}" gives {a=1, b=2}; a piece "t:1:2" gives t=2; and a piece
                        // without a colon maps to itself as both key and value. Quotes or spaces
                        // around keys stay part of the key.
                        val deviceAttrs = _cam_attrs_string.toString()
                            .replace("{", "")
                            .replace("}", "")

                        val list = deviceAttrs.split(",")
                            .toTypedArray()

                        // A key repeated in the attributes overwrites its earlier value, since a
                        // HashMap keeps one entry per key.
                        val map: HashMap<String, String> = HashMap()
                        for (e in list) {
                            val details = e.split(":")
                            map[details.first()] = details.last()
                        }

                        var s = ""

                        // Only an absent key gets the default. The lookup is exact, so the key
                        // must appear in the text exactly as "nightlx".
                        if (map.containsKey("nightlx").not()) {
                            map["nightlx"] = "10" // Default value
                        }

                        // Every map value reaches Gson as a JSON string, and Gson converts each
                        // one to the field type declared in BellAttr.
                        s = Gson().toJson(map)
                        var camAttrs = Gson().fromJson(s, BellAttr::class.java)

                        if (jObject.has("camFwLatest")) {
                            _camFwLatest =
                                getJsonString(jObject, "camFwLatest", "jObject[\"camFwLatest\"].asString")
                            _normal_fw_update = getJsonString(
                                jObject,
                                "normal_fw_update",
                                "jObject[\"normal_fw_update\"].asString"
                            )
                            _normal_fwup_ver = getJsonString(
                                jObject,
                                "normal_fwup_ver",
                                "jObject[\"normal_fwup_ver\"].asString"
                            )
                        }

                        val _save_day = getJsonString(jObject, "save_day", "jObject[\"save_day\"].asString")
                        val _saveto_cloud =
                            getJsonString(jObject, "saveto_cloud", "jObject[\"saveto_cloud\"].asString")
                        val _cam_type = getJsonString(jObject, "cam_type", "jObject[\"cam_type\"].asString")
                        val _rolling_day =
                            getJsonString(jObject, "rolling_day", "jObject[\"rolling_day\"].asString")
                        val _has_tzinfo = getJsonString(jObject, "has_tzinfo", "jObject[\"has_tzinfo\"].asString")
                        val _reserved_fwup =
                            getJsonString(jObject, "reserved_fwup", "jObject[\"reserved_fwup\"].asString")
                        val _ctl_conn_stat =
                            getJsonString(jObject, "ctl_conn_stat", "jObject[\"ctl_conn_stat\"].asString")
                        val _remain_expire_time =
                            getJsonString(
                                jObject,
                                "remain_expire_time",
                                "jObject[\"remain_expire_time\"].asString"
                            )
                        val _trial_expire_time =
                            getJsonString(
                                jObject,
                                "trial_expire_time",
                                "jObject[\"trial_expire_time\"].asString"
                            )
                        val _push_noti =
                            getJsonString(jObject, "push_noti", "jObject[\"push_noti\"].asString")
                        val _power_type =
                            getJsonString(jObject, "power_type", "jObject[\"power_type\"].asString")
                        val _gmt_offset =
                            getJsonString(jObject, "gmt_offset", "jObject[\"gmt_offset\"].asString")

                        signature.add(
                            HomeListInfo.RemoBell(
                                commInfo, camAttrs, _save_day,
                                _saveto_cloud, _cam_type, _rolling_day, _has_tzinfo,
                                _reserved_fwup, _ctl_conn_stat, _remain_expire_time,
                                _trial_expire_time, _push_noti, _power_type, _gmt_offset,
                                _camFwLatest, _normal_fw_update, _normal_fwup_ver, "", ""
                            )
                        )
                    }

                    "RMBL-1809H" -> {
                        // Same hand parse as the RMBU-1512 branch, but the default filled in is
                        // wdrmode "0" rather than nightlx, and the result maps onto BellSAttr.
                        val _cam_attrs_string = element.get("cam_attrs").asString

                        var _camFwLatest = ""
                        var _normal_fw_update = ""
                        var _normal_fwup_ver = ""

                        val deviceAttrs = _cam_attrs_string.toString()
                            .replace("{", "")
                            .replace("}", "")

                        val list = deviceAttrs.split(",")
                            .toTypedArray()

                        val map: HashMap<String, String> = HashMap()
                        for (e in list) {
                            val details = e.split(":")
                            map[details.first()] = details.last()
                        }

                        var s = ""

                        if (map.containsKey("wdrmode").not()) {
                            map["wdrmode"] = "0" // Default value
                        }

                        s = Gson().toJson(map)
                        var camAttrs = Gson().fromJson(s, BellSAttr::class.java)

                        if (jObject.has("camFwLatest")) {
                            _camFwLatest =
                                getJsonString(jObject, "camFwLatest", "jObject[\"camFwLatest\"].asString")
                            _normal_fw_update = getJsonString(
                                jObject,
                                "normal_fw_update",
                                "jObject[\"normal_fw_update\"].asString"
                            )
                            _normal_fwup_ver = getJsonString(
                                jObject,
                                "normal_fwup_ver",
                                "jObject[\"normal_fwup_ver\"].asString"
                            )
                        }

                        val _save_day = getJsonString(jObject, "save_day", "jObject[\"save_day\"].asString")
                        val _saveto_cloud =
                            getJsonString(jObject, "saveto_cloud", "jObject[\"saveto_cloud\"].asString")
                        val _cam_type = getJsonString(jObject, "cam_type", "jObject[\"cam_type\"].asString")
                        val _rolling_day =
                            getJsonString(jObject, "rolling_day", "jObject[\"rolling_day\"].asString")
                        val _has_tzinfo = getJsonString(jObject, "has_tzinfo", "jObject[\"has_tzinfo\"].asString")
                        val _reserved_fwup =
                            getJsonString(jObject, "reserved_fwup", "jObject[\"reserved_fwup\"].asString")
                        val _ctl_conn_stat =
                            getJsonString(jObject, "ctl_conn_stat", "jObject[\"ctl_conn_stat\"].asString")
                        val _remain_expire_time =
                            getJsonString(
                                jObject,
                                "remain_expire_time",
                                "jObject[\"remain_expire_time\"].asString"
                            )
                        val _trial_expire_time =
                            getJsonString(
                                jObject,
                                "trial_expire_time",
                                "jObject[\"trial_expire_time\"].asString"
                            )
                        val _push_noti =
                            getJsonString(jObject, "push_noti", "jObject[\"push_noti\"].asString")
                        val _power_type =
                            getJsonString(jObject, "power_type", "jObject[\"power_type\"].asString")
                        val _gmt_offset =
                            getJsonString(jObject, "gmt_offset", "jObject[\"gmt_offset\"].asString")

                        // RemoBellS and RemoBellW take one fewer trailing empty string than the
                        // other camera types.
                        signature.add(
                            HomeListInfo.RemoBellS(
                                commInfo, camAttrs, _save_day,
                                _saveto_cloud, _cam_type, _rolling_day, _has_tzinfo,
                                _reserved_fwup, _ctl_conn_stat, _remain_expire_time,
                                _trial_expire_time, _push_noti, _power_type, _gmt_offset,
                                _camFwLatest, _normal_fw_update, _normal_fwup_ver, ""
                            )
                        )
                    }

                    "RMWU-1709" -> {
                        // Same hand parse and nightlx default as the RMBU-1512 branch, mapped onto
                        // BellWAttr.
                        val _cam_attrs_string = element.get("cam_attrs").asString

                        var _camFwLatest = ""
                        var _normal_fw_update = ""
                        var _normal_fwup_ver = ""

                        val deviceAttrs = _cam_attrs_string.toString()
                            .replace("{", "")
                            .replace("}", "")

                        val list = deviceAttrs.split(",")
                            .toTypedArray()

                        val map: HashMap<String, String> = HashMap()
                        for (e in list) {
                            val details = e.split(":")
                            map[details.first()] = details.last()
                        }

                        var s = ""

                        if (map.containsKey("nightlx").not()) {
                            map["nightlx"] = "10" // Default value
                        }

                        s = Gson().toJson(map)
                        var camAttrs = Gson().fromJson(s, BellWAttr::class.java)

                        if (jObject.has("camFwLatest")) {
                            _camFwLatest =
                                getJsonString(jObject, "camFwLatest", "jObject[\"camFwLatest\"].asString")
                            _normal_fw_update = getJsonString(
                                jObject,
                                "normal_fw_update",
                                "jObject[\"normal_fw_update\"].asString"
                            )
                            _normal_fwup_ver = getJsonString(
                                jObject,
                                "normal_fwup_ver",
                                "jObject[\"normal_fwup_ver\"].asString"
                            )
                        }

                        val _save_day = getJsonString(jObject, "save_day", "jObject[\"save_day\"].asString")
                        val _saveto_cloud =
                            getJsonString(jObject, "saveto_cloud", "jObject[\"saveto_cloud\"].asString")
                        val _cam_type = getJsonString(jObject, "cam_type", "jObject[\"cam_type\"].asString")
                        val _rolling_day =
                            getJsonString(jObject, "rolling_day", "jObject[\"rolling_day\"].asString")
                        val _has_tzinfo = getJsonString(jObject, "has_tzinfo", "jObject[\"has_tzinfo\"].asString")
                        val _reserved_fwup =
                            getJsonString(jObject, "reserved_fwup", "jObject[\"reserved_fwup\"].asString")
                        val _ctl_conn_stat =
                            getJsonString(jObject, "ctl_conn_stat", "jObject[\"ctl_conn_stat\"].asString")
                        val _remain_expire_time =
                            getJsonString(
                                jObject,
                                "remain_expire_time",
                                "jObject[\"remain_expire_time\"].asString"
                            )
                        val _trial_expire_time =
                            getJsonString(
                                jObject,
                                "trial_expire_time",
                                "jObject[\"trial_expire_time\"].asString"
                            )
                        val _push_noti =
                            getJsonString(jObject, "push_noti", "jObject[\"push_noti\"].asString")
                        val _power_type =
                            getJsonString(jObject, "power_type", "jObject[\"power_type\"].asString")
                        val _gmt_offset =
                            getJsonString(jObject, "gmt_offset", "jObject[\"gmt_offset\"].asString")

                        signature.add(
                            HomeListInfo.RemoBellW(
                                commInfo, camAttrs, _save_day,
                                _saveto_cloud, _cam_type, _rolling_day, _has_tzinfo,
                                _reserved_fwup, _ctl_conn_stat, _remain_expire_time,
                                _trial_expire_time, _push_noti, _power_type, _gmt_offset,
                                _camFwLatest, _normal_fw_update, _normal_fwup_ver, ""
                            )
                        )
                    }
                    "DCMU-1706" -> {
                        // Same hand parse and nightlx default as the RMBU-1512 branch, mapped onto
                        // CamAttr.
                        val _cam_attrs_string = element.get("cam_attrs").asString

                        var _camFwLatest = ""
                        var _normal_fw_update = ""
                        var _normal_fwup_ver = ""

                        val deviceAttrs = _cam_attrs_string.toString()
                            .replace("{", "")
                            .replace("}", "")

                        val list = deviceAttrs.split(",")
                            .toTypedArray()

                        val map: HashMap<String, String> = HashMap()
                        for (e in list) {
                            val details = e.split(":")
                            map[details.first()] = details.last()
                        }

                        var s = ""

                        if (map.containsKey("nightlx").not()) {
                            map["nightlx"] = "10" // Default value
                        }

                        s = Gson().toJson(map)
                        var camAttrs = Gson().fromJson(s, CamAttr::class.java)

                        if (jObject.has("camFwLatest")) {
                            _camFwLatest =
                                getJsonString(jObject, "camFwLatest", "jObject[\"camFwLatest\"].asString")
                            _normal_fw_update = getJsonString(
                                jObject,
                                "normal_fw_update",
                                "jObject[\"normal_fw_update\"].asString"
                            )
                            _normal_fwup_ver = getJsonString(
                                jObject,
                                "normal_fwup_ver",
                                "jObject[\"normal_fwup_ver\"].asString"
                            )
                        }

                        val _save_day = getJsonString(jObject, "save_day", "jObject[\"save_day\"].asString")
                        val _saveto_cloud =
                            getJsonString(jObject, "saveto_cloud", "jObject[\"saveto_cloud\"].asString")
                        val _cam_type = getJsonString(jObject, "cam_type", "jObject[\"cam_type\"].asString")
                        val _rolling_day =
                            getJsonString(jObject, "rolling_day", "jObject[\"rolling_day\"].asString")
                        val _has_tzinfo = getJsonString(jObject, "has_tzinfo", "jObject[\"has_tzinfo\"].asString")
                        val _reserved_fwup =
                            getJsonString(jObject, "reserved_fwup", "jObject[\"reserved_fwup\"].asString")
                        val _ctl_conn_stat =
                            getJsonString(jObject, "ctl_conn_stat", "jObject[\"ctl_conn_stat\"].asString")
                        val _remain_expire_time =
                            getJsonString(
                                jObject,
                                "remain_expire_time",
                                "jObject[\"remain_expire_time\"].asString"
                            )
                        val _trial_expire_time =
                            getJsonString(
                                jObject,
                                "trial_expire_time",
                                "jObject[\"trial_expire_time\"].asString"
                            )
                        val _push_noti =
                            getJsonString(jObject, "push_noti", "jObject[\"push_noti\"].asString")
                        val _power_type =
                            getJsonString(jObject, "power_type", "jObject[\"power_type\"].asString")
                        val _gmt_offset =
                            getJsonString(jObject, "gmt_offset", "jObject[\"gmt_offset\"].asString")

                        signature.add(
                            HomeListInfo.DoorCam(
                                commInfo,
                                camAttrs,
                                _save_day,
                                _saveto_cloud,
                                _cam_type,
                                _rolling_day,
                                _has_tzinfo,
                                _reserved_fwup,
                                _ctl_conn_stat,
                                _remain_expire_time,
                                _trial_expire_time,
                                _push_noti,
                                _power_type,
                                _gmt_offset,
                                _camFwLatest,
                                _normal_fw_update,
                                _normal_fwup_ver,
                                "",
                                ""
                            )
                        )
                    }
                }
            } else {
                // Chime elements use chime_-prefixed keys for the same seven common fields, so
                // their DeviceCommonInfo is built in the same way as a camera's.
                val _chime_mac = getJsonString(jObject, "chime_mac", "jObject[\"chime_mac\"].asString")
                val _chime_serial_no = getJsonString(
                    jObject,
                    "chime_serial_no",
                    "jObject[\"chime_serial_no\"].asString"
                )
                val _chime_id = getJsonString(jObject, "chime_id", "jObject[\"chime_id\"].asString")
                val _chime_firm_ver =
                    getJsonString(jObject, "chime_firm_ver", "jObject[\"chime_firm_ver\"].asString")
                val _chime_model_nm =
                    getJsonString(jObject, "chime_model_nm", "jObject[\"chime_model_nm\"].asString")
                val _chime_nm = getJsonString(jObject, "chime_nm", "jObject[\"chime_nm\"].asString")
                val _chime_region_name =
                    getJsonString(
                        jObject,
                        "chime_region_name",
                        "jObject[\"chime_region_name\"].asString"
                    )
                val commInfo = DeviceCommonInfo(
                    _chime_mac,
                    _chime_serial_no,
                    _chime_id,
                    _chime_firm_ver,
                    _chime_model_nm,
                    _chime_nm,
                    _chime_region_name
                )
                // Apart from the common info, a chime carries only reg_dt; the trailing empty
                // string fills the last parameter of HomeListInfo.Chime.
                val _reg_dt = getJsonString(jObject, "reg_dt", "jObject[\"reg_dt\"].asString")

                signature.add(HomeListInfo.Chime(commInfo, _reg_dt, ""))
            }
        }
        // Items keep the input order, and skipped camera models leave no gap in the list.
        return signature
    }

}
