/*
 * Plain holder for current and latest version text and a forceUpdate string.
 */
package com.torlavio.openApi;

public class FWUpdateStatusInfo {
	public String currentVersion;
	public String latestVersion;
	public String forceUpdate;
}
