package com.torlavio.openApi;

import java.io.Serializable;

/**
 * The stream the server gives for a live view (strm/getstreamurl). Only sdp and twoWayUrl start
 * as "". The other fields are null until assigned.
 */
public class StreamUrlInfo implements Serializable {
	public String url;
	public String ctsIp;
	public String ctsPort;
	public String csid;
	public String vsid;
	public String sdp = "";
	public String pps;
	public String sps;
	public String twoWayUrl = "";
}
