/*
 * Sends member-account requests to the AuthApi base URL through ServiceHandler. Each body is the
 * request object serialized with the shared AuthApi.gson, and each method returns the ResultApi.
 */
package com.torlavio.remobell.repository;

import LogUtil.DebugLog;

import android.util.Log;

import app.build.AppLog;
import app.build.DebugFlags;
import app.service.ServiceHandler;

import com.torlavio.remobell.api.AuthApi;
import com.torlavio.remobell.http.ResultApi;

import api.model.MemberDuplicateRequest;
import api.model.ReqSetMemInfo;

import kotlin.text.Charsets;

public final class AuthRepository {
	public final AuthApi authApi = new AuthApi();

	public final ResultApi setMemberInfo(String session, ReqSetMemInfo reqSetMemInfoData) throws java.io.IOException {
		// Logs only when the debug flag is on. The result is returned without reading its body, so
		// resData stays as ServiceHandler left it.
		if (DebugFlags.debugEnabled) {
			Log.e("::AuthApi::", "reqSetMemInfo()");
		}
		String body = AuthApi.gson.toJson(reqSetMemInfoData);
		return ServiceHandler.request(DebugLog.concat(new StringBuilder(), this.authApi.baseUrl, "memInfo/memInfoSet.json"), "CCTV_WAS_MEM_SET", session, null, body);
	}

	public final ResultApi checkDuplicateNickname(MemberDuplicateRequest reqDataJson) throws java.io.IOException {
		AppLog.log("AuthApi", "reqMemDupNMCheck()");
		String body = AuthApi.gson.toJson(reqDataJson);
		// Sent with an empty session string. On "success" the response bytes are decoded as UTF-8
		// and stored as a String in resData; any other result comes back unchanged.
		ResultApi result = ServiceHandler.request(DebugLog.concat(new StringBuilder(), this.authApi.baseUrl, "memInfo/duplicateNicknameCheck.json"), "CCTV_WAS_MEM_DUPCHECH_NM", "", null, body);
		if (result.getResult().equals("success")) {
			String responseData = new String(result.getData(), Charsets.UTF_8);
			result.resData = responseData;
			AppLog.log("AuthApi", "resData: ".concat(responseData));
		}
		return result;
	}
}
