/*
 * Posts chime requests to the ChimeApi base URL through ServiceHandler with an empty session,
 * serializing bodies with ChimeApi.gson. On "success" it fills resData with the decoded response.
 */
package com.torlavio.remobell.repository;

import LogUtil.DebugLog;

import app.build.AppLog;
import app.service.ServiceHandler;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torlavio.remobell.api.ChimeApi;
import com.torlavio.remobell.http.ResultApi;

import api.model.ReqGetChimeAttr;
import api.model.SetChimeMappingRequest;

import kotlin.text.Charsets;

public final class ChimeRepository {
	public final ChimeApi chimeApi = new ChimeApi();

	public final ResultApi setChimeMapping(SetChimeMappingRequest reqSetChimeMapping) throws java.io.IOException {
		AppLog.log("ChimeApi", "reqSetChimeMapping");
		String body = ChimeApi.gson.toJson(reqSetChimeMapping);
		ResultApi result = ServiceHandler.request(DebugLog.concat(new StringBuilder(), this.chimeApi.baseUrl, "chimeInfo/setChimeMapping.json"), "CCTV_WAS_SET_CHIME_MAPPING", "", null, body);
		// Here resData holds the UTF-8 text as a plain String, and no JSON parsing is done.
		if (result.getResult().equals("success")) {
			String responseData = new String(result.getData(), Charsets.UTF_8);
			result.resData = responseData;
			AppLog.log("ChimeApi", "responseData: ".concat(responseData));
		}
		return result;
	}

	public final ResultApi getChimeSettingAttrs(ReqGetChimeAttr reqGetChimeAttr) throws java.io.IOException {
		AppLog.log("ChimeApi", "reqGetChimeSettingAttr()");
		String body = ChimeApi.gson.toJson(reqGetChimeAttr);
		ResultApi result = ServiceHandler.request(DebugLog.concat(new StringBuilder(), this.chimeApi.baseUrl, "chimeInfo/getChimeAttrs.json"), "CCTV_WAS_GET_CHIME_ATTRS", "", null, body);
		if (result.getResult().equals("success")) {
			// The body must parse as a JSON object. Malformed text makes JsonParser throw, and
			// valid JSON that is not an object, such as an array or a bare number, reaches the
			// IllegalStateException below. So after success this method only ever sets resData to
			// a JsonObject.
			JsonElement element = JsonParser.parseString(new String(result.getData(), Charsets.UTF_8));
			if (!(element instanceof JsonObject)) {
				throw new IllegalStateException("Not a JSON Object: " + element);
			}
			JsonObject jsonObject = (JsonObject) element;
			result.resData = jsonObject;
			AppLog.log("ChimeApi", "resJsonObjectData: " + jsonObject);
		}
		return result;
	}
}
