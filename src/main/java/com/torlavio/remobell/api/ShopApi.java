/*
 * Holds one shared Gson and, per instance, a base URL made by LogBuilder.buildUrl from
 * AppContextHolder's server URL and "/inf/", fixed at construction.
 */
package com.torlavio.remobell.api;

import com.google.gson.Gson;
import com.torlavio.remobell.MyApplication;

import app.build.AppContextHolder;

import util.LogBuilder;

public final class ShopApi
{
  public static final Gson gson = new Gson();
  public final String baseUrl;

  public ShopApi()
  {
    MyApplication application = MyApplication.instance;
    baseUrl = LogBuilder.buildUrl(AppContextHolder.getInstance().getServerUrl(), "/inf/");
  }
}
