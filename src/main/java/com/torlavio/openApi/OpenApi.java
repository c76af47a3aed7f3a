/*
 * A static HTTP client for the app's JSON server covering members, cameras, chimes, events,
 * streaming, firmware and photo upload. Each public call either fills a JSONObject body or builds
 * a URL path into streamPath, then calls request (or execute, which passes no body). request picks
 * the URL, HTTP method and headers for the ApiType, sends the call, reads the whole reply and
 * hands the bytes to OpenApiResponse.parseResponse. baseUrl, the login identity, the device caches
 * and lastResponseCode are process-wide static state. setBaseUrl must run before any request and
 * login before session-based calls. Every failure comes back as null instead of an exception.
 */
package com.torlavio.openApi;

import android.content.SharedPreferences;

import com.torlavio.camera.CameraInfo;
import com.torlavio.chime.ChimeInfo;
import com.torlavio.chime.ChimeMappingInfo;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.remobell.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and there are no instance fields, so every caller in the process shares
 * the base URL, the login identity, the caches and the last response code below.
 */
public class OpenApi {
	
	/**
	 * Set by request and uploadPhotoMultipart from the HTTP status of their latest call, or to
	 * -111 when they catch an exception; after a null result it separates a non-200 reply from an
	 * exception.
	 */
	static private int lastResponseCode;
	
	/**
	 * Root of every request URL; null until setBaseUrl runs, and until then each URL starts with
	 * the text null, which new URL rejects, so each request returns null.
	 */
	static private String baseUrl;
	
	/**
	 * Written only by login and clearSessionId. Depending on the ApiType it travels as a
	 * session_id header, as a session_id field in the JSON body, or as a segment of a GET URL.
	 */
	static private String sessionId;
	/**
	 * The login id passed to login, not a value from the reply; cleared to an empty string by
	 * clear.
	 */
	static private String memberId;
	/**
	 * Taken from the login reply; some calls send it in the body (mem_no), getEventListV2 puts it
	 * into the URL, and the photo upload sends it as a header.
	 */
	static private String memNo;
	
	// the request in flight, for stop()
	static private volatile HttpURLConnection activeConnection;
	
	// path appended to the URL of GET requests
	static private String streamPath = "";
	
	/**
	 * Filled by getBellInfoList and getDeviceLists from the reply and searched by getCameraName;
	 * release sets it back to null.
	 */
	static private ArrayList<CameraInfo> cameraList = null;
	/**
	 * Filled only by getDeviceLists and searched by getChime; release sets it back to null.
	 */
	static private ArrayList<ChimeInfo> chimeList = null;
	
    /**
     * Both values are copied from the reply of getAppLatestInfo and keep their old value when a
     * reply carries no appInfo.
     */
    static private String appLatestVersion;
    static private String appLatestUrl;
	
	/**
	 * Each value selects one case of the switch in request that fixes the URL path, the
	 * interface_id header and whether session_id goes in a header. Checked case by case,
	 * enum_photoUpload is the only value with no case there, because uploadPhotoMultipart sends it
	 * on its own path.
	 */
	public enum ApiType {
		enum_memInfoReg
		, enum_memInfoRegUsingEmail
		, enum_duplicateNicknameCheck
		, enum_updateNickname
		, enum_photoUpload
		, enum_memLogin
		, enum_memLogout
		, enum_memUserList
		, enum_delMemUser
		, enum_memInfoSet
		, enum_camInfoReg
		, enum_bellInfoList
		, enum_camInfoSettingUpdate
		, enum_camInfoGetBatteryInfo
		, enum_camInfoDel
		, enum_camInfoDelv2
		, enum_camNmMod
		, enum_appLatestInfo
		, enum_notiInfoList
		, enum_firmLatestInfo
		, enum_reservationFirmUpd
		, enum_reqeventlist
		, enum_reqeventv2list
		, enum_reqeventdelete
		, enum_reqeventcount
		, enum_getstreamurl
		, enum_updateFeedBackStatus
		, enum_strmStop
		, enum_canbestreaming
		, enum_requestPN
		, enum_confirmRegFromApp
		, enum_requestEMailAuth
		, enum_deleteMember
		, enum_forgotPassword
		, enum_getTimezoneList
		, enum_setTimezoneInfo
		, enum_requestCloudPlan
		, enum_requestPaidCloudInfo
		, enum_requestPlanExit
		, enum_requestWebViewGetAuth
		, enum_chimeInfoDel
		, enum_getDeviceLists
		, enum_requestEventMappingList
		, enum_requestUpdateEventMapping
		, enum_changeChimeDeviceName
		, enum_changeChimeTimezoneInfo
		, enum_requestRingtoneList
		, enum_requestRingtoneStatus
		, enum_requestChangeStatus
		, enum_requestChangeSetting
		, enum_requestRingtonePlayback
		, enum_requestRecentRSSI
		, enum_updateChimeRSSI
		, enum_requestRssiLevel
		, enum_setChimeAttrs
		, enum_getChimeAttrs
		, enum_requestVod
		, enum_getChimeSetting
		, enum_setChimeSetting
		, enum_requestPlayTestSound
		, enum_getChimeMapping
		, enum_setChimeMapping
		, enum_getFirmwareUpdateStatusFromApp
	};
	
	/**
	 * request starts every call as POST; only the cases that pass their arguments in the URL path
	 * switch to GET.
	 */
	public enum HttpMethod {
		enum_post
		, enum_get
	};
	
	/**
	 * Useful after a null result, because the wrappers return only the response object and not the
	 * status.
	 */
	static public int getLastResponseCode() {
		return lastResponseCode;
	}
	
	static public String getMemberId() {
		return memberId;
	}
	
    /**
     * Example: with baseUrl equal to Server.getPrimaryUrl() apart from letter case, the result is
     * empty and a login goes to {base}/memInfo/memLogin.json; with any other base it goes to
     * {base}/inf/memInfo/memLogin.json.
     */
    static public String getApiPathSuffix() {
        // servers other than the primary one are reached under /inf
        if (baseUrl != null && baseUrl.equalsIgnoreCase(Server.getPrimaryUrl()) == false) {
            return "/inf";
        }
        
        return "";
    }
	
	static public String getMemNo() {
		return memNo;
	}
	
	static public String getSessionId() {
		return sessionId;
	}
	
	static public String getBaseUrl() {
		return baseUrl;
	}
	
	/**
	 * Reads back the value setBaseUrl stored under key_was_url in the pref_app preferences, with
	 * an empty string as the default when nothing was stored.
	 */
	static public String getSavedBaseUrl() {
		String result = "";
		
		SharedPreferences prefs =
		    MyApplication.getInstance().getSharedPreferences("pref_app", 0);
		result = prefs.getString("key_was_url", "");
		
		return result;
	}
	
	/**
	 * Sets the root for all later requests. A null or empty argument makes it look up a server for
	 * the country reported by Server, and any other argument is used unchanged.
	 */
	static public void setBaseUrl(String url) {
		if (url == null || url.equals("")) {
			// fall back to the server for the device's country
			
			String sCountryCode = Server.getSimOrNetworkCountry();
			MyLog.log("OpenApi", "getCountryCode: " + sCountryCode);
			
			// The URL chosen here is kept only in memory; the stored preference below receives the
			// argument instead.
			baseUrl = Server.resolveServerUrl(sCountryCode);
		}
		else {
			baseUrl = url;
		}
		
		SharedPreferences.Editor editor =
		    MyApplication.getInstance().getSharedPreferences("pref_app", 0).edit();
		// Stores the argument as given, not the resolved baseUrl, so a later getSavedBaseUrl gives
		// back what the caller passed and not the fallback server picked above.
		editor.putString("key_was_url", url);
		editor.apply();
	}
	
