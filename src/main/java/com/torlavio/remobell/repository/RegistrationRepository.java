/*
 * Confirms a device registration made from the app. Both methods post a serialized
 * AppRegistrationRequest to the same endpoint, with the caller's session and the same tag. They
 * differ only in how a "success" body is mapped: to ResRegCamApp for a camera or to ResRegChimeApp
 * for a chime. Callers must pick the method that matches the device, since Gson ignores fields the
 * chosen class lacks rather than failing.
 */
package com.torlavio.remobell.repository;

import LogUtil.DebugLog;

import app.build.AppLog;
import app.service.ServiceHandler;

import com.google.gson.Gson;
import com.torlavio.remobell.api.RegistrationApi;
import com.torlavio.remobell.http.ResultApi;
import com.torlavio.remobell.model.ResRegCamApp;
import com.torlavio.remobell.model.ResRegChimeApp;

import api.model.AppRegistrationRequest;

import kotlin.text.Charsets;

public final class RegistrationRepository {
	public final RegistrationApi registrationApi = new RegistrationApi();

	public final ResultApi reqConfirmCamRegApp(String sessionId, AppRegistrationRequest reqRegAppJson) throws java.io.IOException {
		AppLog.log("RegistrationApi", "reqConfirmCamRegApp()");
		// Sets the shared static unknownHostFlag before the request. It is not cleared here, so it
		// stays true for later ServiceHandler calls until other code resets it.
		ServiceHandler.unknownHostFlag.set(true);
		Gson gson = RegistrationApi.gson;
		String body = gson.toJson(reqRegAppJson);
		ResultApi result = ServiceHandler.request(DebugLog.concat(new StringBuilder(), this.registrationApi.baseUrl, "camInfo/confirmRegFromApp.json"), "CCTV_WAS_CONFIRMREG_APP", sessionId, null, body);
		if (result.getResult().equals("success")) {
			String responseData = new String(result.getData(), Charsets.UTF_8);
			ResRegCamApp resRegCamAppInfo = gson.fromJson(responseData, ResRegCamApp.class);
			result.resData = resRegCamAppInfo;
			AppLog.log("RegistrationApi", "responseData: ".concat(responseData));
		}
		return result;
	}

	public final ResultApi reqConfirmChimeRegApp(String sessionId, AppRegistrationRequest reqRegAppJson) throws java.io.IOException {
		AppLog.log("RegistrationApi", "reqConfirmChimeRegApp()");
		// Same flag step as in reqConfirmCamRegApp; change both methods together.
		ServiceHandler.unknownHostFlag.set(true);
		Gson gson = RegistrationApi.gson;
		String body = gson.toJson(reqRegAppJson);
		ResultApi result = ServiceHandler.request(DebugLog.concat(new StringBuilder(), this.registrationApi.baseUrl, "camInfo/confirmRegFromApp.json"), "CCTV_WAS_CONFIRMREG_APP", sessionId, null, body);
		if (result.getResult().equals("success")) {
			String responseData = new String(result.getData(), Charsets.UTF_8);
			ResRegChimeApp resRegChimeAppInfo = gson.fromJson(responseData, ResRegChimeApp.class);
			result.resData = resRegChimeAppInfo;
			AppLog.log("RegistrationApi", "responseData: ".concat(responseData));
		}
		return result;
	}
}
