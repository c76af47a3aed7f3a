package com.torlavio.remobell.repository;

import com.torlavio.remobell.api.BannerApi;
import com.torlavio.remobell.api.LiveApi;
import com.torlavio.remobell.http.ResultApi;

import api.model.VodInfoRequest;
import app.service.ServiceHandler;

/**
 * Gives the live view model both its stream and banner clients.
 */
public final class LiveRepository {
	public final LiveApi liveApi = new LiveApi();
	public final BannerApi bannerApi = new BannerApi();

	/**
	 * Asks the camera to start streaming (strm/requestVod.json); LiveViewModel.requestVod posts
	 * the outcome. The body is not parsed.
	 */
	public final ResultApi reqVod(VodInfoRequest vodInfo) throws java.io.IOException {
		return ServiceHandler.request(this.liveApi.baseUrl + "strm/requestVod.json", "WAS_REQ_VOD", "", null,
				LiveApi.gson.toJson(vodInfo));
	}
}
