/*
 * Drives one RTSP session to its end on the calling thread and turns the interleaved RTP stream
 * into listener callbacks. execute sends OPTIONS, DESCRIBE, SETUP for each wanted track and PLAY,
 * in that order, through request. request numbers every message with cSeq and attaches the session
 * id once a SETUP reply has set it. parseSdp turns the DESCRIBE body into payload types, control
 * URLs and codec data, and readRtp matches each packet's payload type against those tracks. The
 * stopped flag is shared with the caller, who sets it to end the loop.
 */
package com.torlavio.remobell.rtsp;

import android.util.Base64;

import com.torlavio.remobell.rtsp.parser.RtpParser;
import com.torlavio.remobell.rtsp.parser.VideoRtpParser;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.remobell.rtspUtils.NetUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One RTSP session over TCP with RTP interleaved in it (OPTIONS, DESCRIBE, SETUP per track, PLAY), then the
 * RTP loop: video payloads are put together into NAL units, audio payloads are handed on as they come.
 * Runs on the caller's thread until stopped is set, the socket closes or the server fails a request.
 */
public class RtspClient {

	/**
	 * payloadType is the fourth field of the SDP m= line (-1 when missing) and is what readRtp
	 * matches packets against; controlUrl is the a=control value, or null when the section has
	 * none.
	 */
	public abstract static class Track {
		public int payloadType;
		public String controlUrl;
	}

	/** frameCount holds the codec: 0 H.264, 1 H.265. */
	public static class VideoTrack extends Track {
		/**
		 * Both are sprop-parameter-sets entries decoded from Base64 with a 00 00 00 01 start code
		 * in front; ppsData stays null when only one set is listed, and both stay null without an
		 * fmtp line.
		 */
		public byte[] spsData;
		public byte[] ppsData;
		public int frameCount = 0;
	}

	public static class AudioTrack extends Track {
		/**
		 * codecName is the lower-cased rtpmap encoding name; sampleRate defaults to 8000 and
		 * channelCount to 1 when rtpmap leaves them out.
		 */
		public String codecName;
		public int sampleRate;
		public int channelCount;
		/**
		 * Stays -1 unless audio is set up; then it is 0 when no video was set up, 2 otherwise.
		 */
		public int interleavedChannel = -1;
	}

	public static class SdpInfo {
		public VideoTrack videoTrack;
		public AudioTrack audioTrack;
	}

	/** What the session reports; failures carry the RTSP status code (or 1537 timeout, 1534 cut off). */
	public interface Listener {
		void onRtspConnected(SdpInfo sdpInfo);
		void onVideoFrame(long timestamp, byte[] data, int length);
		void onAudioFrame(long timestamp, byte[] data, int length);
		void onRtspDisconnecting();
		void onRtspDisconnected();
		void onRtspFailed(int code);
	}

	private final Socket socket;
	private final String uri;
	private final AtomicBoolean stopped;
	private final Listener listener;
	private boolean requestVideo = true;
	private boolean requestAudio = true;
	/**
	 * cSeq is incremented before use, so OPTIONS carries CSeq 1; session stays null until a SETUP
	 * reply has a Session header and is then sent with every later request.
	 */
	private int cSeq = 0;
	private String session;

	public RtspClient(Socket socket, String uri, AtomicBoolean stopped, Listener listener) {
		this.socket = socket;
		this.uri = uri;
		this.stopped = stopped;
		this.listener = listener;
	}

	/**
	 * Both flags default to true and are read only by execute, so set them before calling it.
	 */
	public RtspClient requestVideo(boolean request) {
		requestVideo = request;
		return this;
	}

	public RtspClient requestAudio(boolean request) {
		requestAudio = request;
		return this;
	}

