/*
 * Keeps a shared Gson and a per-instance base URL built once from AppContextHolder's server URL
 * plus "/inf/", so later server changes are not picked up.
 */
package com.torlavio.remobell.api;

import com.google.gson.Gson;
import com.torlavio.remobell.MyApplication;

import app.build.AppContextHolder;

import util.LogBuilder;

public final class ScheduleApi
{
  public static final Gson gson = new Gson();
  public final String baseUrl;

  public ScheduleApi()
  {
    MyApplication application = MyApplication.instance;
    baseUrl = LogBuilder.buildUrl(AppContextHolder.getInstance().getServerUrl(), "/inf/");
  }
}
