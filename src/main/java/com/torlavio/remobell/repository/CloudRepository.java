/*
 * Fetches cloud data from the CloudApi base URL. Each method serializes a request with
 * CloudApi.gson and posts it through ServiceHandler. On "success" it decodes the UTF-8 body and
 * maps it with the same Gson into a typed response stored in resData. Any other result is returned
 * with resData untouched.
 */
package com.torlavio.remobell.repository;

import LogUtil.DebugLog;

import app.build.AppLog;
import app.service.ServiceHandler;

import com.google.gson.Gson;
import com.torlavio.remobell.api.CloudApi;
import com.torlavio.remobell.http.ResultApi;

import api.model.PaidCloudRequest;
import api.model.PaidCloudResponse;
import api.model.WebViewAuthRequest;
import api.model.WebViewAuthResponse;

import kotlin.text.Charsets;

public final class CloudRepository {
	public final CloudApi cloudApi = new CloudApi();

	public final ResultApi getWebViewAuthInfo(WebViewAuthRequest reqMemWebViewGetAuthInfo) throws java.io.IOException {
		AppLog.log("CloudApi", "reqMemWebViewGetAuth()");
		Gson gson = CloudApi.gson;
		String body = gson.toJson(reqMemWebViewGetAuthInfo);
		// Sent with an empty session string, unlike getPaidCloudInfo, which passes the caller's
		// session.
		ResultApi result = ServiceHandler.request(DebugLog.concat(new StringBuilder(), this.cloudApi.baseUrl, "memInfo/requestWebViewSession.json"), "CCTV_WAS_MEM_WEBVIEW_GETAUTH", "", null, body);
		if (result.getResult().equals("success")) {
			String responseData = new String(result.getData(), Charsets.UTF_8);
			WebViewAuthResponse resMemWebViewAuthInfo = gson.fromJson(responseData, WebViewAuthResponse.class);
			result.resData = resMemWebViewAuthInfo;
			AppLog.log("CloudApi", "responseData: ".concat(responseData));
		}
		return result;
	}

	public final ResultApi getPaidCloudInfo(String session, String camId) throws java.io.IOException {
		AppLog.log("CloudApi", "reqCamPaidCloudInfo()");
		// The body is built from camId alone; the session goes to ServiceHandler as its session
		// argument, not into the JSON.
		PaidCloudRequest request = new PaidCloudRequest(camId);
		Gson gson = CloudApi.gson;
		String body = gson.toJson(request);
		ResultApi result = ServiceHandler.request(DebugLog.concat(new StringBuilder(), this.cloudApi.baseUrl, "camInfo/requestPaidCloudCamInfo.json"), "CCTV_WAS_CAM_PAIDCLOUDINFO", session, null, body);
		if (result.getResult().equals("success")) {
			String responseData = new String(result.getData(), Charsets.UTF_8);
			// An empty response body makes Gson return null, so resData can be null even on
			// success.
			PaidCloudResponse resCamPaidCloudInfo = gson.fromJson(responseData, PaidCloudResponse.class);
			result.resData = resCamPaidCloudInfo;
			AppLog.log("CloudApi", "responseData: ".concat(responseData));
		}
		return result;
	}
}
