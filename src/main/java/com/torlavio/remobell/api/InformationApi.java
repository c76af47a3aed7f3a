/*
 * Builds a base URL from the configured server address at construction. requestRssiLevel
 * serializes a ReqRssiLevelInfo to JSON and posts it with ServiceHandler.sendPost to
 * camInfo/requestRssiLevel.json under that base. When the result type is "success", it decodes the
 * body as UTF-8 JSON into an RssiLevelResponse stored in resData; any other result is returned as
 * sendPost gave it.
 */
package com.torlavio.remobell.api;

import LogUtil.DebugLog;

import com.google.gson.Gson;
import com.torlavio.remobell.MyApplication;
import com.torlavio.remobell.http.ResultApi;
import com.torlavio.remobell.model.ReqRssiLevelInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.Charsets;

import api.model.RssiLevelResponse;

import app.build.AppContextHolder;
import app.build.AppLog;

import app.service.ServiceHandler;

import kotlin.jvm.internal.Intrinsics;

import util.LogBuilder;

public final class InformationApi
{
  public static final Gson gson = new Gson();
  public final String baseUrl;

  public InformationApi()
  {
    MyApplication application = MyApplication.instance;
    baseUrl = LogBuilder.buildUrl(AppContextHolder.getInstance().getServerUrl(), "/inf/");
  }

  public final ResultApi requestRssiLevel(ReqRssiLevelInfo reqRssiLevelJson) throws java.io.IOException
  {
    Intrinsics.checkNotNullParameter(reqRssiLevelJson, "reqRssiLevelJson");

    AppLog.log("InformationApi", "reqRssiLevel()");

    String requestJson = gson.toJson(reqRssiLevelJson);
    AtomicBoolean flag = ServiceHandler.unknownHostFlag;
    ResultApi resultApi = ServiceHandler.sendPost(
      DebugLog.buildPath(new StringBuilder(), baseUrl, "camInfo/requestRssiLevel.json"),
      "CCTV_WAS_CAM_REQUEST_RSSI",
      "",
      null,
      requestJson);

    // equals is called on getType(), so a null type throws NullPointerException; a non-success
    // result skips parsing and resData is not set here.
    if (resultApi.getType().equals("success"))
    {
      byte[] bytes = resultApi.getBytes();
      String responseData = new String(bytes, Charsets.UTF_8);

      RssiLevelResponse resRssiLevelInfo = (RssiLevelResponse) new Gson().fromJson(responseData, RssiLevelResponse.class);
      // Gson yields null for an empty body, and this check turns that into a NullPointerException
      // rather than storing null.
      Intrinsics.checkNotNullExpressionValue(resRssiLevelInfo, "Gson().fromJson(resData,…ssiLevelInfo::class.java)");

      resultApi.resData = resRssiLevelInfo;
      AppLog.log("InformationApi", "responseData: " + responseData);
    }

    return resultApi;
  }
}
