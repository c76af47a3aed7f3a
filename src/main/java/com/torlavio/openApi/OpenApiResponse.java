/*
 * Turns the raw body of a server reply into typed result fields, picked by the interface id that
 * the caller stores in interfaceId (along with resultStatus) before calling parseResponse.
 * parseResponse decodes the bytes as a JSON array for seven list interfaces and as a JSON object
 * for all others. A single if/else chain on the id then fills only that interface's fields, and
 * every other field keeps its default. List replies build one item per element and skip any
 * element with a missing key, while most single-object replies stop at the first missing key. The
 * inner classes hold the parsed values, plus helpers for battery level bands, notification time
 * windows and member display text.
 */
package com.torlavio.openApi;

import android.content.Context;

import com.torlavio.camera.CameraInfo;
import com.torlavio.chime.ChimeInfo;
import com.torlavio.chime.ChimeMappingInfo;
import com.torlavio.chime.ChimeSoundInfo;
import com.torlavio.chime.ChimeStatusInfo;
import com.torlavio.chime.RSSIInfo;
import com.torlavio.cloudfile.EventInfo;
import com.torlavio.cloudplan.CloudPlanInfo;
import com.torlavio.device.DeviceInfo;
import com.torlavio.my.MyFn;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyType;
import com.torlavio.remobell.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenApiResponse {

	/**
	 * interfaceId is compared case-insensitively against the known ids and must be set before
	 * parseResponse runs. resultStatus is read by the email-auth, init-password, event-count and
	 * paid-cloud branches, so it must be non-null for those ids.
	 */
	public String interfaceId;
	public String resultStatus;

	/**
	 * Each result field stays null (or 0 for availableRetry) unless the branch for the current
	 * interfaceId assigns it. cameras, devices, chimeMappings, chimeStatus and rssiInfo are each
	 * written by more than one interface.
	 */
	public AppInfo appInfo;
	public MemberLogin memberLogin;
	public FirmwareInfo firmwareInfo;
	public String updateStatus;
	public ArrayList<Member> members;
	public ArrayList<Notification> notifications;
	public ArrayList<CameraInfo> cameras;
	public String pnForCamReg;
	public String registered;
	public FWUpdateStatusInfo fwUpdateStatus;

	public BatteryInfo batteryInfo;
	public String isAuth;
	public StreamUrlInfo streamUrl;
	public CloudPlanInfo cloudPlan;
	public ArrayList<EventInfo> events;
	public ArrayList<AlbetoStream> albetoStreams;
	public int availableRetry;
	public String paidCam;
	public TimezoneInfo timezoneInfo;

	public String requestNo;
	public RSSIInfo rssiInfo;
	public ChimeStatusInfo chimeStatus;
	public ArrayList<ChimeInfo> chimes;
	public ArrayList<ChimeSoundInfo> ringtones;
	public ArrayList<ChimeMappingInfo> chimeMappings;
	public ArrayList<DeviceInfo> devices;
	public String webUrl;
	public String ots;
	public String chimeAttrs;
	public String camId;

	/**
	 * Region names from CCTV_WAS_CAM_TIMEZONE_LIST, kept in reply order.
	 */
	public class  TimezoneInfo{
		public ArrayList<String> regionNames;
	}
	
	/**
	 * Battery reading from CCTV_WAS_REQ_BATTERY_INFO: the raw level, the number of bands, and up
	 * to five band ranges. level5Range is only set when levelCount is at least 5.
	 */
	public class BatteryInfo {
		public int batteryLevel;
		public int levelCount;
		public BatteryLevelRange level1Range;
		public BatteryLevelRange level2Range;
		public BatteryLevelRange level3Range;
		public BatteryLevelRange level4Range;
		public BatteryLevelRange level5Range;

		public BatteryInfo() {
		}
		
		/**
		 * Inclusive numeric band. Both bounds default to 0, so a malformed range string leaves
		 * 0..0 and only the value 0 matches.
		 */
		public class BatteryLevelRange {
			int minLevel = 0;
			int maxLevel = 0;
			
			// range is given as "min:max"
			public BatteryLevelRange(String strRanges) {
				// For example, "20:50" splits into two parts and gives minLevel 20 and maxLevel
				// 50, while "20" or "1:2:3" give other lengths and return early. A non-numeric
				// part makes parseInt throw NumberFormatException out of the constructor.
				String[] arrRanges = strRanges.split(":");
				if (arrRanges.length != 2) {
					return;
				}
				minLevel = Integer.parseInt(arrRanges[0]);
				maxLevel = Integer.parseInt(arrRanges[1]);
			}
			
			/**
			 * Both ends count: with 20..50, the values 20 and 50 are in range and 19 and 51 are
			 * not.
			 */
			public boolean inRange(int value) {
				if (value < minLevel || value > maxLevel) {
					return false;
				}
				
				return true;
			}
		}
		
		// level 1-4 by matching range, otherwise 5
		public int getBatteryLevel() {
			// Ranges are tried in order 1 to 4 and the first match wins, so overlapping bands
			// resolve to the lower number: batteryLevel 50 with level1 "0:50" and level2 "50:100"
			// gives 1. level1Range to level4Range must already be set by parseResponse.
			if (level1Range.inRange(batteryLevel)) {
				return 1;
			} else if (level2Range.inRange(batteryLevel)) {
				return 2;
			} else if (level3Range.inRange(batteryLevel)) {
				return 3;
			} else if (level4Range.inRange(batteryLevel)) {
				return 4;
			} else if (batteryInfo.levelCount >= 5 && level5Range.inRange(batteryLevel)) {
				return 5;
			}

			return 5;
		}
	}

	/**
	 * One element of the WAS_REQ_ALBETO_STREAM nodes array. camModel and camName stay null when
	 * the element lacks cam_model_nm or cam_nm.
	 */
	public class AlbetoStream {
		public String camId;
		public String streamOk;
		public String objectId;
		public String camModel;
		public String camName;
	}

	/**
	 * Filled from CCTV_WAS_APP_INFO. forcedUpdate is true only when forced_upd_yn equals Y in any
	 * case, and supportUrl is set only when the reply has it.
	 */
	public class AppInfo {
		public String version;
		public String fileName;
		public String marketUrl;
		public boolean forcedUpdate;
		public String supportUrl;
	}

	public class MemberLogin {
		public String sessionId;
		public String memNo;
		public String memberState;
		public boolean passwordModDisplayed;
		public String memStatus;
		public String joinChannel;
	}

	/**
	 * Filled from CCTV_WAS_FIRM_NEW_VER, where all seven keys are required. Values are kept as
	 * strings, including the file size.
	 */
	public class FirmwareInfo {
		public String firmVersion;
		public String fileName;
		public String fileSize;
		public String downloadUrl;
		public String camModel;
		public String normalUpdate;
		public String normalUpdateVersion;
	}
	
	/**
	 * One entry from the CCTV_WAS_MEM_LIST array.
	 */
	public class Member {
		public String phone;
		public String lastLoginDate;
		public String photoId;
		public boolean selected = false;
		
		/**
		 * Only strings of 19 or more characters are reformatted; shorter values, including an
		 * empty one, are returned as given. A null lastLoginDate throws.
		 */
		public String getLastAccessedText(Context context) {
			String strLastLoginDate = lastLoginDate;
			if (strLastLoginDate.length() >= 19) {
				// For example, "yyyy-MM-dd HH:mm:ss" (19 characters) loses its dashes, space and
				// colons and becomes the 14-digit yyyyMMddHHmmss form that convertDateFormat
				// expects. Anything past the 19th character, such as fractional seconds, is cut
				// off first.
				strLastLoginDate = strLastLoginDate.substring(0, 19);
				strLastLoginDate = strLastLoginDate.replaceAll("-", "");
				strLastLoginDate = strLastLoginDate.replaceAll(" ", "");
				strLastLoginDate = strLastLoginDate.replaceAll(":", "");
				String date = MyFn.convertDateFormat(strLastLoginDate, "yyyyMMddHHmmss", "MMM d");
				String time = MyFn.convertDateFormat(strLastLoginDate, "yyyyMMddHHmmss", "h:mma");
				// The marker is lowercased so that 13:05 shows as "1:05pm". The date and time then
				// fill the viewer_last_accessed string resource.
				time = time.replace("AM", "am");
				time = time.replace("PM", "pm");
				strLastLoginDate = context.getString(R.string.viewer_last_accessed, date, time);
			}
			
			return strLastLoginDate;
		}
		
		public String getSnapshotPath() {
			// The path is appDataDir + "viewer_" + member id + "_" + phone + ".jpg", which gives
			// one file per viewer phone under the current member. A null phone becomes the text
			// "null" in the name.
			String name = "viewer_" + OpenApi.getMemberId();
			name += "_" + phone + ".jpg";
			return MyType.appDataDir + name;
		}
	}
	
	public class Notification {
		public String title;
		public String content;
		public String useYn;
		public String startDate;
		public String endDate;
		
		/**
		 * Returns false when either bound is missing. The argument must be at least 15 characters
		 * long, otherwise the substring below throws.
		 */
		public boolean isActiveAt(String yyyyMMddHHmmss) {
			if (startDate == null || startDate.isEmpty()) {
				return false;
			}
			if (endDate == null || startDate.isEmpty()) {
				return false;
			}
			
			// strip separators so dates compare as plain numbers
			String startStr = startDate;
			String endStr = endDate;
			// Only the first 15 characters of the given time are kept. After that, dashes, spaces,
			// colons and dots are removed from the time and from both bounds.
			yyyyMMddHHmmss = yyyyMMddHHmmss.substring(0, 14+1);
			startStr = startStr.replaceAll("-", "");
			endStr = endStr.replaceAll("-", "");
			yyyyMMddHHmmss = yyyyMMddHHmmss.replaceAll("-", "");
			startStr = startStr.replaceAll(" ", "");
			endStr = endStr.replaceAll(" ", "");
			yyyyMMddHHmmss = yyyyMMddHHmmss.replaceAll(" ", "");
			startStr = startStr.replaceAll(":", "");
			endStr = endStr.replaceAll(":", "");
			yyyyMMddHHmmss = yyyyMMddHHmmss.replaceAll(":", "");
			startStr = startStr.replaceAll("\\.", "");
			endStr = endStr.replaceAll("\\.", "");
			yyyyMMddHHmmss = yyyyMMddHHmmss.replaceAll("\\.", "");
			
			// Both bounds must strip down to the same length, either 8 (date only) or 15. Any
			// other length is logged and rejected.
			if (startStr.length() != endStr.length()) {
				MyLog.log("OpenApiResponse", "noti_start_dt noti_end_dt length not equal");
				return false;
			}
			int len = startStr.length();
			if (len == 8 || len == 15) {
			} else {
				MyLog.log("OpenApiResponse", "noti_start_dt noti_end_dt length are wrong");
				return false;
			}
			
			// For date-only bounds, the given time is cut to its first 8 digits so that all three
			// compare as yyyyMMdd numbers.
			if (len == 8) {
				yyyyMMddHHmmss = yyyyMMddHHmmss.substring(0, 8);
			}
			
			// Non-digit characters left after stripping cause a NumberFormatException, which is
			// logged and treated as inactive.
			try {
				long day = Long.parseLong(yyyyMMddHHmmss);
				long start = Long.parseLong(startStr);
				long end = Long.parseLong(endStr);

				
				if (day == 0 || start == 0 || end == 0) {
					MyLog.log("OpenApiResponse", "checkDay day is 0");
					return false;
				}
				// The window is inclusive: a day equal to start or end counts as active.
				if (day < start || day > end) {
					return false;
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
				MyLog.log("OpenApiResponse", "checkDay NumberFormatException");
				return false;
			}
			
			return true;
		}
	}
	
	/**
	 * Fills result fields from data according to interfaceId. It returns without filling anything
	 * when interfaceId is null, or when the body is empty or exactly "{}".
	 */
	public void parseResponse(byte[] data) {
		JSONObject json = null;
		JSONArray jsonArray = null;

		if (interfaceId == null) {
			MyLog.log("OpenApiResponse", "interface_id == null");
			if (data != null) {
				MyLog.log("OpenApiResponse", "response:" + new String(data));
			}
			return;
		} else {
			MyLog.log("OpenApiResponse", "interface_id:" + interfaceId);
			MyLog.log("OpenApiResponse", "result_status:" + resultStatus);
		}
		
		// data must be non-null at this point, because the null check above only guards the log
		// line. The bytes are decoded with the platform default charset.
		String jsonStr = new String(data);
		if (jsonStr.equals("") || jsonStr.equals("{}")) {
			MyLog.log("OpenApiResponse", "response: " + jsonStr);
			return;
		}
		
		// these interfaces answer with a JSON array, all others with an object
		if (interfaceId.equalsIgnoreCase("CCTV_WAS_BELL_LIST") ||
				interfaceId.equalsIgnoreCase("CCTV_WAS_MEM_LIST") ||
				interfaceId.equalsIgnoreCase("CCTV_WAS_NOTI_LIST") ||
				interfaceId.equalsIgnoreCase("CCTV_WAS_GET_DEVICE_LIST") ||
				interfaceId.equalsIgnoreCase("CCTV_WAS_REQ_EVENTMAP") ||
				interfaceId.equalsIgnoreCase("CCTV_WAS_REQ_RINGTONE_LIST") ||
				interfaceId.equalsIgnoreCase("CCTV_WAS_GET_CHIME_MAPPING")) {

			// A body that fails to parse in the expected shape ends the call with every field
			// untouched. json stays null for the array ids and jsonArray stays null for the
			// others, so each branch may use only its own shape.
			try {
				jsonArray = new JSONArray(jsonStr);
				MyLog.log("OpenApiResponse", "jsonArray:" + jsonArray.toString());
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		} else {
			try {
				json = new JSONObject(jsonStr);
				MyLog.log("OpenApiResponse", "json:" + json.toString());
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		}
		
		// Branches with empty bodies need nothing beyond the parse check above.
		if (interfaceId.equalsIgnoreCase("CCTV_WAS_MEM_REG") || interfaceId.equalsIgnoreCase("CCTV_WAS_MEM_REG_EMAIL_ID")) {
			
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_MEM_LOGIN")) {
			// memberLogin is assigned before any key is read, so a missing key leaves it partly
			// filled rather than null. pw_mod_disp_yn maps Y in any case to true.
			memberLogin = new MemberLogin();
			try {
				memberLogin.sessionId = json.getString("session_id");
				memberLogin.memNo = json.getString("mem_no");
				String tmp = json.getString("pw_mod_disp_yn");
				memberLogin.passwordModDisplayed = tmp.equalsIgnoreCase("Y") ? true : false;
				memberLogin.memStatus = json.getString("mem_status");
				memberLogin.joinChannel = json.getString("join_channel");
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_MEM_LOGOUT")) {
			
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_CAM_REG")) {
			
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_BELL_LIST")) {
			// Both lists are replaced on each call. A bad element is skipped while the elements
			// before it stay in the lists.
			cameras = new ArrayList<CameraInfo>();
			devices = new ArrayList<DeviceInfo>();
			for (int i=0; i<jsonArray.length(); ++i) {
				JSONObject jsonItem = null;
				try {
					jsonItem = jsonArray.getJSONObject(i);
					CameraInfo camera = new CameraInfo();
					// Keys go into CameraInfo fields with other names: cam_id into name,
					// cam_serial_no into ipAddress, decoded cam_nm into macAddress, cam_mac into
					// uid, cam_firm_ver into currentVersion, cam_model_nm into productCode,
					// cam_attrs into deviceModel, saveto_cloud into enabled and push_noti into
					// profileName.
					camera.name = jsonItem.getString("cam_id");
					camera.ipAddress = jsonItem.getString("cam_serial_no");
					String camNm = jsonItem.getString("cam_nm");
					try {
						// URL-decoding turns "+" into a space and %XX escapes into UTF-8
						// characters. If it fails, macAddress keeps its default.
						camera.macAddress = URLDecoder.decode(camNm, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					camera.uid = jsonItem.getString("cam_mac");
					camera.currentVersion = jsonItem.getString("cam_firm_ver");
					camera.productCode = jsonItem.getString("cam_model_nm");
					// Reading cam_type without keeping the value still throws when the key is
					// missing, and that drops the whole element. Other discarded reads below work
					// the same way.
					jsonItem.getString("cam_type");
					camera.deviceModel = jsonItem.getString("cam_attrs");
					camera.enabled = jsonItem.getString("saveto_cloud");
					camera.profileName = jsonItem.getString("push_noti");
					// region_name is optional and is simply left unset when absent.
					// remain_expire_time falls back to "1" when missing.
					try {
						camera.group = jsonItem.getString("region_name");
					} catch (JSONException e) {}
					
					try {
						camera.retryText = jsonItem.getString("remain_expire_time");
					} catch (JSONException e) {
						e.printStackTrace();
						camera.retryText = "1";
					}
					
					camera.isModelSupported();
					
					cameras.add(camera);
					
					// The device copies values from the camera: id gets cam_id, model gets
					// cam_mac, mac gets the model name, name gets the decoded camera name and ip
					// gets the firmware version. Nothing between the two adds can throw, so here
					// devices matches cameras in length and order.
					DeviceInfo deviceInfo = new DeviceInfo();
					deviceInfo.id = camera.name;
					deviceInfo.model = camera.uid;
					deviceInfo.mac = camera.productCode;
					deviceInfo.name = camera.macAddress;
					deviceInfo.ip = camera.currentVersion;
					devices.add(deviceInfo);
				} catch (JSONException e) {
					e.printStackTrace();
					continue;
				}
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_APP_INFO")) {
			appInfo = new AppInfo();
			try {
				appInfo.version = json.getString("app_ver");
				appInfo.fileName = json.getString("app_file_nm");
				appInfo.marketUrl = json.getString("app_market_url");
				String tmp = json.getString("forced_upd_yn");
				appInfo.forcedUpdate = tmp.equalsIgnoreCase("Y") ? true : false;
				// supportUrl is the only optional key. A missing required key leaves appInfo
				// partly filled.
				if (json.has("supporturl")) {
					appInfo.supportUrl = json.getString("supporturl");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_NOTI_LIST")) {
			notifications = new ArrayList<Notification>();
			for (int i=0; i<jsonArray.length(); ++i) {
				JSONObject jsonItem = null;
				try {
					jsonItem = jsonArray.getJSONObject(i);
					Notification noti = new Notification();
					noti.title = jsonItem.getString("noti_title");
					// Literal backslash-n sequences in the content become real newlines.
					// noti_status is optional, and its absence does not drop the item.
					noti.content = jsonItem.getString("noti_cont").replace("\\n", "\n");
					jsonItem.getString("noti_type");
					noti.useYn = jsonItem.getString("use_yn");
					jsonItem.getString("noti_type");
					noti.startDate = jsonItem.getString("noti_start_dt");
					noti.endDate = jsonItem.getString("noti_end_dt");
					try {
						jsonItem.getString("noti_status");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					notifications.add(noti);
				} catch (JSONException e) {
					e.printStackTrace();
					continue;
				}
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_MEM_LIST")) {
			members = new ArrayList<Member>();
			for (int i=0; i<jsonArray.length(); ++i) {
				JSONObject jsonItem = null;
				try {
					// user_nm, user_agent and last_cert_dt must be present for the element to be
					// kept, even though only phone, login_dt and photo_id are stored.
					jsonItem = jsonArray.getJSONObject(i);
					Member member = new Member();
					jsonItem.getString("user_nm");
					member.phone = jsonItem.getString("user_cellphone_no");
					member.lastLoginDate = jsonItem.getString("login_dt");
					jsonItem.getString("user_agent");
					jsonItem.getString("last_cert_dt");
					member.photoId = jsonItem.getString("photo_id");
					
					members.add(member);
				} catch (JSONException e) {
					e.printStackTrace();
					continue;
				}
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_MEM_DEL")) {
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_FIRM_NEW_VER")) {
			firmwareInfo = new FirmwareInfo();
			try {
				firmwareInfo.firmVersion = json.getString("firm_ver");
				firmwareInfo.fileName = json.getString("firm_file_nm");
				firmwareInfo.fileSize = json.getString("firm_file_size");
				firmwareInfo.downloadUrl = json.getString("firm_download_url");
				firmwareInfo.camModel = json.getString("cam_model_nm");
				
				firmwareInfo.normalUpdate = json.getString("normal_fw_update");
				firmwareInfo.normalUpdateVersion = json.getString("normal_fwup_ver");
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_FWUPDATE_RESERVE")) {
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_SETTING_UPDATE")) {
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_REQ_BATTERY_INFO")) {
			batteryInfo = new BatteryInfo();
			try {
				// The numbers arrive as strings and go through parseInt. level5 is requested only
				// when numofLevel is 5 or more, so a four-band reply needs no level5 key.
				batteryInfo.batteryLevel = Integer.parseInt(json.getString("batteryLevel"));
				batteryInfo.levelCount = Integer.parseInt(json.getString("numofLevel"));
				String level1 = json.getString("level1");
				String level2 = json.getString("level2");
				String level3 = json.getString("level3");
				String level4 = json.getString("level4");
				// Each range is built on a throwaway BatteryInfo because an inner class needs an
				// enclosing instance. The range reads no state from that instance.
				batteryInfo.level1Range = new BatteryInfo().new BatteryLevelRange(level1);
				batteryInfo.level2Range = new BatteryInfo().new BatteryLevelRange(level2);
				batteryInfo.level3Range = new BatteryInfo().new BatteryLevelRange(level3);
				batteryInfo.level4Range = new BatteryInfo().new BatteryLevelRange(level4);
				if (batteryInfo.levelCount >= 5) {
					String level5 = json.getString("level5");
					batteryInfo.level5Range = new BatteryInfo().new BatteryLevelRange(level5);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_MEM_SET")) {
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_CAM_DEL")) {
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_CAM_NM_MOD")) {
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_REQ_PN")) {
			try {
				pnForCamReg = json.getString("pn_for_camreg");
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_CONFIRMREG_APP")) {
			try {
				// registered and cam_mac are required and cam_id is optional, so camId stays null
				// when the reply has no cam_id.
				registered = json.getString("registered");
				json.getString("cam_mac");

				if (json.has("cam_id")) {
					camId = json.getString("cam_id");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_FW_STATUS")) {
			fwUpdateStatus = new FWUpdateStatusInfo();
			try {
				fwUpdateStatus.currentVersion = json.getString("current_fw_version");
				fwUpdateStatus.latestVersion = json.getString("latest_fw_version");
				fwUpdateStatus.forceUpdate = json.getString("force_fw_update");
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_REQ_EMAIL_AUTH")) {
			// The retry count and auth flag are read only for status 0000 or 0060. A JSON error
			// here is logged and the method runs on to its end.
			if (resultStatus.equalsIgnoreCase("0000") || resultStatus.equalsIgnoreCase("0060")) {
				try {
					availableRetry = Integer.parseInt(json.getString("available_retry"));
					String is_auth = json.getString("is_auth");
					isAuth = is_auth;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_REQ_DELETE_USER")) {
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_REQ_INIT_PASSWORD")) {
			// Only a 0060 result is read for available_retry.
			if (resultStatus.equalsIgnoreCase("0060")) {
				try {
					String available_retry = json.getString("available_retry");
					availableRetry = Integer.parseInt(available_retry);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_MEM_DUPCHECK_NM")) {
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_STRM_GETURL")) {
			streamUrl = new StreamUrlInfo();
			try {
				// All ten keys are required. The first missing one returns early, and streamUrl
				// keeps only the values read before it.
				json.getString("passcode");
				streamUrl.url = json.getString("url");
				streamUrl.ctsIp = json.getString("ctsip");
				streamUrl.ctsPort = json.getString("ctsport");
				streamUrl.csid = json.getString("csid");
				streamUrl.vsid = json.getString("vsid");
				streamUrl.sdp = json.getString("sdp");
				streamUrl.pps = json.getString("pps");
				streamUrl.sps = json.getString("sps");
				streamUrl.twoWayUrl = json.getString("twowayurl");
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		} else if (interfaceId.equalsIgnoreCase("WAS_REQ_FBSTATUS_UPDATE")) {
		} else if (interfaceId.equalsIgnoreCase("WAS_REQ_EVENT_LIST")) {
			JSONArray nodes = null;
			try {
				// nodes is fetched as text and parsed again into a JSONArray. A failure here
				// leaves events null, while a bad element only skips that one event.
				String nodesStr = json.getString("nodes");
				nodes = new JSONArray(nodesStr);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			events = new ArrayList<EventInfo>();
			for (int i=0; i<nodes.length(); ++i) {
				JSONObject jsonItem = null;
				try {
					jsonItem = nodes.getJSONObject(i);
					EventInfo event = new EventInfo();
					event.id = jsonItem.getString("object_id");
					event.camId = jsonItem.getString("cam_id");
					event.type = jsonItem.getString("event_type");
					// feedback goes into title, feedback_user into content and mod_date into time.
					event.title = jsonItem.getString("feedback");
					event.content = jsonItem.getString("feedback_user");
					event.time = jsonItem.getString("mod_date");
					events.add(event);
				} catch (JSONException e) {
					e.printStackTrace();
					continue;
				}
			}
		} else if (interfaceId.equalsIgnoreCase("WAS_REQ_EVENT_DELETE")) {
		} else if (interfaceId.equalsIgnoreCase("WAS_REQ_EVENT_COUNT")) {
			// Only a 0000 status goes on to read the count key.
			if (!resultStatus.equalsIgnoreCase("0000")) {
				return;
			}
			try {
				String str = json.getString("count");
				Integer.parseInt(str);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			
		} else if (interfaceId.equalsIgnoreCase("WAS_REQ_ALBETO_STREAM")) {
			JSONArray nodes = null;
			try {
				String nodesStr = json.getString("nodes");
				nodes = new JSONArray(nodesStr);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			// The list is created only after nodes parses. Each element needs cam_id, stream_ok
			// and object_id.
			albetoStreams = new ArrayList<AlbetoStream>();
			for (int i=0; i<nodes.length(); ++i) {
				JSONObject jsonItem = null;
				try {
					jsonItem = nodes.getJSONObject(i);
					AlbetoStream albeto = new AlbetoStream();
					albeto.camId = jsonItem.getString("cam_id");
					albeto.streamOk = jsonItem.getString("stream_ok");
					albeto.objectId = jsonItem.getString("object_id");
					if (jsonItem.has("cam_model_nm")) {
						albeto.camModel = jsonItem.getString("cam_model_nm");
					}
					if (jsonItem.has("cam_nm")) {
						albeto.camName = jsonItem.getString("cam_nm");
					}
					albetoStreams.add(albeto);
				} catch (JSONException e) {
					e.printStackTrace();
					continue;
				}
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_CAM_TIMEZONE_LIST")) {
			timezoneInfo = new TimezoneInfo();
			// regionNames is created before reading, so a reply without nodes leaves an empty list
			// rather than null. An element without region_name is skipped.
			timezoneInfo.regionNames = new ArrayList<String>();
			try {
				JSONArray nodes = json.getJSONArray("nodes");
				int len = nodes.length();
				for (int i=0; i<len; ++i) {
					try {
						JSONObject node = nodes.getJSONObject(i);
						String regionName = node.getString("region_name");
						timezoneInfo.regionNames.add(regionName);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
				return;
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_CAM_DST_SET")) {
			
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_CAM_CLOUDPLAN")) {
			cloudPlan = new CloudPlanInfo();
			try {
				// your_subscription_plan goes into price, and Remaindays (with a capital R, as the
				// key is sent) goes into expireTime.
				cloudPlan.price = json.getString("your_subscription_plan");
				cloudPlan.expireTime = json.getString("Remaindays");
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_CAM_PAIDCLOUDINFO")) {
			// paidCam is read only when the status is 0000.
			if (!resultStatus.equalsIgnoreCase("0000")) {
				return;
			}
			try {
				paidCam = json.getString("paidcam");
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_CAM_PLANEXIT")) {
			
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_MEM_WEBVIEW_GETAUTH")) {
			try {
				// Both keys are required. webUrl is kept even if ots is missing.
				webUrl = json.getString("weburl");
				ots = json.getString("ots");
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_REMOVE_CHIME")) {
			
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_GET_DEVICE_LIST")) {
			// Each element may describe a camera (it has cam_id), a chime (it has chime_id), both
			// or neither. devices gets one entry per camera and one per chime in array order, so
			// it can be longer than either of the other lists.
			cameras = new ArrayList<CameraInfo>();
			chimes = new ArrayList<ChimeInfo>();
			devices = new ArrayList<DeviceInfo>();
			for (int i=0; i<jsonArray.length(); ++i) {
				try {
					JSONObject jsonItem = jsonArray.getJSONObject(i);
					
					if (jsonItem.has("cam_id")) {
						CameraInfo camera = new CameraInfo();
						camera.name = jsonItem.getString("cam_id");
						camera.ipAddress = jsonItem.getString("cam_serial_no");
						String camNm = jsonItem.getString("cam_nm");
						try {
							camera.macAddress = URLDecoder.decode(camNm, "UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						camera.uid = jsonItem.getString("cam_mac");
						camera.currentVersion = jsonItem.getString("cam_firm_ver");
						camera.productCode = jsonItem.getString("cam_model_nm");
						jsonItem.getString("cam_type");
						camera.deviceModel = jsonItem.getString("cam_attrs");
						camera.enabled = jsonItem.getString("saveto_cloud");
						camera.profileName = jsonItem.getString("push_noti");
						// For DC2U models the raw cam_attrs text is logged.
						if (camera.productCode.startsWith("DC2U")) {
							MyLog.log("OpenApiResponse", "DoorCam2 CamAttrs(cam_id:" + camera.name + ")");
							MyLog.log("OpenApiResponse", camera.deviceModel);
						}
						try {
							camera.group = jsonItem.getString("region_name");
						} catch (JSONException e) {}
						
						try {
							camera.retryText = jsonItem.getString("remain_expire_time");
						} catch (JSONException e) {
							e.printStackTrace();
							camera.retryText = "1";
						}
						
						// The optional power_type goes into remark and rolling_day into
						// strengthText.
						if (jsonItem.has("power_type")) {
							String power_type = jsonItem.getString("power_type");
							camera.remark = power_type;
						}
						if (jsonItem.has("rolling_day")) {
							String rolling_day = jsonItem.getString("rolling_day");
							camera.strengthText = rolling_day;
						}
						
						camera.isModelSupported();
						
						cameras.add(camera);
						
						DeviceInfo deviceInfo = new DeviceInfo();
						deviceInfo.id = camera.name;
						deviceInfo.model = camera.uid;
						deviceInfo.mac = camera.productCode;
						deviceInfo.name = camera.macAddress;
						deviceInfo.ip = camera.currentVersion;
						devices.add(deviceInfo);
					}
					
					// If the chime half of an element fails after its camera was added, the camera
					// stays and only that element's chime is lost.
					if (jsonItem.has("chime_id")) {
						ChimeInfo chime = new ChimeInfo();
						chime.id = jsonItem.getString("chime_id");
						String chimeNm = jsonItem.getString("chime_nm");
						try {
							chime.name = URLDecoder.decode(chimeNm, "UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						chime.mac = jsonItem.getString("chime_mac");
						chime.serialNo = jsonItem.getString("chime_serial_no");
						chime.modelName = jsonItem.getString("chime_model_nm");
						chime.firmwareVersion = jsonItem.getString("chime_firm_ver");
						try {
							chime.regionName = jsonItem.getString("chime_region_name");
						} catch (JSONException e) {}
						
						jsonItem.getString("reg_dt");

						chimes.add(chime);
						
						DeviceInfo deviceInfo = new DeviceInfo();
						deviceInfo.id = chime.id;
						deviceInfo.model = chime.mac;
						deviceInfo.mac = chime.modelName;
						deviceInfo.name = chime.name;
						deviceInfo.ip = chime.firmwareVersion;
						devices.add(deviceInfo);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_REQ_EVENTMAP")) {
			// cam_id, chime_id and event_type go into soundKey, soundName and soundFile. This list
			// is shared with CCTV_WAS_GET_CHIME_MAPPING, whichever interface ran last.
			chimeMappings = new ArrayList<ChimeMappingInfo>();
			for (int i=0; i<jsonArray.length(); ++i) {
				try {
					JSONObject jsonItem = jsonArray.getJSONObject(i);
					
					ChimeMappingInfo mapping = new ChimeMappingInfo();
					mapping.soundKey = jsonItem.getString("cam_id");
					mapping.soundName = jsonItem.getString("chime_id");
					mapping.soundFile = jsonItem.getString("event_type");

					chimeMappings.add(mapping);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_REQ_UPDATE_EVENTMAP")) {
			
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_CHANGE_CHIMENM")) {
			
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_CHANGE_TZ")) {
			
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_REQ_RINGTONE_LIST")) {
			ringtones = new ArrayList<ChimeSoundInfo>();
			for (int i=0; i<jsonArray.length(); ++i) {
				try {
					JSONObject jsonItem = jsonArray.getJSONObject(i);
					
					ChimeSoundInfo ringtone = new ChimeSoundInfo();
					// ringtone_name goes into key, motion_type into title and bell_type into
					// fileName.
					ringtone.key = jsonItem.getString("ringtone_name");
					ringtone.title = jsonItem.getString("motion_type");
					ringtone.fileName = jsonItem.getString("bell_type");
					
					ringtones.add(ringtone);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_REQ_RINGTONE_STATUS")) {
			// Only update_status is required. ringtone_name goes into status, volume_level into
			// time and req_no into deviceId, each only when present.
			chimeStatus = new ChimeStatusInfo();
			try {
				if (json.has("ringtone_name")) {
					chimeStatus.status = json.getString("ringtone_name");
				}
				if (json.has("volume_level")) {
					chimeStatus.time = json.getString("volume_level");
				}
				chimeStatus.message = json.getString("update_status");

				if (json.has("req_no")) {
					chimeStatus.deviceId = json.getString("req_no");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_GET_CHIME_SETTING")) {
			// Reuses the same ChimeStatusInfo fields with the ringtone and volume keys. message
			// and deviceId stay null here.
			chimeStatus = new ChimeStatusInfo();
			try {
				if (json.has("ringtone")) {
					chimeStatus.status = json.getString("ringtone");
				}
				if (json.has("volume")) {
					chimeStatus.time = json.getString("volume");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_SET_CHIME_SETTING")) {
			
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_REQ_CHANGE_STATUS")) {
			try {
				updateStatus = json.getString("update_status");
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_CHANGE_SETTING")) {
			try {
				requestNo = json.getString("req_no");
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_PLAYBACK_ONCHIME")) {
			
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_PLAY_TEST_SOUND")) {
			
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_RECENT_RSSI")) {
			// numofLevel is parsed into signalType, and level1 to level4 become excellentRange to
			// badRange. This branch differs from CCTV_WAS_CAM_REQUEST_RSSI only in the key used
			// for time.
			rssiInfo = new RSSIInfo();
			try {
				rssiInfo.rssi = json.getString("rssi");
				rssiInfo.time = json.getString("rssi_reg_dt");
				rssiInfo.signalType = Integer.parseInt(json.getString("numofLevel"));
				String level1 = json.getString("level1");
				String level2 = json.getString("level2");
				String level3 = json.getString("level3");
				String level4 = json.getString("level4");
				rssiInfo.excellentRange = new RSSIInfo().new LevelRange(level1);
				rssiInfo.goodRange = new RSSIInfo().new LevelRange(level2);
				rssiInfo.fairRange = new RSSIInfo().new LevelRange(level3);
				rssiInfo.badRange = new RSSIInfo().new LevelRange(level4);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_UPDATE_RSSI")) {
			
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_CAM_REQUEST_RSSI")) {
			rssiInfo = new RSSIInfo();
			try {
				rssiInfo.rssi = json.getString("rssi");
				// This reply dates the reading with report_date instead of rssi_reg_dt.
				rssiInfo.time = json.getString("report_date");
				rssiInfo.signalType = Integer.parseInt(json.getString("numofLevel"));
				String level1 = json.getString("level1");
				String level2 = json.getString("level2");
				String level3 = json.getString("level3");
				String level4 = json.getString("level4");
				rssiInfo.excellentRange = new RSSIInfo().new LevelRange(level1);
				rssiInfo.goodRange = new RSSIInfo().new LevelRange(level2);
				rssiInfo.fairRange = new RSSIInfo().new LevelRange(level3);
				rssiInfo.badRange = new RSSIInfo().new LevelRange(level4);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_SET_CHIME_ATTRS")) {
			
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_GET_CHIME_ATTRS")) {
			try {
				chimeAttrs = json.getString("chime_attrs");
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		} else if (interfaceId.equalsIgnoreCase("WAS_REQ_VOD")) {
			
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_GET_CHIME_MAPPING")) {
			chimeMappings = new ArrayList<ChimeMappingInfo>();
			for (int i=0; i<jsonArray.length(); ++i) {
				try {
					JSONObject jsonItem = jsonArray.getJSONObject(i);
					
					ChimeMappingInfo mapping = new ChimeMappingInfo();
					mapping.soundKey = jsonItem.getString("cam_id");
					mapping.soundName = jsonItem.getString("chime_id");
					mapping.soundFile = jsonItem.getString("event_type");
					// Same as CCTV_WAS_REQ_EVENTMAP, with ringtone also stored into alternateKey.
					// An element without ringtone is dropped.
					mapping.alternateKey = jsonItem.getString("ringtone");

					chimeMappings.add(mapping);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (interfaceId.equalsIgnoreCase("CCTV_WAS_SET_CHIME_MAPPING")) {
			
		}
	}
}
