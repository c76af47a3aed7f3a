package com.torlavio.openApi;

import java.io.Serializable;

/**
 * Only fieldH and fieldK start as "". The other fields are null until assigned.
 */
public class StreamUrlInfo implements Serializable {
	public String fieldC;
	public String fieldD;
	public String fieldE;
	public String fieldF;
	public String fieldG;
	public String fieldH = "";
	public String fieldI;
	public String fieldJ;
	public String fieldK = "";
}
