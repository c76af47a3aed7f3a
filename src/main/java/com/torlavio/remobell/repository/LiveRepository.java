package com.torlavio.remobell.repository;

import com.torlavio.remobell.api.BannerApi;
import com.torlavio.remobell.api.LiveApi;

/**
 * Gives the live view model both its stream and banner clients.
 */
public final class LiveRepository {
	public final LiveApi liveApi = new LiveApi();
	public final BannerApi bannerApi = new BannerApi();
}
