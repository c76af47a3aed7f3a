package com.torlavio.openApi;

/**
 * Plain holder. All three fields are null until assigned.
 */
public class FWUpdateStatusInfo {
	public String value1;
	public String value2;
	public String value3;
}