	/**
	 * A null from request means a non-200 status that request has already reported through
	 * onRtspFailed, so execute returns with no TEARDOWN and no disconnect callbacks.
	 */
	public void execute() {
		try {
			InputStream in = socket.getInputStream();
			OutputStream out = socket.getOutputStream();
			if (request(in, out, "OPTIONS", uri, null) == null) return;
			Map<String, String> describe = request(in, out, "DESCRIBE", uri, "Accept: application/sdp\r\n");
			if (describe == null) return;
			SdpInfo sdp = parseSdp(describe.get("body"));
			// Track control URLs are resolved against Content-Base when DESCRIBE returns one, else
			// against the request URI.
			String base = describe.containsKey("content-base") ? describe.get("content-base") : uri;
			// Channels go in pairs, RTP on the even one and RTCP on the odd one: video gets 0-1,
			// and audio gets 0-1 without video or 2-3 after it.
			int channel = 0;
			if (requestVideo && sdp.videoTrack != null) {
				if (setup(in, out, base, sdp.videoTrack, channel) == null) return;
				channel += 2;
			} else {
				// Tracks that were not set up are nulled, so readRtp ignores their packets and
				// onRtspConnected reports only the set-up tracks.
				sdp.videoTrack = null;
			}
			if (requestAudio && sdp.audioTrack != null) {
				sdp.audioTrack.interleavedChannel = channel;
				if (setup(in, out, base, sdp.audioTrack, channel) == null) return;
			} else {
				sdp.audioTrack = null;
			}
			if (request(in, out, "PLAY", uri, "Range: npt=0.000-\r\n") == null) return;
			listener.onRtspConnected(sdp);
			// readRtp returns when stopped is set, the socket is closed or a payload ends short;
			// an IOException from it skips TEARDOWN and goes to the catch below.
			readRtp(in, sdp);
			listener.onRtspDisconnecting();
			try {
				request(in, out, "TEARDOWN", uri, null);
			} catch (IOException ignored) {
				// the server may already have closed the connection
			}
			listener.onRtspDisconnected();
		} catch (IOException e) {
			MyLog.log("RtspClient", "RTSP session ended: " + e);
			// When stopped is set, an I/O error counts as a normal end; otherwise a read timeout
			// is reported as 1537 and any other I/O error as 1534.
			if (stopped.get()) {
				listener.onRtspDisconnected();
			} else {
				listener.onRtspFailed(e instanceof java.net.SocketTimeoutException ? 1537 : 1534);
			}
		}
	}

	private Map<String, String> setup(InputStream in, OutputStream out, String base, Track track, int channel) throws IOException {
		String url = track.controlUrl == null ? base
				: track.controlUrl.startsWith("rtsp://") ? track.controlUrl
				: (base.endsWith("/") ? base : base + "/") + track.controlUrl;
		Map<String, String> reply = request(in, out, "SETUP", url,
				"Transport: RTP/AVP/TCP;unicast;interleaved=" + channel + "-" + (channel + 1) + "\r\n");
		if (reply != null && reply.containsKey("session")) {
			// Only the id before any parameter is kept, so "12345678;timeout=60" becomes
			// "12345678".
			session = reply.get("session").split(";")[0].trim();
		}
		return reply;
	}

	/** Sends one request and reads its reply (headers in lower case, the body under "body"); null after a failed status. */
	private Map<String, String> request(InputStream in, OutputStream out, String method, String url, String headers) throws IOException {
		StringBuilder sb = new StringBuilder();
		sb.append(method).append(' ').append(url).append(" RTSP/1.0\r\n");
		sb.append("CSeq: ").append(++cSeq).append("\r\n");
		sb.append("User-Agent: RemoBell\r\n");
		if (session != null) sb.append("Session: ").append(session).append("\r\n");
		if (headers != null) sb.append(headers);
		sb.append("\r\n");
		out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
		out.flush();

		// Blank lines ahead of the status line are skipped; if the stream ends before a status
		// line, the method throws, so execute reports a failure.
		String status = readLine(in);
		while (status != null && status.isEmpty()) status = readLine(in);
		if (status == null) throw new IOException("connection closed");
		Map<String, String> reply = new HashMap<>();
		String line;
		// Header names are lower-cased so lookups ignore case; a repeated name keeps its last
		// value, and lines without a colon are dropped.
		while ((line = readLine(in)) != null && !line.isEmpty()) {
			int colon = line.indexOf(':');
			if (colon > 0) reply.put(line.substring(0, colon).trim().toLowerCase(Locale.US), line.substring(colon + 1).trim());
		}
		// Exactly Content-Length bytes are read as the body, before the status is checked; without
		// that header the body is an empty string.
		int length = reply.containsKey("content-length") ? Integer.parseInt(reply.get("content-length")) : 0;
		byte[] body = new byte[length];
		NetUtils.readFully(in, body, 0, length);
		reply.put("body", new String(body, StandardCharsets.UTF_8));
		String[] parts = status.split(" ");
		// The code is the second space-separated field, so "RTSP/1.0 404 Not Found" gives 404; a
		// status line without a space gives -1, which also counts as a failure.
		int code = parts.length > 1 ? Integer.parseInt(parts[1]) : -1;
		MyLog.log("RtspClient", method + " -> " + status);
		if (code != 200) {
			listener.onRtspFailed(code);
			return null;
		}
		return reply;
	}

