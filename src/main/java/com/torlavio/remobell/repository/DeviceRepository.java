/*
 * Groups five API clients (device, setting, information, chime and home), each created with the
 * repository; it has no methods of its own.
 */
package com.torlavio.remobell.repository;

import com.torlavio.remobell.api.ChimeApi;
import com.torlavio.remobell.api.DeviceApi;
import com.torlavio.remobell.api.HomeApi;
import com.torlavio.remobell.api.InformationApi;
import com.torlavio.remobell.api.SettingApi;

public final class DeviceRepository {
	public final DeviceApi deviceApi = new DeviceApi();
	public final SettingApi settingApi = new SettingApi();
	public final InformationApi informationApi = new InformationApi();
	public final ChimeApi chimeApi = new ChimeApi();
	public final HomeApi homeApi = new HomeApi();
}
