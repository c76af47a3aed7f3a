/*
 * Holds the state of one RTSP playback: the stream URI, run, pause and per-track enable flags, a
 * fixed 1280 by 720 size, handlers, queues and delegates, with getHostAndPort as its only method.
 * Both Handler fields post to the main thread's looper.
 */
package com.torlavio.remobell.rtsp.widget;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.torlavio.remobell.ui.streaming.MyGLRenderer;
import com.torlavio.remobell.ui.streaming.MyGLSurfaceView;

import app.infodetail.MultiRoleHandler;

import app.render.AudioPlaybackThread;

import render.FrameListener;

import rtsp.tasks.RtspIoThread;

import delegate.TypedDelegate;

import callbacks.ListenerDelegate;

public class RtspSurfaceView {


	public Uri uri;

	public boolean paused;
	public boolean running;

	public boolean videoEnabled = true;
	public boolean audioEnabled = true;

	public final int width = 1280;
	public final int height = 720;
	public int surfaceWidth, surfaceHeight;

	public final Handler mainHandler = new Handler(Looper.getMainLooper());

	public String mimeType = "video/avc";
	public String codecConfig = "";

	public final Handler workerHandler = new Handler(Looper.getMainLooper());

	public MultiRoleHandler statusListener;

	public RtspIoThread rtspThread;

	public FrameListener frameListener;

	public MyGLSurfaceView glSurfaceView;

	public MyGLRenderer glRenderer;

	public AudioPlaybackThread eventListener;

	public final MultiRoleHandler videoQueue = new MultiRoleHandler(60);
	public final MultiRoleHandler audioQueue = new MultiRoleHandler(100);

	public final TypedDelegate typedDelegate = new TypedDelegate(12, this);

	public final ListenerDelegate audioCallback = new ListenerDelegate(1, this);


	/**
	 * Builds the host:port string. Uri.getPort returns -1 when the URI names no port, so a URI
	 * without a port gives its host plus :554, while one with port 8554 keeps 8554.
	 */
	public final String getHostAndPort() {
		int port;
		if (uri.getPort() == -1) {
			// default RTSP port
			port = 554;
		} else {
			port = uri.getPort();
		}
		return uri.getHost() + ":" + port;
	}
}