	/**
	 * Bytes are read up to LF with every CR dropped, so both CRLF and a bare LF end a line; null
	 * comes back only when the stream ends before the line has any byte.
	 */
	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1) {
			if (c == '\n') break;
			if (c != '\r') line.write(c);
		}
		if (c == -1 && line.size() == 0) return null;
		return line.toString("UTF-8");
	}

	/**
	 * Attributes belong to the latest m= section: a= lines before any m=, or after an m= that is
	 * neither video nor audio, are ignored, and a second video or audio section replaces the
	 * first.
	 */
	static SdpInfo parseSdp(String sdp) {
		SdpInfo info = new SdpInfo();
		Track current = null;
		for (String raw : sdp.split("\n")) {
			String line = raw.trim();
			if (line.startsWith("m=video")) {
				current = info.videoTrack = new VideoTrack();
				current.payloadType = payloadTypeOf(line);
			} else if (line.startsWith("m=audio")) {
				current = info.audioTrack = new AudioTrack();
				current.payloadType = payloadTypeOf(line);
			} else if (line.startsWith("m=")) {
				current = null;
			} else if (current != null && line.startsWith("a=control:")) {
				current.controlUrl = line.substring("a=control:".length());
			} else if (current != null && line.startsWith("a=rtpmap:")) {
				// a=rtpmap:96 H264/90000 or a=rtpmap:97 MPEG4-GENERIC/16000/1
				String[] enc = line.substring(line.indexOf(' ') + 1).split("/");
				// enc[0] is the encoding name; anything but H265, in any case, sets codec 0.
				if (current instanceof VideoTrack) {
					((VideoTrack) current).frameCount = enc[0].equalsIgnoreCase("H265") ? 1 : 0;
				} else {
					AudioTrack audio = (AudioTrack) current;
					audio.codecName = enc[0].toLowerCase(Locale.US);
					audio.sampleRate = enc.length > 1 ? Integer.parseInt(enc[1]) : 8000;
					audio.channelCount = enc.length > 2 ? Integer.parseInt(enc[2]) : 1;
				}
			} else if (current instanceof VideoTrack && line.startsWith("a=fmtp:") && line.contains("sprop-parameter-sets=")) {
				// Only the text up to the next ';' is used: the first comma-separated set becomes
				// SPS, the second (if any) PPS, and any further sets are ignored.
				String sets = line.substring(line.indexOf("sprop-parameter-sets=") + "sprop-parameter-sets=".length()).split(";")[0];
				String[] nals = sets.split(",");
				VideoTrack video = (VideoTrack) current;
				video.spsData = withStartCode(Base64.decode(nals[0], Base64.NO_WRAP));
				if (nals.length > 1) video.ppsData = withStartCode(Base64.decode(nals[1], Base64.NO_WRAP));
			}
		}
		return info;
	}

	/**
	 * "m=video 0 RTP/AVP 96" gives 96; when several formats are listed, only the first one is
	 * used.
	 */
	private static int payloadTypeOf(String mLine) {
		String[] f = mLine.split(" ");
		return f.length > 3 ? Integer.parseInt(f[3].trim()) : -1;
	}

	/**
	 * A new array starts zeroed, so setting byte 3 is enough to make the 00 00 00 01 prefix.
	 */
	private static byte[] withStartCode(byte[] nal) {
		byte[] out = new byte[nal.length + 4];
		out[3] = 1;
		System.arraycopy(nal, 0, out, 4, nal.length);
		return out;
	}

	private void readRtp(InputStream in, SdpInfo sdp) throws IOException {
		VideoRtpParser videoParser = new VideoRtpParser();
		// One buffer is reused for every packet, so audio frames are copied out of it before they
		// are handed on.
		byte[] payload = new byte[65536];
		while (!stopped.get()) {
			RtpParser.RtpHeader header = RtpParser.readPacket(in);
			// A null header ends the loop only once the socket is closed; otherwise reading goes
			// on with the next packet.
			if (header == null) {
				if (socket.isClosed()) return;
				continue;
			}
			if (header.payloadLength < 0) continue;
			// A payload that ends short means the stream has ended, which returns normally;
			// packets whose payload type matches neither track are read and dropped.
			if (NetUtils.readFully(in, payload, 0, header.payloadLength) < header.payloadLength) return;
			if (sdp.videoTrack != null && header.payloadType == sdp.videoTrack.payloadType) {
				byte[] nal = videoParser.depacketize(header.payloadLength, payload);
				// A frame is reported only when depacketize returns a NAL unit; a null result
				// passes nothing on.
				if (nal != null) listener.onVideoFrame(header.timestamp, nal, nal.length);
			} else if (sdp.audioTrack != null && header.payloadType == sdp.audioTrack.payloadType) {
				int offset = 0;
				if ("mpeg4-generic".equals(sdp.audioTrack.codecName) && header.payloadLength > 4) {
					// AU-headers-length in bits, 16 bits per AU header (13 bits size, 3 bits index)
					int headersBits = ((payload[0] & 0xFF) << 8) | (payload[1] & 0xFF);
					// Example: an AU-headers-length of 16 gives an offset of 2 + 2 = 4, which
					// skips the length field and one AU header; other codecs, and payloads of 4
					// bytes or less, keep offset 0.
					offset = 2 + (headersBits + 7) / 8;
				}
				int length = header.payloadLength - offset;
				byte[] frame = new byte[length];
				System.arraycopy(payload, offset, frame, 0, length);
				listener.onAudioFrame(header.timestamp, frame, length);
			}
		}
	}
}
