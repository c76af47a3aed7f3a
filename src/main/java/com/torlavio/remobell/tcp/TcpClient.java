/*
 * Sends and receives whole byte arrays over a Socket assigned to the public socket field from
 * outside, since nothing here connects it. Each direction checks that the socket is open and
 * returns false when it is closed or on an I/O error. socket must be set before any call, or
 * isSocketOpen throws NullPointerException.
 */
package com.torlavio.remobell.tcp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import util.LogBuilder;

import app.build.AppLog;

public final class TcpClient {

	public Socket socket;
	public final int timeoutMillis = 5 * 1000;


	/**
	 * Serializes writes so two requests never interleave on the stream; reads take no lock.
	 */
	public final Object writeLock = new Object();

	public final int getConnectTimeout() {
		return timeoutMillis;
	}

	public final boolean send(byte[] request) {
		return writeBytes(request);
	}

	public final boolean receive(byte[] array) {
		return readFully(array);
	}

	public final boolean isSocketOpen() {
		// isConnected stays true after close, so the isClosed check is needed.
		return !this.socket.isClosed() && this.socket.isConnected();
	}

	public final boolean writeBytes(byte[] request) {
		if (this.isSocketOpen()) {
			synchronized (this.writeLock) {
				DataOutputStream dataOutputStream;
				try {
					dataOutputStream = new DataOutputStream(this.socket.getOutputStream());
				} catch (IOException e) {
					// rethrown unchecked, the method declares no exceptions
					throw sneakyThrow(e);
				}
				try {
					dataOutputStream.write(request);
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
				return true;
			}
		} else {
			return false;
		}
	}


	public final boolean readFully(byte[] array) {
		if (!this.isSocketOpen()) {
			return false;
		} else {
			DataInputStream dataInputStream;
			try {
				dataInputStream = new DataInputStream(this.socket.getInputStream());
			} catch (IOException e) {
				// rethrown unchecked, the method declares no exceptions
				throw sneakyThrow(e);
			}
			int offset = 0;

			// read may return fewer bytes than asked, so offset and remain move by each count: a
			// 20-byte array read as 8 then 12 ends at offset 20. End of stream returns false with
			// the array partly filled, and an empty array returns true at once.
			for (int remain = array.length; remain > 0; ) {
				LogBuilder.logValue(remain, "remain: ", "TcpClient");
				try {
					AppLog.log("TcpClient", "TcpClient::while::try~");
					int len = dataInputStream.read(array, offset, remain);
					AppLog.log("TcpClient", "read1: " + len);

					if (len >= 0) {
						offset += len;
						remain -= len;

						AppLog.log("TcpClient", "read2: " + len);
						AppLog.log("TcpClient", "offset: " + offset);
						AppLog.log("TcpClient", "remain: " + remain);
					} else {
						AppLog.log("TcpClient", "all read complete");
						return false;
					}

				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}

				AppLog.log("TcpClient", "end");

			}

			return true;
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
