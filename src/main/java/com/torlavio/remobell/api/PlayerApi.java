/*
 * Holds only a base URL, built once at construction from AppContextHolder's server URL plus
 * "/inf/".
 */
package com.torlavio.remobell.api;

import com.torlavio.remobell.MyApplication;

import app.build.AppContextHolder;

import util.LogBuilder;

public final class PlayerApi
{
	public final String baseUrl;

	public PlayerApi()
	{
		MyApplication application = MyApplication.instance;
		baseUrl = LogBuilder.buildUrl(AppContextHolder.getInstance().getServerUrl(), "/inf/");
	}
}
