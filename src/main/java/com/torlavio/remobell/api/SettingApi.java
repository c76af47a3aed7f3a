/*
 * Builds a base URL from the configured server address at construction. requestBatteryInfo
 * serializes a ReqBatteryInfo to JSON and posts it with ServiceHandler.sendPost to
 * camInfo/getBatteryInfo.json, passing sessionId as the third argument. When the result type is
 * "success", it decodes the UTF-8 body with the shared Gson into a BatteryInfoResponse stored in
 * resData; any other result returns unchanged.
 */
package com.torlavio.remobell.api;

import LogUtil.DebugLog;

import com.google.gson.Gson;
import com.torlavio.remobell.MyApplication;
import com.torlavio.remobell.http.ResultApi;
import com.torlavio.remobell.model.ReqBatteryInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.Charsets;

import api.model.BatteryInfoResponse;

import app.build.AppContextHolder;
import app.build.AppLog;

import app.service.ServiceHandler;

import kotlin.jvm.internal.Intrinsics;

import util.LogBuilder;

public final class SettingApi
{
  public static final Gson gson = new Gson();
  public final String baseUrl;

  public SettingApi()
  {
    MyApplication application = MyApplication.instance;
    baseUrl = LogBuilder.buildUrl(AppContextHolder.getInstance().getServerUrl(), "/inf/");
  }

  public final ResultApi requestBatteryInfo(String sessionId, ReqBatteryInfo reqBatteryInfo) throws java.io.IOException
  {
    // Both arguments are checked before any logging or network work, so a null fails fast with no
    // request sent.
    Intrinsics.checkNotNullParameter(sessionId, "sessionId");
    Intrinsics.checkNotNullParameter(reqBatteryInfo, "reqBatteryInfo");

    AppLog.log("SettingApi", "reqBatteryInfo()");

    String requestJson = gson.toJson(reqBatteryInfo);
    AtomicBoolean flag = ServiceHandler.unknownHostFlag;
    ResultApi resultApi = ServiceHandler.sendPost(
      DebugLog.buildPath(new StringBuilder(), baseUrl, "camInfo/getBatteryInfo.json"),
      "CCTV_WAS_REQ_BATTERY_INFO",
      sessionId,
      null,
      requestJson);

    // A non-success type skips decoding entirely; a null type would throw here because equals is
    // called on it.
    if (resultApi.getType().equals("success"))
    {
      byte[] bytes = resultApi.getBytes();
      String responseData = new String(bytes, Charsets.UTF_8);

      BatteryInfoResponse resBatteryInfo = (BatteryInfoResponse) gson.fromJson(responseData, BatteryInfoResponse.class);
      // An empty body makes Gson return null, which this check rejects with an exception instead
      // of storing it.
      Intrinsics.checkNotNullExpressionValue(resBatteryInfo, "resBatteryInfo");

      resultApi.resData = resBatteryInfo;
      AppLog.log("SettingApi", "responseData: " + responseData);
    }

    return resultApi;
  }
}
