/*
 * Blocking socket helpers: one read loops until a byte count is filled, and one connect applies a
 * single 5-second limit to both connecting and later reads.
 */
package com.torlavio.remobell.rtspUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class NetUtils {

	/**
	 * Returns the bytes read, which falls below length only if the stream ended first; a length of
	 * 0 returns 0.
	 */
	public static int readFully(InputStream in, byte[] buffer, int offset, int length) throws IOException {
		int n = 0;
		int count;
		do {
			count = in.read(buffer, offset + n, length - n);
			if (count > 0)
				n += count;
		} while (count >= 0 && n < length);
		return n;
	}

	public static Socket connectSocket(final int dstPort, final String dstName) {
		final int timeout = 5000;

		MyLog.log("NetUtils", "createSocketAndConnect(dstName=" + dstName + ", dstPort=" + dstPort + ", timeout=" + timeout + ")");

		final Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(dstName, dstPort), timeout);
			// Linger is turned off, so the 1-second value is ignored.
			socket.setSoLinger(false, 1);
			socket.setSoTimeout(timeout);
		} catch (IOException ex) {
			// rethrown unchecked, the method declares no exceptions
			throw sneakyThrow(ex);
		}
		return socket;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
