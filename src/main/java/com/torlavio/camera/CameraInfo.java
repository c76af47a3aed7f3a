/*
 * Holds one camera's identity, status text and firmware versions, plus a CameraSettings object
 * that converts device configuration text to typed fields and back. The format depends on
 * productCode: codes starting DC2U use a JSON object, and the others use comma-separated
 * name:value pairs. toConfigString emits a different field set for each product family.
 * productCode must be set before parsing, because CameraSettings is an inner class that reads it
 * from the enclosing CameraInfo. Helper methods turn stored text such as strength, retry count,
 * the enabled flag and the profile name into numbers or booleans, falling back to a default when
 * the text does not match.
 */
package com.torlavio.camera;

import com.torlavio.chime.RSSIInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraInfo {
	/**
	 * Profile ids shared by profileName and parseProfile; any value they do not recognise maps to
	 * "off" or PROFILE_OFF.
	 */
	public static int PROFILE_OFF = 1;
	public static int PROFILE_FREQUENT = 2;
	public static int PROFILE_STANDARD = 3;
	public static int PROFILE_LIGHT = 4;

	public String name;
	public String uid;
	public String password;
	/**
	 * Empty by default, so isEnabled is false until a value is stored.
	 */
	public String enabled = "";
	public String region;
	public String group;
	public RSSIInfo rssiInfo;
	public String ipAddress;
	public String macAddress;
	public String deviceModel;
	public String productCode;
	public String strengthText;
	public String retryText;
	public String currentVersion;
	public String newVersion;
	public String profileName = "";
	/**
	 * Created with this CameraInfo as its enclosing instance, so its parsers read this object's
	 * productCode.
	 */
	public CameraSettings settings = new CameraSettings();
	public String remark;

	/**
	 * Each field keeps its default when its key is absent from the parsed text. For RMBU, DCMU and
	 * RMWU codes, legacy parsing can also replace resolution, bitrate and decimation with values
	 * derived from the profile.
	 */
	public class CameraSettings {
		public int detect = 0;
		public int alert = 0;
		public int sensor = 0;
		public int sensorNight = 0;
		public int nightStart = 0;
		public int nightEnd = 0;
		public int profile = 1;
		public String resolution = "VGA";
		/**
		 * 153600 = 150 × 1024.
		 */
		public int bitrate = 153600;		// 150Kbps
		public int decimation = 3;
		public int mode = 0;
		public int debug = 0;
		public int threshold = 40;
		public int duration = 2;
		public int nightMode = 1;
		public int nightLx = 10;
		public int nightLevel = 3;
		public int chime = 0;
		public int chimeType = 0;
		public int chimeDuration = 1;
		public String motionMap = "1109010098";
		public long pir1Params = 0;
		public long pir2Params = 0;
		public int videoMotion = 1;
		public int videoSensitivity = 2;
		public String videoArea = "00010000000010231023";
		public int wdrMode = 0;
		public int speakerVolume = 128;

		// JSON form, used for DC2U products
		private boolean parseJson(
				String config
				)
		{
			// A missing "detect" defaults to 1, but every other key is required. getString throws
			// JSONException on a missing key; the exception is caught and printed, so fields
			// assigned before that key keep their new values and later ones keep their old ones.
			try {
				JSONObject jsonObj = new JSONObject(config);
				if (jsonObj.has("detect")) {
					this.detect = Integer.parseInt(jsonObj.getString("detect"));
				}
				else {
					this.detect = 1;
				}
				this.mode = Integer.parseInt(jsonObj.getString("mode"));
				this.profile = Integer.parseInt(jsonObj.getString("profile"));
				this.pir1Params = Long.parseLong(jsonObj.getString("pir1_params"));
				this.pir2Params = Long.parseLong(jsonObj.getString("pir2_params"));
				this.nightMode = Integer.parseInt(jsonObj.getString("nightmode"));
				this.nightLx = Integer.parseInt(jsonObj.getString("nightlx"));
				this.debug = Integer.parseInt(jsonObj.getString("debug"));
				this.speakerVolume = Integer.parseInt(jsonObj.getString("speaker_volume"));
				this.videoMotion = Integer.parseInt(jsonObj.getString("video_motion"));
				this.videoSensitivity = Integer.parseInt(jsonObj.getString("video_sensitivity"));
				this.videoArea = jsonObj.getString("video_area");
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			// Returns true on every path that returns. A NumberFormatException from a non-numeric
			// value is not caught and leaves the method.
			return true;
		}

		// comma-separated "name:value" pairs
		private boolean parseLegacy(
				String config
				)
		{
			// An empty config splits into one empty item, which is skipped, so nothing changes.
			String[] items = config.split(",");
			boolean f_setResolution = false;
			boolean f_setBitrate = false;
			boolean f_setDecimation = false;

			for (String item : items) {
				String[] nameAndValue = item.split(":");
				// An item with no colon, or with more than one, is skipped, and so is the
				// profile-based derivation below for that item.
				if (nameAndValue.length != 2) {
					continue;
				}
				// Keys match case-insensitively, unknown keys are ignored, and a repeated key
				// keeps its last value.
				if (nameAndValue[0].equalsIgnoreCase("detect")) {
					this.detect = Integer.parseInt(nameAndValue[1]);
				}
				else if (nameAndValue[0].equalsIgnoreCase("alert")) {
					this.alert = Integer.parseInt(nameAndValue[1]);
				}
				else if (nameAndValue[0].equalsIgnoreCase("sensor")) {
					this.sensor = Integer.parseInt(nameAndValue[1]);
				}
				else if (nameAndValue[0].equalsIgnoreCase("sensornight")) {
					this.sensorNight = Integer.parseInt(nameAndValue[1]);
				}
				else if (nameAndValue[0].equalsIgnoreCase("nightstart")) {
					this.nightStart = Integer.parseInt(nameAndValue[1]);
				}
				else if (nameAndValue[0].equalsIgnoreCase("nightend")) {
					this.nightEnd = Integer.parseInt(nameAndValue[1]);
				}
				else if (nameAndValue[0].equalsIgnoreCase("profile")) {
					this.profile = Integer.parseInt(nameAndValue[1]);
				}
				else if (nameAndValue[0].equalsIgnoreCase("resolution")) {
					this.resolution = nameAndValue[1];
					f_setResolution = true;
				}
				else if (nameAndValue[0].equalsIgnoreCase("bitrate")) {
					this.bitrate = Integer.parseInt(nameAndValue[1]);
					f_setBitrate = true;
				}
				else if (nameAndValue[0].equalsIgnoreCase("decimation")) {
					this.decimation = Integer.parseInt(nameAndValue[1]);
					f_setDecimation = true;
				}
				else if (nameAndValue[0].equalsIgnoreCase("mode")) {
					this.mode = Integer.parseInt(nameAndValue[1]);
				}
				else if (nameAndValue[0].equalsIgnoreCase("debug")) {
					this.debug = Integer.parseInt(nameAndValue[1]);
				}
				else if (nameAndValue[0].equalsIgnoreCase("threshold")) {
					this.threshold = Integer.parseInt(nameAndValue[1]);
				}
				else if (nameAndValue[0].equalsIgnoreCase("duration")) {
					this.duration = Integer.parseInt(nameAndValue[1]);
				}
				else if (nameAndValue[0].equalsIgnoreCase("nightmode")) {
					this.nightMode = Integer.parseInt(nameAndValue[1]);
				}
				else if (nameAndValue[0].equalsIgnoreCase("nightlx")) {
					this.nightLx = Integer.parseInt(nameAndValue[1]);
				}
				else if (nameAndValue[0].equalsIgnoreCase("nightlevel")) {
					this.nightLevel = Integer.parseInt(nameAndValue[1]);
				}
				else if (nameAndValue[0].equalsIgnoreCase("chime")) {
					this.chime = Integer.parseInt(nameAndValue[1]);
				}
				else if (nameAndValue[0].equalsIgnoreCase("chimetype")) {
					this.chimeType = Integer.parseInt(nameAndValue[1]);
				}
				else if (nameAndValue[0].equalsIgnoreCase("chimeduration")) {
					this.chimeDuration = Integer.parseInt(nameAndValue[1]);
				}
				else if (nameAndValue[0].equalsIgnoreCase("motionmap")) {
					this.motionMap = nameAndValue[1];
				}
				else if (nameAndValue[0].equalsIgnoreCase("video_motion")) {
					this.videoMotion = Integer.parseInt(nameAndValue[1]);
				}
				else if (nameAndValue[0].equalsIgnoreCase("video_sensitivity")) {
					this.videoSensitivity = Integer.parseInt(nameAndValue[1]);
				}
				else if (nameAndValue[0].equalsIgnoreCase("video_area")) {
					this.videoArea = nameAndValue[1];
				}
				else if (nameAndValue[0].equalsIgnoreCase("wdrmode")) {
					this.wdrMode = Integer.parseInt(nameAndValue[1]);
				}
				else if (nameAndValue[0].equalsIgnoreCase("speaker_volume")) {
					this.speakerVolume = Integer.parseInt(nameAndValue[1]);
				}
				else if (nameAndValue[0].equalsIgnoreCase("pir1_params")) {
					this.pir1Params = Long.parseLong(nameAndValue[1]);
				}
				else if (nameAndValue[0].equalsIgnoreCase("pir2_params")) {
					this.pir2Params = Long.parseLong(nameAndValue[1]);
				}

				// This runs after every item, so until an explicit value appears it follows the
				// profile seen so far. For an RMWU code, "profile:0,bitrate:300000" sets FHD and
				// 409600 after the first item. The second item then sets bitrate to 300000, which
				// stays because its flag is now set, while resolution is recomputed as FHD.
				if (f_setResolution == false) {
					if (productCode.startsWith("RMBU") || productCode.startsWith("DCMU")) {
						switch (this.profile) {
						case 0:
							this.resolution = "HD";
							break;
						case 1:
						case 2:
							this.resolution = "VGA";
							break;
						// A profile outside 0 to 2 leaves the current value.
						default:
						}
					}
					else if (productCode.startsWith("RMWU")) {
						switch (this.profile) {
						case 0:
							this.resolution = "FHD";
							break;
						case 1:
							this.resolution = "HD";
							break;
						case 2:
							this.resolution = "VGA";
							break;
						default:
						}
					}
				}
				// RMWU bitrates run higher than RMBU and DCMU for the same profile: profile 0
				// gives 409600 against 204800.
				if (f_setBitrate == false) {
					if (productCode.startsWith("RMBU") || productCode.startsWith("DCMU")) {
						switch (this.profile) {
						case 0:
							this.bitrate = 204800;		// 200Kbps
							break;
						case 1:
							this.bitrate = 153600;		// 150Kbps
							break;
						case 2:
							this.bitrate = 102400;		// 100Kbps
							break;
						default:
						}
					}
					else if (productCode.startsWith("RMWU")) {
						switch (this.profile) {
						case 0:
							this.bitrate = 409600;		// (400 * 1024)
							break;
						case 1:
							this.bitrate = 204800;		// (200 * 1024)
							break;
						case 2:
							this.bitrate = 153600;		// (150 * 1024)
							break;
						default:
						}
					}
				}

				// Decimation is reset to 3 for these families as long as no explicit value has
				// been read yet; other product codes keep whatever was set.
				if (f_setDecimation == false) {
					if (productCode.startsWith("RMBU") || productCode.startsWith("DCMU") || productCode.startsWith("RMWU")) {
						this.decimation = 3;
					}
				}
			}
			// Always true once the loop finishes.
			return true;
		}

		public boolean parseConfig(
				String config
				)
		{
			// productCode must be non-null, or startsWith throws NullPointerException. The parser
			// is chosen only by the DC2U prefix.
			if (productCode.startsWith("DC2U")) {
				return parseJson(config);
			}
			else {
				return parseLegacy(config);
			}
		}

		public String toConfigString(
				String productCode
				)
		{
			// Uses the productCode argument, not the field, to pick the format. A code matching no
			// family yields an empty string.
			if (productCode.startsWith("RMBU") || productCode.startsWith("DCMU")) {
				return "detect:" + Integer.toString(detect) + ",alert:" + Integer.toString(alert)
						+ ",sensor:" + Integer.toString(sensor) + ",profile:" + Integer.toString(profile)
						+ ",resolution:" + resolution + ",bitrate:" + Integer.toString(bitrate)
						+ ",decimation:" + Integer.toString(decimation) + ",mode:" + Integer.toString(mode)
						+ ",debug:" + Integer.toString(debug) + ",threshold:" + Integer.toString(threshold)
						+ ",duration:" + Integer.toString(duration) + ",nightmode:" + Integer.toString(nightMode)
						+ ",nightlx:" + Integer.toString(nightLx);
			}
			else if (productCode.startsWith("RMBL")) {
				// %04d pads to four digits, so a nightStart of 700 is written as 0700. RMBL output
				// carries no resolution, bitrate or decimation.
				return "detect:" + Integer.toString(detect) + ",alert:" + Integer.toString(alert)
						+ ",sensor:" + Integer.toString(sensor) + ",sensornight:" + Integer.toString(sensorNight)
						+ ",nightstart:" + String.format("%04d", nightStart) + ",nightend:" + String.format("%04d", nightEnd)
						+ ",profile:" + Integer.toString(profile) + ",mode:" + Integer.toString(mode)
						+ ",debug:" + Integer.toString(debug) + ",nightmode:" + Integer.toString(nightMode)
						+ ",nightlevel:" + Integer.toString(nightLevel) + ",chime:" + Integer.toString(chime)
						+ ",chimeduration:" + Integer.toString(chimeDuration) + ",motionmap:" + motionMap
						+ ",wdrmode:" + Integer.toString(wdrMode);
			}
			else if (productCode.startsWith("RMWU")) {
				// The same keys as RMBU and DCMU, plus the chime settings.
				return "detect:" + Integer.toString(detect) + ",alert:" + Integer.toString(alert)
						+ ",sensor:" + Integer.toString(sensor) + ",profile:" + Integer.toString(profile)
						+ ",resolution:" + resolution + ",bitrate:" + Integer.toString(bitrate)
						+ ",decimation:" + Integer.toString(decimation) + ",mode:" + Integer.toString(mode)
						+ ",debug:" + Integer.toString(debug) + ",threshold:" + Integer.toString(threshold)
						+ ",duration:" + Integer.toString(duration) + ",nightmode:" + Integer.toString(nightMode)
						+ ",nightlx:" + Integer.toString(nightLx) + ",chime:" + Integer.toString(chime)
						+ ",chimetype:" + Integer.toString(chimeType)
						+ ",chimeduration:" + Integer.toString(chimeDuration);
			}
			else if (productCode.startsWith("DC2U")) {
				JSONObject jsonObj = new JSONObject();
				try {
					// Numbers are stored as JSON strings, matching parseJson, which reads them
					// with getString and then parses them.
					jsonObj.put("detect", Integer.toString(detect));
					jsonObj.put("mode", Integer.toString(mode));
					jsonObj.put("profile", Integer.toString(profile));
					jsonObj.put("pir1_params", Long.toString(pir1Params));
					jsonObj.put("pir2_params", Long.toString(pir2Params));
					jsonObj.put("nightmode", Integer.toString(nightMode));
					jsonObj.put("nightlx", Integer.toString(nightLx));
					jsonObj.put("debug", Integer.toString(debug));
					jsonObj.put("speaker_volume", Integer.toString(speakerVolume));
					jsonObj.put("video_motion", Integer.toString(videoMotion));
					jsonObj.put("video_sensitivity", Integer.toString(videoSensitivity));
					// videoArea is parsed as JSON array text. A JSONException from this step or
					// from any put is printed, and the object built so far is still returned.
					jsonObj.put("video_area", new JSONArray(videoArea));
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
				return jsonObj.toString();
			}
			else {
				return "";
			}
		}
	}

	public static String yesNo(
			boolean yesno
			)
	{
		return (yesno ? "Y" : "N");
	}

	/**
	 * The inverse of parseProfile: 2 gives "frequent", while 1 and any unknown id give "off".
	 */
	public static String profileName(
			int profile
			)
	{
		String ret = "off";
		if (profile == CameraInfo.PROFILE_FREQUENT) {
			ret = "frequent";
		}
		else if (profile == CameraInfo.PROFILE_STANDARD) {
			ret = "standard";
		}
		else if (profile == CameraInfo.PROFILE_LIGHT) {
			ret = "light";
		}
		return ret;
	}

	/**
	 * Compares dot-separated numeric parts from left to right. "1.3" is newer than "1.2.3" because
	 * 3 > 2 at the second part. "1.2.1" is newer than "1.2" because of its extra part, and "1.2"
	 * is not newer than "1.2.1". Equal, null or empty versions give false, and a non-numeric part
	 * throws NumberFormatException.
	 */
	public boolean isNewerFirmware()
	{
		if (currentVersion == null || currentVersion.equals("")) {
			return false;
		}
		if (newVersion == null || newVersion.equals("")) {
			return false;
		}

		String[] oldVer = currentVersion.split("\\.");
		String[] newVer = newVersion.split("\\.");

		for (int i = 0; i < oldVer.length; i++) {
			int oldParts = Integer.parseInt(oldVer[i]);

			if (newVer.length <= i) {
				return false;
			}

			int newParts = Integer.parseInt(newVer[i]);
			if (newParts > oldParts) {
				return true;
			}
			else if (newParts < oldParts) {
				return false;
			}
		}
		if (oldVer.length < newVer.length) {
			return true;
		}
		return false;
	}

	/**
	 * A null or non-numeric retryText makes parseInt throw NumberFormatException, which is caught
	 * so the method returns 0.
	 */
	public int getRetryCount()
	{
		int ret;
		try {
			ret = Integer.parseInt(retryText);
		}
		catch (NumberFormatException e) {
			e.printStackTrace();
			ret = 0;
		}
		return ret;
	}

	/**
	 * A case-insensitive reverse of profileName. Any other text, including the empty default,
	 * gives PROFILE_OFF.
	 */
	public int parseProfile()
	{
		int enRet = CameraInfo.PROFILE_OFF;
		if (profileName.equalsIgnoreCase("frequent")) {
			enRet = CameraInfo.PROFILE_FREQUENT;
		}
		else if (profileName.equalsIgnoreCase("standard")) {
			enRet = CameraInfo.PROFILE_STANDARD;
		}
		else if (profileName.equalsIgnoreCase("light")) {
			enRet = CameraInfo.PROFILE_LIGHT;
		}
		return enRet;
	}

	/**
	 * Uses the same fallback as getRetryCount: strengthText that does not parse yields 0.
	 */
	public int getStrength()
	{
		int ret;
		try {
			ret = Integer.parseInt(strengthText);
		}
		catch (NumberFormatException e) {
			e.printStackTrace();
			ret = 0;
		}
		return ret;
	}

	public boolean isEnabled()
	{
		// Only "Y" or "y" counts as enabled.
		return enabled.equalsIgnoreCase("Y");
	}

	public boolean hasGroup()
	{
		// The literal "empty", in any case, counts as no group, just like null or an empty string.
		return (this.group != null && !this.group.isEmpty() && !this.group.equalsIgnoreCase("empty"));
	}

	/**
	 * Passes deviceModel to the config parsers. Both return true whenever they return, so the
	 * result is false only for a null deviceModel, and any exception that escapes a parser
	 * propagates.
	 */
	public boolean isModelSupported()
	{
		if (deviceModel == null) {
			return false;
		}
		return settings.parseConfig(deviceModel);
	}
}
