/*
 * Holds one SettingApi client created with the repository and has no methods.
 */
package com.torlavio.remobell.repository;

import com.torlavio.remobell.api.SettingApi;

public final class SettingRepository {
	public final SettingApi settingApi = new SettingApi();
}