	/**
	 * These clear methods set an empty string rather than null, so URL segments built later
	 * contain nothing instead of the text null.
	 */
	static public void clearMemberId() {
		memberId = "";
	}
	
	static public void clearMemNo() {
		memNo = "";
	}
	
	/**
	 * With an empty session id, hideSessionId stops masking anything, and calls that need a
	 * session send an empty value.
	 */
	static public void clearSessionId() {
		sessionId = "";
	}
	
	/**
	 * Asks for the newest app release and caches its version and support URL for
	 * getAppLatestVersion and getAppLatestUrl. The request goes out without a session header, so
	 * it can run before login.
	 */
	static public OpenApiResponse getAppLatestInfo() {
		MyLog.log("OpenApi", "appLatestInfo");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			// A fixed user_agent value is sent, whatever the device.
			root.put("user_agent", "01");
			
			response = request(ApiType.enum_appLatestInfo, root);
            // A null reply or a reply without appInfo leaves the previously cached values as they
            // were.
            if (response != null && response.appInfo != null) {
                appLatestVersion = response.appInfo.version;
                appLatestUrl = response.appInfo.supportUrl;
            }
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "appLatestInfo " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * Sends the PIN in the body; the case in request turns on the session_id header, so this needs
	 * a login first.
	 */
	static public OpenApiResponse confirmRegistration(String pinNumber) {
		MyLog.log("OpenApi", "confirmRegFromApp");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("pinnumber", pinNumber);
			
			response = request(ApiType.enum_confirmRegFromApp, root);
		}
		catch (Exception e) {
			e.printStackTrace();

			MyLog.log("OpenApi", "joinNoDupl " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * Uses the v2 delete path but the same interface id as the first camera delete, so the server
	 * tells the two apart only by URL.
	 */
	static public OpenApiResponse deleteCameraV2(String camId) {
		MyLog.log("OpenApi", "camInfoDelv2");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("cam_id", camId);
			
			response = request(ApiType.enum_camInfoDelv2, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "camInfoDelv2 " + e.getMessage());
		}
		
		return response;
	}

	/**
	 * Deletes an event through a GET request whose URL ends in camMac/eventDate after the session
	 * id.
	 */
	static public OpenApiResponse deleteEvent(String camMac, String eventDate) {
		MyLog.log("OpenApi", "reqeventdelete");
		
		OpenApiResponse response = null;
		
		try {
			// streamPath is shared and is never reset, so it must be written right before execute,
			// which reads it while building the URL.
			streamPath = camMac + "/" + eventDate;
			
			response = execute(ApiType.enum_reqeventdelete);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "reqeventdelete " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * Sends id, password and phone in the body with no session header, so it works before login.
	 */
	static public OpenApiResponse checkDuplicateNickname(String mem_id, String mem_pw, String mem_cellphone_no) {
		MyLog.log("OpenApi", "duplicateNicknameCheck");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("mem_id", mem_id);
			root.put("mem_pw", mem_pw);
			root.put("mem_cellphone_no", mem_cellphone_no);
			
			response = request(ApiType.enum_duplicateNicknameCheck, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "duplicateNicknameCheck " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * Sends the session id in the JSON body; for chimeInfoDel the request omits the session
	 * header. Like all these builders, a null value simply leaves its key out, since org.json's
	 * put removes the mapping for null.
	 */
	static public OpenApiResponse deleteChime(String camId) {
		MyLog.log("OpenApi", "chimeInfoDel");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			// If no login has happened yet, sessionId is null and this key is omitted from the
			// body.
			root.put("session_id", sessionId);
			root.put("chime_id", camId);
			
			response = request(ApiType.enum_chimeInfoDel, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "chimeInfoDel " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * The argument is sent under user_cellphone_no despite its name, with the session in the
	 * header as request's default for delMemUser.
	 */
	static public OpenApiResponse deleteMemberUser(String mem_no) {
		MyLog.log("OpenApi", "delMemUser");

		OpenApiResponse response = null;

		try {
			JSONObject root = new JSONObject();
			root.put("user_cellphone_no", mem_no);
			
			response = request(ApiType.enum_delMemUser, root);
		}
		catch (Exception e) {
			e.printStackTrace();

			MyLog.log("OpenApi", "delMemUser " + e.getMessage());
		}
		
		return response;
	}
	
	
	/**
	 * Sends only the e-mail address; the deleteMember case sends no session header.
	 */
	static public OpenApiResponse deleteMember(String emailAddr) {
		MyLog.log("OpenApi", "deleteMember");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("email_addr", emailAddr);
			
			response = request(ApiType.enum_deleteMember, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "deleteMember " + e.getMessage());
		}
		
		return response;
	}

	/**
	 * Sends a POST with no body but with the session header, and needs no try block because
	 * request already catches every exception and returns null.
	 */
	static public OpenApiResponse getBellInfoList() {
		MyLog.log("OpenApi", "bellInfoList");

		OpenApiResponse response = execute(ApiType.enum_bellInfoList);

		// cache the camera list
		if (response != null) {
			// A non-null reply replaces the cache even when its camera list is null, while a
			// failed call (null reply) leaves the old cache in place.
			cameraList = response.cameras;
		}
		
		return response;
	}

	/**
	 * Builds a GET URL of the form
	 * {base}/event/v2/list/{session}/{memNo}/{camMac}/{listSize}/{filter}.
	 */
	static public OpenApiResponse getEventListV2(String camMac, int listSize, String filter) {
		MyLog.log("OpenApi", "reqeventv2list");
		
		OpenApiResponse response = null;
		
		try {
			// Example: memNo "77", camMac "AA", listSize 20 and filter "f" give streamPath
			// "77/AA/20/f". If memNo is still null the first segment is the text null, as Java
			// string concatenation prints it.
			streamPath = memNo + "/" + camMac + "/" + listSize + "/" + filter;
			
			response = execute(ApiType.enum_reqeventv2list);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "reqeventv2list " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * One page (100 events, all cameras) of the event list: event/list/v1/{session}/{lastKey}/{page}/{order},
	 * where lastKey is the mod_date of the last event already listed ("0" for the first page).
	 */
	static public OpenApiResponse getEventList(String lastKey, int page, String order) {
		MyLog.log("OpenApi", "reqeventlist");
		
		// Example: getEventList("0", 1, order) for the first page gives streamPath "0/1/" plus
		// order, which request appends after the session segment.
		streamPath = lastKey + "/" + page + "/" + order;
		
		return execute(ApiType.enum_reqeventlist);
	}
	
	/**
	 * A body-less POST that relies on the default session_id header.
	 */
	static public OpenApiResponse getNotificationList() {
		MyLog.log("OpenApi", "notiInfoList");
		
		return execute(ApiType.enum_notiInfoList);
	}
	
	/**
	 * Same pattern as above: no body, session id in the header.
	 */
	static public OpenApiResponse getMemberUserList() {
		MyLog.log("OpenApi", "memUserList");
		
		return execute(ApiType.enum_memUserList);
	}
	
	/**
	 * Sends the session id in the body, as memLogout turns off the header. The cached login
	 * identity stays until clear is called.
	 */
	static public OpenApiResponse logout(String user_cellphone_no) {
		MyLog.log("OpenApi", "memLogout");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("session_id", sessionId);
			root.put("user_cellphone_no", user_cellphone_no);
			
			response = request(ApiType.enum_memLogout, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "memLogout " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * On success this caches the session id, the member number and the given login id for the
	 * later calls. A failure leaves any earlier cached identity as it was.
	 */
	static public OpenApiResponse login(String mem_id, String mem_pw, String user_cellphone_no, String user_agent, String push_id) {
		MyLog.log("OpenApi", "memLogin");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("mem_id", mem_id);
			root.put("mem_pw", mem_pw);
			root.put("user_cellphone_no", user_cellphone_no);
			root.put("user_agent", user_agent);
			root.put("push_id", push_id);
			
			response = request(ApiType.enum_memLogin, root);
			
			// All three checks must pass before anything is cached. A reply with a null
			// resultStatus throws here; the catch below then turns the whole result into null.
			if (response != null
					&& response.resultStatus.equals("0000")
					&& response.memberLogin != null) {
				// From here on every session-based call uses this session id, and hideSessionId
				// masks it in logged URLs.
				sessionId = response.memberLogin.sessionId;
				// The login id comes from the argument, not from the reply.
				memberId = mem_id;
				memNo = response.memberLogin.memNo;
				String memStatus = response.memberLogin.memStatus;
				String memberState = response.memberLogin.memberState;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "memLogin " + e.getMessage());
			
			// Unlike the other wrappers, this one discards a partly built reply on an exception,
			// so callers get null whenever caching failed.
			response = null;
		}
		
		return response;
	}
	
	/**
	 * memInfoSet keeps the session header on, so the session id goes both in the body and in the
	 * header.
	 */
	static public OpenApiResponse setMemberInfo(String mem_id, String mem_pw, String mem_new_pw) {
		MyLog.log("OpenApi", "memInfoSet");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("session_id", sessionId);
			root.put("mem_id", mem_id);
			root.put("mem_pw", mem_pw);
			root.put("mem_new_pw", mem_new_pw);
			
			response = request(ApiType.enum_memInfoSet, root);
		}
		catch (Exception e) {
			e.printStackTrace();

			MyLog.log("OpenApi", "memInfoSet " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * Every argument is copied into the body under its own key, unchanged; the registration case
	 * sends no session header, so it runs before login.
	 */
	static public OpenApiResponse registerMemberWithEmail(String join_mgnt_no, String mem_id, String mem_pw, String mem_cellphone_no, String mem_nm, String mem_email, String terms_accept_yn, String join_channel, String ignore_email_auth, String send_ad) {
		MyLog.log("OpenApi", "memInfoRegUsingEmail");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("join_mgnt_no", join_mgnt_no);
			root.put("mem_id", mem_id);
			root.put("mem_pw", mem_pw);
			root.put("mem_cellphone_no", mem_cellphone_no);
			root.put("mem_nm", mem_nm);
			root.put("mem_email", mem_email);
			root.put("terms_accept_yn", terms_accept_yn);
			root.put("join_channel", join_channel);
			root.put("ignore_email_auth", ignore_email_auth);
			root.put("send_ad", send_ad);
			
			response = request(ApiType.enum_memInfoRegUsingEmail, root);
		}
		catch (Exception e) {
			e.printStackTrace();

			MyLog.log("OpenApi", "memInfoRegUsingEmail " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * sPath becomes the tail of
	 * {base}/strm/getstreamurl/v1/CCTV_WAS_STRM_GETURL/{session}/{sPath}, fetched with GET.
	 */
	static public OpenApiResponse getStreamUrl(String sPath) {
		MyLog.log("OpenApi", "getstreamurl");
		
		OpenApiResponse response = null;
		
		streamPath = sPath;
		
		response = execute(ApiType.enum_getstreamurl);
		
		return response;
	}

	/**
	 * The request for this type turns the session_id header on, so it needs a login.
	 */
	static public OpenApiResponse getFirmwareUpdateStatus(String cam_id) {
		MyLog.log("OpenApi", "getFirmwareUpdateStatusFromApp");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("cam_id", cam_id);
			
			response = request(ApiType.enum_getFirmwareUpdateStatusFromApp, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "getFirmwareUpdateStatusFromApp " + e.getMessage());
		}
		
		return response;
	}

	/**
	 * The boolean is sent as the text Y or N under test_purpose.
	 */
	static public OpenApiResponse getFirmwareLatestInfo(String cam_id, boolean testPurpose) {
		MyLog.log("OpenApi", "firmLatestInfo");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("cam_id", cam_id);
			root.put("test_purpose", testPurpose ? "Y" : "N");
			
			response = request(ApiType.enum_firmLatestInfo, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "firmLatestInfo " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * Both strings are sent as given; this method does not check them.
	 */
	static public OpenApiResponse reserveFirmwareUpdate(String cam_id,
			String normalFwUpdate, String normalFwupVer) {
		MyLog.log("OpenApi", "reservationFirmUpd");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("cam_id", cam_id);
			root.put("normal_fw_update", normalFwUpdate);
			root.put("normal_fwup_ver", normalFwupVer);
			
			response = request(ApiType.enum_reservationFirmUpd, root);
		}
		catch (Exception e) {
			e.printStackTrace();

			MyLog.log("OpenApi", "reservationFirmUpd " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * Sends mem_no and session_id in the body because updateNickname has the session header off;
	 * the old and new values go under user_cellphone_no and new_user_cellphone_no.
	 */
	static public OpenApiResponse updateNickname(String user_cellphone_no, String new_user_cellphone_no) {
		MyLog.log("OpenApi", "updateNickname");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("mem_no", memNo);
			root.put("session_id", sessionId);
			root.put("user_cellphone_no", user_cellphone_no);
			root.put("new_user_cellphone_no", new_user_cellphone_no);
			
			response = request(ApiType.enum_updateNickname, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "updateNickname " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * Sends cam_id and the new name in the body, with the session id in the header through
	 * request's default.
	 */
	static public OpenApiResponse renameCamera(String cam_id, String cam_nm) {
		MyLog.log("OpenApi", "camNmMod");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("cam_id", cam_id);
			root.put("cam_nm", cam_nm);
			
			response = request(ApiType.enum_camNmMod, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "camNmMod " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * The four settings are sent as given, with the session in the header through request's
	 * default.
	 */
	static public OpenApiResponse setCameraSettings(String cam_id, String cam_attrs,
			String saveto_cloud, String push_noti) {
		MyLog.log("OpenApi", "camInfoSetMod");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("cam_id", cam_id);
			root.put("cam_attrs", cam_attrs);
			root.put("saveto_cloud", saveto_cloud);
			root.put("push_noti", push_noti);
			
			response = request(ApiType.enum_camInfoSettingUpdate, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "camInfoSetMod " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * Sends only cam_id in the body; the session goes in the header.
	 */
	static public OpenApiResponse getCameraBatteryInfo(String cam_id) {
		MyLog.log("OpenApi", "camInfoGetBatteryInfo");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("cam_id", cam_id);
			
			response = request(ApiType.enum_camInfoGetBatteryInfo, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "camInfoGetBatteryInfo " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * A body-less POST; the case sets the session header on explicitly.
	 */
	static public OpenApiResponse getTimezoneList() {
		MyLog.log("OpenApi", "getTimezoneList");
		
		return execute(ApiType.enum_getTimezoneList);
	}
	
	/**
	 * The case in request turns on the session header; the body holds only the camera and the
	 * region name.
	 */
	static public OpenApiResponse setTimezoneInfo(String cam_id, String region_name) {
		MyLog.log("OpenApi", "setTimezoneInfo");

		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("cam_id", cam_id);
			root.put("region_name", region_name);
			
			response = request(ApiType.enum_setTimezoneInfo, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "setTimezoneInfo " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * Same pattern as setTimezoneInfo: cam_id in the body, session in the header.
	 */
	static public OpenApiResponse requestCloudPlan(String cam_id) {
		MyLog.log("OpenApi", "requestCloudPlan");

		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("cam_id", cam_id);
			
			response = request(ApiType.enum_requestCloudPlan, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "requestCloudPlan " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * Same pattern as requestCloudPlan, under its own interface id and path.
	 */
	static public OpenApiResponse requestPaidCloudInfo(String cam_id) {
		MyLog.log("OpenApi", "requestPaidCloudInfo");

		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("cam_id", cam_id);
			
			response = request(ApiType.enum_requestPaidCloudInfo, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "requestPaidCloudInfo " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * The session goes in the body only; requestWebViewGetAuth has the header off.
	 */
	static public OpenApiResponse requestWebViewSession() {
		MyLog.log("OpenApi", "requestWebViewGetAuth");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("session_id", sessionId);
			
			response = request(ApiType.enum_requestWebViewGetAuth, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "requestWebViewGetAuth " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * Sends session, chime id and region name in the body; this chime type has the session header
	 * off.
	 */
	static public OpenApiResponse setChimeTimezone(String chimeId, String regionName) {
		MyLog.log("OpenApi", "changeChimeTimezoneInfo");

		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("session_id", sessionId);
			root.put("chime_id", chimeId);
			root.put("region_name", regionName);
			
			response = request(ApiType.enum_changeChimeTimezoneInfo, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "changeChimeTimezoneInfo " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * Both session id and member number travel in the body.
	 */
	static public OpenApiResponse requestEventMappingList() {
		MyLog.log("OpenApi", "requestEventMappingList");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("session_id", sessionId);
			root.put("mem_no", memNo);
			
			response = request(ApiType.enum_requestEventMappingList, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "requestEventMappingList " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * Asks for cameras and chimes at once with query_type all and caches both lists.
	 */
	static public OpenApiResponse getDeviceLists() {
		MyLog.log("OpenApi", "getDeviceLists");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("session_id", sessionId);
			root.put("query_type", "all");
			
			response = request(ApiType.enum_getDeviceLists, root);
			
			if (response != null) {
				// cache the camera and chime lists
				cameraList = response.cameras;
				chimeList = response.chimes;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "getDeviceLists " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * The first argument is sent as chime_id and the second as chime_nm.
	 */
	static public OpenApiResponse renameChime(String chimeNm, String userNm) {
		MyLog.log("OpenApi", "changeChimeDeviceName");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("session_id", sessionId);
			root.put("chime_id", chimeNm);
			root.put("chime_nm", userNm);
			
			response = request(ApiType.enum_changeChimeDeviceName, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "changeChimeDeviceName " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * Only the session id is sent, in the body.
	 */
	static public OpenApiResponse getRingtoneList() {
		MyLog.log("OpenApi", "requestRingtoneList");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("session_id", sessionId);
			
			response = request(ApiType.enum_requestRingtoneList, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "requestRingtoneList " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * chimeNm is sent under chime_id, together with the event type.
	 */
	static public OpenApiResponse getRingtoneStatus(String chimeNm, String eventType) {
		MyLog.log("OpenApi", "requestRingtoneStatus");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("session_id", sessionId);
			root.put("chime_id", chimeNm);
			root.put("event_type", eventType);
			
			response = request(ApiType.enum_requestRingtoneStatus, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "requestRingtoneStatus " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * The argument is sent under req_no.
	 */
	static public OpenApiResponse requestChangeStatus(String module) {
		MyLog.log("OpenApi", "requestChangeStatus");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("session_id", sessionId);
			root.put("req_no", module);
			
			response = request(ApiType.enum_requestChangeStatus, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "requestChangeStatus " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * The keys here are ringtone_name and volume_level, unlike playTestSound and setChimeSetting,
	 * which use ringtone and volume.
	 */
	static public OpenApiResponse requestChangeChimeSetting(String chimeId,
			String eventType,
			String ringtone,
			String volume) {
		MyLog.log("OpenApi", "requestChangeSetting");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("session_id", sessionId);
			root.put("chime_id", chimeId);
			root.put("event_type", eventType);
			root.put("ringtone_name", ringtone);
			root.put("volume_level", volume);
			
			response = request(ApiType.enum_requestChangeSetting, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "requestChangeSetting " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * Same body as getRingtoneStatus but sent to the playback path.
	 */
	static public OpenApiResponse playRingtone(String chimeNm, String eventType) {
		MyLog.log("OpenApi", "requestRingtonePlayback");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("session_id", sessionId);
			root.put("chime_id", chimeNm);
			root.put("event_type", eventType);
			
			response = request(ApiType.enum_requestRingtonePlayback, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "requestRingtonePlayback " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * Sends the full sound choice (ringtone and volume) with the chime and event type.
	 */
	static public OpenApiResponse playTestSound(String chimeId, String eventType, String ringtone, String volume) {
		MyLog.log("OpenApi", "requestPlayTestSound");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("session_id", sessionId);
			root.put("chime_id", chimeId);
			root.put("event_type", eventType);
			root.put("ringtone", ringtone);
			root.put("volume", volume);
			
			response = request(ApiType.enum_requestPlayTestSound, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "requestPlayTestSound " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * serialid is sent under chime_id.
	 */
	static public OpenApiResponse getRecentRssi(String serialid) {
		MyLog.log("OpenApi", "requestRecentRSSI");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("session_id", sessionId);
			root.put("chime_id", serialid);
			
			response = request(ApiType.enum_requestRecentRSSI, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "requestRecentRSSI " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * The attribute string is sent as given under chime_attrs.
	 */
	static public OpenApiResponse setChimeAttributes(String serialid, String attributes) {
		MyLog.log("OpenApi", "setChimeAttrs");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("session_id", sessionId);
			root.put("chime_id", serialid);
			root.put("chime_attrs", attributes);
			
			response = request(ApiType.enum_setChimeAttrs, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "setChimeAttrs " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * Sends the session and chime id; the session header is off for this type.
	 */
	static public OpenApiResponse getChimeAttributes(String serialid) {
		MyLog.log("OpenApi", "getChimeAttrs");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("session_id", sessionId);
			root.put("chime_id", serialid);
			
			response = request(ApiType.enum_getChimeAttrs, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "getChimeAttrs " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * The setting is selected by chime, camera and event type together.
	 */
	static public OpenApiResponse getChimeSetting(String chimeId, String camId, String eventType) {
		MyLog.log("OpenApi", "getChimeSetting");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("session_id", sessionId);
			root.put("chime_id", chimeId);
			root.put("cam_id", camId);
			root.put("event_type", eventType);
			
			response = request(ApiType.enum_getChimeSetting, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "getChimeSetting " + e.getMessage());
		}
		
		return response;
	}

	/**
	 * Same keys as getChimeSetting plus ringtone and volume.
	 */
	static public OpenApiResponse setChimeSetting(String chimeId, String camId, String eventType, String ringtone, String volume) {
		MyLog.log("OpenApi", "setChimeSetting");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("session_id", sessionId);
			root.put("chime_id", chimeId);
			root.put("cam_id", camId);
			root.put("event_type", eventType);
			root.put("ringtone", ringtone);
			root.put("volume", volume);
			
			response = request(ApiType.enum_setChimeSetting, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "setChimeSetting " + e.getMessage());
		}
		
		return response;
	}

	/**
	 * Maps the fields of info onto the body in this order: soundKey to cam_id, soundName to
	 * chime_id, soundFile to event_type, alternateName to link_onoff. A null info throws and comes
	 * back as null from the catch.
	 */
	static public OpenApiResponse updateEventMapping(ChimeMappingInfo info) {
		MyLog.log("OpenApi", "requestUpdateEventMapping");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("session_id", sessionId);
			root.put("mem_no", memNo);
			root.put("cam_id", info.soundKey);
			root.put("chime_id", info.soundName);
			root.put("event_type", info.soundFile);
			root.put("link_onoff", info.alternateName);
			
			response = request(ApiType.enum_requestUpdateEventMapping, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "requestUpdateEventMapping " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * Only the session id is sent.
	 */
	static public OpenApiResponse getChimeMapping() {
		MyLog.log("OpenApi", "getChimeMapping");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("session_id", sessionId);
			
			response = request(ApiType.enum_getChimeMapping, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "getChimeMapping " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * Same field mapping as updateEventMapping but without mem_no, sent to the setChimeMapping
	 * path.
	 */
	static public OpenApiResponse setChimeMapping(ChimeMappingInfo info) {
		MyLog.log("OpenApi", "setChimeMapping");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("session_id", sessionId);
			root.put("cam_id", info.soundKey);
			root.put("chime_id", info.soundName);
			root.put("event_type", info.soundFile);
			root.put("link_onoff", info.alternateName);
			
			response = request(ApiType.enum_setChimeMapping, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "setChimeMapping " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * The argument is sent under region_name. The requestPN case also adds a pn_length header and
	 * keeps the session header on.
	 */
	static public OpenApiResponse requestPn(String pn) {
		MyLog.log("OpenApi", "requestPN");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("region_name", pn);
			
			response = request(ApiType.enum_requestPN, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "requestPN " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * Sends only the address and no session, so it can run before login.
	 */
	static public OpenApiResponse requestEmailAuth(String email) {
		MyLog.log("OpenApi", "requestEMailAuth");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("email_addr", email);
			
			response = request(ApiType.enum_requestEMailAuth, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "requestEMailAuth " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * The session goes in the body; requestVod has the header off.
	 */
	static public OpenApiResponse requestVod(String cameraId) {
		MyLog.log("OpenApi", "requestVod");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("session_id", sessionId);
			root.put("cam_id", cameraId);
			
			response = request(ApiType.enum_requestVod, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "requestVod " + e.getMessage());
		}
		
		return response;
	}
	
	/**
	 * The camera id is sent under cam_id, with the session in the body only.
	 */
	static public OpenApiResponse getRssiLevel(String camId) {
		MyLog.log("OpenApi", "requestRssiLevel");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("session_id", sessionId);
			root.put("cam_id", camId);
			
			response = request(ApiType.enum_requestRssiLevel, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "requestRssiLevel " + e.getMessage());
		}
		
		return response;
	}

	/**
	 * Searches the cached camera list by display name and returns that camera's macAddress; the
	 * first match wins. It returns an empty string when nothing matches, the cache is null or
	 * empty, or name is null.
	 */
	static public String getCameraName(String name) {
		if (cameraList != null && cameraList.size() >= 1) {
			
			for (int i = 0; i < cameraList.size(); i++) {
				CameraInfo info = cameraList.get(i);
				
				if (info.name.equals(name)) {
					return info.macAddress;
				}
			}
		}
		
		return "";
	}
	
	/**
	 * Matches on the chime's id field, not a display name, and returns the cached object or null.
	 */
	static public ChimeInfo getChime(String name) {
		if (chimeList != null && chimeList.size() >= 1) {
			
			for (int i = 0; i < chimeList.size(); i++) {
				ChimeInfo info = chimeList.get(i);
				
				if (info.id.equals(name)) {
					return info;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Returns the cache reference itself, so callers see the list the next refresh assigns only
	 * after calling again.
	 */
	static public ArrayList<CameraInfo> getCameraList() {
		return cameraList;
	}
	
	static public ArrayList<ChimeInfo> getChimeList() {
		return chimeList;
	}

    /**
     * The flag is sent as A when true and D when false under feedback.
     */
    static public OpenApiResponse updateFeedbackStatus(String objectId, String modDate,
                boolean isFeedback, String feedbackUser) {
        MyLog.log("OpenApi", "updateFeedBackStatus");
        
        OpenApiResponse response = null;
        
        try {
            JSONObject root = new JSONObject();
            root.put("mem_no", memNo);
            root.put("object_id", objectId);
            root.put("mod_date", modDate);
            root.put("feedback", isFeedback ? "A" : "D");
            root.put("feedback_user", feedbackUser);
            
            response = request(ApiType.enum_updateFeedBackStatus, root);
        }
        catch (Exception e) {
            e.printStackTrace();
            
            MyLog.log("OpenApi", "updateFeedBackStatus " + e.getMessage());
        }
        
        return response;
    }

    /**
     * Member number and session id go in the body; this type has the session header off.
     */
    static public OpenApiResponse canBeStreaming() {
        MyLog.log("OpenApi", "canbestreaming");
        
        OpenApiResponse response = null;
        
        try {
            JSONObject root = new JSONObject();
            root.put("mem_no", memNo);
            root.put("session_id", sessionId);
            
            response = request(ApiType.enum_canbestreaming, root);
        }
        catch (Exception e) {
            e.printStackTrace();
            
            MyLog.log("OpenApi", "canbestreaming " + e.getMessage());
        }
        
        return response;
    }

	/**
	 * Builds {base}/strm/stop/{camMac}/{nickName} and sends it as GET with no session anywhere in
	 * the request.
	 */
	static public OpenApiResponse stopStream(String camMac, String nickName) {
		MyLog.log("OpenApi", "strmStop");
		
		streamPath = camMac + "/" + nickName;
		
		return execute(ApiType.enum_strmStop);
	}
	
	/**
	 * Sends the address to the forgotPassword path with no session header.
	 */
	static public OpenApiResponse initPassword(String emailAddr) {
		MyLog.log("OpenApi", "initPassword");
		
		OpenApiResponse response = null;
		
		try {
			JSONObject root = new JSONObject();
			root.put("email_addr", emailAddr);
			
			response = request(ApiType.enum_forgotPassword, root);
		}
		catch (Exception e) {
			e.printStackTrace();
			
			MyLog.log("OpenApi", "initPassword " + e.getMessage());
		}
		
		return response;
	}
	
	/** Cuts the request in flight, if any (the app is closing). */
	static public void stop() {
		// The field is copied first so that a concurrent write cannot change the value between the
		// null check and disconnect. request catches whatever the cut connection throws and
		// returns null.
		HttpURLConnection conn = activeConnection;
		if (conn != null) {
			conn.disconnect();
		}
	}
	
	/** Drops the cached camera and chime lists. */
	static public void release() {
		// Later getCameraName and getChime calls find nothing until getBellInfoList or
		// getDeviceLists runs again.
		cameraList = null;
		chimeList = null;
	}
	
	/** Forgets the logged-in member: the next start logs in again. */
	static public void clear() {
		// The base URL, caches and last response code are kept; only the login identity is
		// blanked.
		clearMemberId();
		clearMemNo();
		clearSessionId();
	}
	
	static public String getAppLatestVersion() {
		return appLatestVersion;
	}
	
	static public String getAppLatestUrl() {
		return appLatestUrl;
	}

	/**
	 * Used by callers whose input is carried in streamPath or that send no body; with json null no
	 * body is written.
	 */
	static private OpenApiResponse execute(ApiType api) {
		return request(api, null);
	}
	
	// keeps the session id out of logged URLs
	static private String hideSessionId(String s) {
		// Returns s unchanged when no session id is held; otherwise every occurrence of the id is
		// replaced.
		if (s == null || sessionId == null || sessionId.isEmpty()) {
			return s;
		}
		return s.replace(sessionId, "(hidden)");
	}
	
	
	/**
	 * Sends one API call and returns the parsed reply, or null on a non-200 status or any
	 * exception. The switch fixes the URL, interface id, method and session flag; then the
	 * connection is opened, headers and the optional JSON body are written, and the whole reply is
	 * read into memory.
	 */
	static private OpenApiResponse request(ApiType api, JSONObject json) {
		
		OpenApiResponse response = null;

		// The defaults below (POST, session header on, no pn_length) hold for any case that does
		// not change them.
		HttpMethod method = HttpMethod.enum_post;
		String sUrl = null;
		String sInterfaceId = null;
		// Cases that send the session in the body or URL set this to false, so the id is not also
		// sent as a header.
		boolean sending_session_id = true;
		boolean sending_pn_length = false;
		
		try {
			
			switch (api) {
			// Each case below builds baseUrl plus getApiPathSuffix plus a fixed path; the GET
			// cases then append URL segments.
			case enum_memInfoReg:
				{
					sInterfaceId = "CCTV_WAS_MEM_REG";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/memInfo/memInfoReg.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_memInfoRegUsingEmail:
				{
					sInterfaceId = "CCTV_WAS_MEM_REG_EMAIL_ID";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/memInfo/memInfoRegUsingEmail.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_duplicateNicknameCheck:
				{
					sInterfaceId = "CCTV_WAS_MEM_DUPCHECK_NM";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/memInfo/duplicateNicknameCheck.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_updateNickname:
				{
					sInterfaceId = "CCTV_WAS_UPDATE_NICKNAME";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/memInfo/updateNickname.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			// Login must not send a session header, because no session exists yet.
			case enum_memLogin:
				{
					sInterfaceId = "CCTV_WAS_MEM_LOGIN";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/memInfo/memLogin.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_memLogout:
				{
					sInterfaceId = "CCTV_WAS_MEM_LOGOUT";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/memInfo/memLogout.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_memUserList:
				{
					sInterfaceId = "CCTV_WAS_MEM_LIST";
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/memInfo/memUserList.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_delMemUser:
				{
					sInterfaceId = "CCTV_WAS_MEM_DEL";
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/memInfo/delMemUser.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_memInfoSet:
				{
					sInterfaceId = "CCTV_WAS_MEM_SET";
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/memInfo/memInfoSet.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_camInfoReg:
				{
					sInterfaceId = "CCTV_WAS_CAM_REG";
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/camInfo/camInfoReg.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			// Only the v2 path is used for the bell list.
			case enum_bellInfoList:
				{
					sInterfaceId = "CCTV_WAS_BELL_LIST";
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/camInfo/v2/bellInfoList.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_camInfoSettingUpdate:
				{
					sInterfaceId = "CCTV_WAS_SETTING_UPDATE";
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/camInfo/settingUpdate.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_camInfoGetBatteryInfo:
				{
					sInterfaceId = "CCTV_WAS_REQ_BATTERY_INFO";
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/camInfo/getBatteryInfo.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_camInfoDel:
				{
					sInterfaceId = "CCTV_WAS_CAM_DEL";
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/camInfo/camInfoDel.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_camInfoDelv2:
				{
					sInterfaceId = "CCTV_WAS_CAM_DEL";
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/camInfo/v2/camInfoDel.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_camNmMod:
				{
					sInterfaceId = "CCTV_WAS_CAM_NM_MOD";
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/camInfo/camNmMod.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_appLatestInfo:
				{
					sInterfaceId = "CCTV_WAS_APP_INFO";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/appInfo/appLatestInfo.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_notiInfoList:
				{
					sInterfaceId = "CCTV_WAS_NOTI_LIST";
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/noti/notiInfoList.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_firmLatestInfo:
				{
					sInterfaceId = "CCTV_WAS_FIRM_NEW_VER";
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/firmInfo/firmLatestInfo.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_reservationFirmUpd:
				{
					sInterfaceId = "CCTV_WAS_FWUPDATE_RESERVE";
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/firmInfo/reservationFirmUpd.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_reqeventlist:
				{
					// GET: the session id and the path go into the URL
					sInterfaceId = "WAS_REQ_EVENT_LIST";
					sending_session_id = false;
					method = HttpMethod.enum_get;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/event/list/v1/");
					sUrl = urlBuilder.toString();
					// The session id becomes a URL segment, so hideSessionId masks it when the URL
					// is logged.
					sUrl = sUrl + sessionId + "/";
					sUrl = sUrl + streamPath;
				}
				
				break;
			case enum_reqeventv2list:
				{
					sInterfaceId = "WAS_REQ_EVENT_LIST";
					sending_session_id = false;
					method = HttpMethod.enum_get;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/event/v2/list/");
					sUrl = urlBuilder.toString();
					sUrl = sUrl + sessionId + "/";
					sUrl = sUrl + streamPath;
				}
				
				break;
			case enum_reqeventdelete:
				{
					sInterfaceId = "WAS_REQ_EVENT_DELETE";
					sending_session_id = false;
					method = HttpMethod.enum_get;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/event/delete/v1/");
					sUrl = urlBuilder.toString();
					sUrl = sUrl + sessionId + "/";
					sUrl = sUrl + streamPath;
				}
				
				break;
			case enum_reqeventcount:
				{
					sInterfaceId = "WAS_REQ_EVENT_COUNT";
					sending_session_id = false;
					method = HttpMethod.enum_get;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/event/count/v1/");
					sUrl = urlBuilder.toString();
					sUrl = sUrl + sessionId + "/";
					sUrl = sUrl + streamPath;
				}
				
				break;
			case enum_getstreamurl:
				{
					sInterfaceId = "CCTV_WAS_STRM_GETURL";
					sending_session_id = false;
					method = HttpMethod.enum_get;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/strm/getstreamurl/v1/");
					sUrl = urlBuilder.toString();
					// Unlike the other GET cases, the interface id is also part of the path,
					// before the session segment.
					sUrl = sUrl + sInterfaceId + "/";
					sUrl = sUrl + sessionId + "/";
					sUrl = sUrl + streamPath;
				}
				
				break;
			case enum_updateFeedBackStatus:
				{
					sInterfaceId = "WAS_REQ_FBSTATUS_UPDATE";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/event/updateFeedBackStatus.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_strmStop:
				{
					// An empty interface id makes the header check below skip interface_id, so
					// this GET carries none of the custom headers.
					sInterfaceId = "";
					sending_session_id = false;
					method = HttpMethod.enum_get;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/strm/stop/");
					sUrl = urlBuilder.toString();
					sUrl = sUrl + streamPath;
				}
				
				break;
			case enum_canbestreaming:
				{
					sInterfaceId = "WAS_REQ_ALBETO_STREAM";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/strm/canbestreaming.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_requestPN:
				{
					sInterfaceId = "CCTV_WAS_REQ_PN";
					// The only case that sends pn_length.
					sending_pn_length = true;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/camInfo/v2/requestPN.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_confirmRegFromApp:
				{
					sInterfaceId = "CCTV_WAS_CONFIRMREG_APP";
					sending_session_id = true;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/camInfo/confirmRegFromApp.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_requestEMailAuth:
				{
					sInterfaceId = "CCTV_WAS_REQ_EMAIL_AUTH";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/memInfo/requestEMailAuth.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_deleteMember:
				{
					sInterfaceId = "CCTV_WAS_REQ_DELETE_USER";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/memInfo/deleteMember.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_forgotPassword:
				{
					sInterfaceId = "CCTV_WAS_REQ_INIT_PASSWORD";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/memInfo/forgotPassword.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_getTimezoneList:
				{
					sInterfaceId = "CCTV_WAS_CAM_TIMEZONE_LIST";
					sending_session_id = true;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/camInfo/getTimezoneList.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_setTimezoneInfo:
				{
					sInterfaceId = "CCTV_WAS_CAM_DST_SET";
					sending_session_id = true;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/camInfo/setTimezoneInfo.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_requestCloudPlan:
				{
					sInterfaceId = "CCTV_WAS_CAM_CLOUDPLAN";
					sending_session_id = true;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/camInfo/requestCloudPlanInfo.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_requestPaidCloudInfo:
				{
					sInterfaceId = "CCTV_WAS_CAM_PAIDCLOUDINFO";
					sending_session_id = true;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/camInfo/requestPaidCloudCamInfo.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_requestPlanExit:
				{
					sInterfaceId = "CCTV_WAS_CAM_PLANEXIT";
					sending_session_id = true;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/camInfo/requestTerminateCloudPlan.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_requestWebViewGetAuth:
				{
					sInterfaceId = "CCTV_WAS_MEM_WEBVIEW_GETAUTH";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/memInfo/requestWebViewSession.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_chimeInfoDel:
				{
					sInterfaceId = "CCTV_WAS_REMOVE_CHIME";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/chimeInfo/chimeInfoDel.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_getDeviceLists:
				{
					sInterfaceId = "CCTV_WAS_GET_DEVICE_LIST";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/camInfo/getDeviceLists.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_requestEventMappingList:
				{
					sInterfaceId = "CCTV_WAS_REQ_EVENTMAP";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/chimeInfo/requestEventMappingList.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_requestUpdateEventMapping:
				{
					sInterfaceId = "CCTV_WAS_REQ_UPDATE_EVENTMAP";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/chimeInfo/requestUpdateEventMapping.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_changeChimeDeviceName:
				{
					sInterfaceId = "CCTV_WAS_CHANGE_CHIMENM";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/chimeInfo/changeChimeDeviceName.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_changeChimeTimezoneInfo:
				{
					sInterfaceId = "CCTV_WAS_CHANGE_TZ";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/chimeInfo/changeChimeTimezoneInfo.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_requestRingtoneList:
				{
					sInterfaceId = "CCTV_WAS_REQ_RINGTONE_LIST";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/chimeInfo/requestRingtoneList.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_requestRingtoneStatus:
				{
					sInterfaceId = "CCTV_WAS_REQ_RINGTONE_STATUS";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/chimeInfo/requestRingtoneStatus.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_getChimeSetting:
				{
					sInterfaceId = "CCTV_WAS_GET_CHIME_SETTING";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/chimeInfo/getChimeSetting.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_setChimeSetting:
				{
					sInterfaceId = "CCTV_WAS_SET_CHIME_SETTING";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/chimeInfo/setChimeSetting.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_requestChangeStatus:
				{
					sInterfaceId = "CCTV_WAS_REQ_CHANGE_STATUS";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/chimeInfo/requestChangeStatus.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_requestChangeSetting:
				{
					sInterfaceId = "CCTV_WAS_CHANGE_SETTING";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/chimeInfo/requestChangeSetting.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_requestRingtonePlayback:
				{
					sInterfaceId = "CCTV_WAS_PLAYBACK_ONCHIME";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/chimeInfo/requestRingtonePlayback.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_requestPlayTestSound:
				{
					sInterfaceId = "CCTV_WAS_PLAY_TEST_SOUND";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/chimeInfo/requestPlayTestSound.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_requestRecentRSSI:
				{
					sInterfaceId = "CCTV_WAS_RECENT_RSSI";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/chimeInfo/requestRecentRSSI.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_updateChimeRSSI:
				{
					sInterfaceId = "CCTV_WAS_UPDATE_RSSI";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/chimeInfo/updateChimeRSSI.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_requestRssiLevel:
				{
					sInterfaceId = "CCTV_WAS_CAM_REQUEST_RSSI";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/camInfo/requestRssiLevel.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_setChimeAttrs:
				{
					sInterfaceId = "CCTV_WAS_SET_CHIME_ATTRS";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/chimeInfo/setChimeAttrs.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_getChimeAttrs:
				{
					sInterfaceId = "CCTV_WAS_GET_CHIME_ATTRS";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/chimeInfo/getChimeAttrs.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_requestVod:
				{
					sInterfaceId = "WAS_REQ_VOD";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/strm/requestVod.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_getChimeMapping:
				{
					sInterfaceId = "CCTV_WAS_GET_CHIME_MAPPING";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/chimeInfo/getChimeMapping.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_setChimeMapping:
				{
					sInterfaceId = "CCTV_WAS_SET_CHIME_MAPPING";
					sending_session_id = false;
					
					StringBuilder urlBuilder = new StringBuilder();
					urlBuilder.append(baseUrl);
					urlBuilder.append(getApiPathSuffix());
					urlBuilder.append("/chimeInfo/setChimeMapping.json");
					sUrl = urlBuilder.toString();
				}
				
				break;
			case enum_getFirmwareUpdateStatusFromApp:
			{
				sInterfaceId = "CCTV_WAS_FW_STATUS";
				sending_session_id = true;
				
				StringBuilder urlBuilder = new StringBuilder();
				urlBuilder.append(baseUrl);
				urlBuilder.append(getApiPathSuffix());
				urlBuilder.append("/camInfo/getFirmwareUpdateStatusFromApp.json");
				sUrl = urlBuilder.toString();
			}
			
			break;
			
			default:
				// no URL: opening the connection below fails
				sending_session_id = false;
				break;
			}
			
			// The URL goes through hideSessionId because GET cases hold the session id in the
			// path.
			MyLog.log("OpenApi", "OpenApiAccess url:" + hideSessionId(sUrl));
			MyLog.log("OpenApi", "header interface_id:" + sInterfaceId);
			if (sending_session_id) {
				MyLog.log("OpenApi", "header session_id: (hidden)");
			}
			if (json != null) {
				// Only the key names are logged, not their values, so passwords in login bodies
				// stay out of the log.
				MyLog.log("OpenApi", "json keys:" + json.names());
			}
			
			HttpURLConnection conn = null;
			
			// A null sUrl (the default case) or one starting with the text null throws here, which
			// the catch turns into a null result.
			URL url = new URL(sUrl);
			conn = (HttpURLConnection)url.openConnection();
			// Published before any network wait so that stop() on another thread can cut this
			// call.
			activeConnection = conn;
			// 15 s for connecting and 15 s per read; when either runs out an exception is thrown
			// and the call returns null.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod(method == HttpMethod.enum_get ? "GET" : "POST");
			// A process-wide JVM property, so it applies to every HTTP connection made through
			// this runtime, not only this one.
			System.setProperty("http.keepAlive", "false");
			// Calls made through execute send no body, so output is enabled only when a JSON
			// object exists.
			conn.setDoOutput(json != null);
			
			if (sInterfaceId != null
					&& sInterfaceId.isEmpty() == false) {
				conn.setRequestProperty("interface_id", sInterfaceId);
			}
			if (sending_session_id) {
				conn.setRequestProperty("session_id", sessionId);
			}
			if (sending_pn_length) {
				// The value 16 is always sent unchanged, whatever the request body holds.
				conn.setRequestProperty("pn_length", Integer.toString(16));
			}
			// Sent on GETs and body-less POSTs as well, though those carry no body.
			conn.setRequestProperty("Content-Type", "application/json; charset=utf8");
			conn.setRequestProperty("Accept", "application/json");
			
			// The writer is flushed so that the whole JSON text reaches the connection before
			// getHeaderField, below, sends the request.
			if (json != null) {
				OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
				
				writer.write(json.toString());
				writer.flush();
			}
			
			response = new OpenApiResponse();
			// getHeaderField makes HttpURLConnection finish the request and fetch the reply, so
			// these headers are known before the status is checked.
			response.interfaceId = conn.getHeaderField("interface_id");
			response.resultStatus = conn.getHeaderField("result_status");
			
			// Only 200 counts as success; any other status, including other 2xx codes, gives null.
			lastResponseCode = conn.getResponseCode();
			if (lastResponseCode == HttpURLConnection.HTTP_OK) {
				// read the whole response, then parse it at once
				
				byte[] data = new byte[10 * 1024];
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				int len = 0;
				
				InputStream inputStream = conn.getInputStream();
				
				try {
					// Reads in 10 KB chunks until end of stream, so the full body sits in memory
					// before parsing.
					while ((len = inputStream.read(data, 0, data.length)) != -1) {
						outputStream.write(data, 0, len);
					}
				}
				finally {
					// The stream is closed and the connection dropped even when a read fails; that
					// exception still reaches the outer catch.
					inputStream.close();
					
					conn.disconnect();
				}
				
				byte[] responseBytes = outputStream.toByteArray();
				outputStream.flush();
				
				// The headers read above are set first, and the body is then parsed by
				// parseResponse.
				response.parseResponse(responseBytes);
			}
			else {
				MyLog.log("OpenApi", "HTTP Response Code:" + lastResponseCode);
				
				conn.disconnect();
				// The reply object holding the headers is dropped, so callers see only null and
				// lastResponseCode.
				return null;
			}
			
		}
		catch (Exception e) {
			// The -111 value marks every caught exception, from URL errors to timeouts and cut
			// connections.
			lastResponseCode = -111;
			
			MyLog.log("OpenApi", "OpenApiAccess Exception:" + e.getMessage());
			// The URL is logged again with the session hidden so the failing call can be found in
			// the log.
			MyLog.log("OpenApi", "OpenApiAccess url:" + hideSessionId(sUrl));
			
			e.printStackTrace();
			
			return null;
		}
		
		
		return response;
	}
	
	/**
	 * The only way to send enum_photoUpload; it bypasses request entirely.
	 */
	static public OpenApiResponse uploadPhoto(String path) {
		MyLog.log("OpenApi", "photoUpload");
		
		return uploadPhotoMultipart(ApiType.enum_photoUpload, path);
	}
	
	/**
	 * Sends one JPEG as multipart/form-data to {base}{suffix}/memInfo/photoUpload.do with
	 * interface_id, session_id and mem_no headers. This connection is never stored in
	 * activeConnection, so stop() does not reach it.
	 */
	static private OpenApiResponse uploadPhotoMultipart(ApiType api, String path) {
		// The interface id and boundary are fixed; the boundary must match in the Content-Type
		// header and in each separator line below.
		String interfaceId = "WAS_REQ_PHOTO_UPLOAD";
		String boundary = "PhotoUploadBoundary";
		String lineEnd = "\r\n";
		String twoHyphens = "--";
		String sUrl = null;
		
		try {
			StringBuilder urlBuilder = new StringBuilder();
			urlBuilder.append(baseUrl);
			urlBuilder.append(getApiPathSuffix());
			urlBuilder.append("/memInfo/photoUpload.do");
			sUrl = urlBuilder.toString();
			
			MyLog.log("OpenApi", "OpenApiAccess url:" + sUrl);
			MyLog.log("OpenApi", "header interface_id:" + interfaceId);
			MyLog.log("OpenApi", "header session_id: (hidden)");
			// Unlike request, this logs the member number as a header value; the session is never
			// written out.
			MyLog.log("OpenApi", "header mem_no:" + memNo);
			
			HttpURLConnection connection = null;
			DataOutputStream outputStream = null;
			FileInputStream inputStream = null;

			int bytesRead, bytesAvailable, bufferSize;
			byte[] buffer;
			
			URL url = new URL(sUrl);
			// The api argument is not used in building the request; the path is fixed.
			connection = (HttpURLConnection)url.openConnection();

			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setRequestMethod("POST");
			
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);

			connection.setRequestProperty("interface_id", interfaceId);
			// A null sessionId or memNo is passed to setRequestProperty as given here.
			connection.setRequestProperty("session_id", sessionId);
			connection.setRequestProperty("mem_no", memNo);
			
			// A missing or empty file skips the body and the Content-Type header, so the POST goes
			// out with headers only.
			File file = new File(path);
			
			// the multipart body is only sent for an existing, non-empty file
			if (file.exists() && file.length() > 0) {
			
				connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				
				// Write the content of the request from the path parameter.
				outputStream = new DataOutputStream( connection.getOutputStream() );
				// The body written here and below is: CRLF, --PhotoUploadBoundary CRLF, the
				// disposition and type lines, a blank line, the file bytes, CRLF, then
				// --PhotoUploadBoundary-- CRLF as the closing line.
				outputStream.writeBytes(lineEnd);
				outputStream.writeBytes(twoHyphens + boundary + lineEnd);
				// The file name is URL-encoded, so for example my photo.jpg is sent as
				// my+photo.jpg.
				outputStream.writeBytes("Content-Disposition: form-data; name=\"photo_file\"; filename=\"" + URLEncoder.encode(file.getName(), "UTF-8") + "\"" + lineEnd);
				outputStream.writeBytes("Content-Type: image/jpeg" + lineEnd);
				outputStream.writeBytes(lineEnd);
				
				// Starts writing the bytes in it
				inputStream = new FileInputStream(path);
				try {
					// The buffer is sized once from the first available() value, up to 1024 bytes.
					bytesAvailable = inputStream.available();
					bufferSize = Math.min(bytesAvailable, 1024);
					buffer = new byte[bufferSize];
					
					// Example: a 2500-byte file gives chunk sizes 1024, 1024 and 452. Then
					// available() returns 0, bufferSize becomes 0, read returns 0, and the loop
					// ends.
					while ( (bytesRead = inputStream.read(buffer, 0, bufferSize)) > 0) {
						MyLog.log("OpenApi", "try write " + bytesRead);
						
						outputStream.write(buffer, 0, bufferSize);
						bytesAvailable = inputStream.available();
						bufferSize = Math.min(bytesAvailable, 1024);
					}
				}
				finally {
					// File input stream needs to be closed
					
					inputStream.close();
				}
				
				// The closing boundary has two hyphens on both sides, which ends the multipart
				// body.
				outputStream.writeBytes(lineEnd);
				outputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
				outputStream.flush();
				outputStream.close();
				
			}
			
			// As in request, getHeaderField makes the connection send the request and fetch the
			// reply headers.
			OpenApiResponse response = new OpenApiResponse();
			response.interfaceId = connection.getHeaderField("interface_id");
			response.resultStatus = connection.getHeaderField("result_status");
			
			// A 200 status is read and parsed below; any other status returns null.
			lastResponseCode = connection.getResponseCode();
			if (lastResponseCode == HttpURLConnection.HTTP_OK) {
				// read the whole response, then parse it at once
				
				byte[] data = new byte[1024];
				ByteArrayOutputStream ostream = new ByteArrayOutputStream();
				int len = 0;
				
				InputStream istream = connection.getInputStream();
				
				// Unlike request, this read loop has no finally, so on a read error the stream and
				// connection are left to the outer catch.
				while ((len = istream.read(data, 0, data.length)) != -1) {                
					ostream.write(data, 0, len);
				}
				
				byte[] responseBytes = ostream.toByteArray();
				ostream.flush();
				
				istream.close();
				
				connection.disconnect();
				
                String strResponse = new String(responseBytes);
                
                MyLog.log("OpenApi", "response:" + strResponse);
                
                try {
                    // Here the JSON body, not parseResponse, supplies the result: its interface_id
                    // and result_status replace the header values.
                    JSONObject json = new JSONObject(strResponse);
                    
                    response.interfaceId = json.getString("interface_id");
                    response.resultStatus = json.getString("result_status");
                    
                } catch (JSONException e) {
                    // On a body that is not JSON or lacks either key, the header values read above
                    // stay in the response.
                    e.printStackTrace();
                }
			}
			else {
				MyLog.log("OpenApi", "HTTP Response Code:" + lastResponseCode);
				
				connection.disconnect();
				// As in request, a non-200 status discards the reply and returns null.
				return null;
			}

			
			return response;
		}
		catch (Exception ex) {
			// Same -111 marker as in request, so callers check both paths in the same way.
			lastResponseCode = -111;
			
			MyLog.log("OpenApi", "OpenApiAccess "  + ex.getMessage());
			
			ex.printStackTrace();
			
			return null;
		}

	}
	
}
