package app.support;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;
import android.view.Surface;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import messaging.ProtobufEncoderRegistry;

import build.CameraExecutors;
import app.build.DebugFlags;
import notification.MessageDispatcher;
import app.notification.MessageHandler;
import notification.MessageSubscriber;

import camera.SurfaceProvider;
import camera.SurfaceRequest;

import codec.DecoderScoreProvider;
import codec.ValueSupplier;

import com.google.android.exoplayer2.analytics.DefaultPlaybackSessionManager;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.b0_2;
import com.google.firebase.crashlytics.internal.model.c1_2;
import com.google.firebase.crashlytics.internal.model.h0_2;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.model.w0_2;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;
import components.Qualified;

import crash.FailureListener;
import crash.JsonObjectParser;

import encoding.ProtobufEncoderConfig;

import entries.EntryWrapper;

import function.Function;

import futures.FutureTransform;

import metrics.ClientMetrics;

import platform.Platform;

import render.SurfaceResultListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.Set;

import text.CapturePipeline;
import text.CaptureResultCheck;

import transport.Transformer;

import util.Casts;

/**
 * Each interface method switches on kind, so one instance acts as only one callback; kinds a
 * method does not list take its default branch.
 */
final public class MultiHandler
implements
	JsonObjectParser,
	Continuation,
	Transformer,
	ComponentFactory,
	DecoderScoreProvider,
	SurfaceProvider,
	ActivityResultCallback,
	FutureTransform,
	Function,
	com.google.android.material.tabs.f,
	ValueSupplier,
	FailureListener,
	CaptureResultCheck {

	/**
	 * Fixed at construction, so an instance takes the same branch on every call.
	 */
	public final int  kind;
	public MultiHandler( int kind )
	{
		this.kind = kind;
	}

	@Override
	public boolean                                                                               test  ( TotalCaptureResult result                                ) { return    CapturePipeline.isResultReady( result, false );          }
	@Override
	public Object                                                                                apply ( Object               o                                   ) {
		switch ( kind ) {
			case 26:
				Boolean b = Boolean.TRUE;
				return b;

			case 27:
				TotalCaptureResult result = (TotalCaptureResult) o;
				return null;

			case 18:
				CrashlyticsReport crashlyticsReport = (CrashlyticsReport) o;
				// The report is encoded as JSON text, then returned as its UTF-8 bytes.
				return CrashlyticsReportJsonTransform.a.encode( crashlyticsReport ).getBytes( Charset.forName( "UTF-8" ) );

			case 22:
				Casts.verify(o);
				throw null;
			case 25:
				Map.Entry entry = (Map.Entry) o;
				return new EntryWrapper(entry);
			case  4:
				ClientMetrics clientMetrics = (ClientMetrics) o;
				// Whatever the encoder writes before an IOException is still returned, possibly an
				// empty array.
				ProtobufEncoderConfig encoderConfig = ProtobufEncoderRegistry.encoderConfig;
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				try {
					encoderConfig.encode(clientMetrics, out);
				} catch (IOException ignored) {
				}
				return out.toByteArray();
			default:
				// Any other kind needs a List and answers whether it holds Boolean.TRUE; an empty
				// list gives false, and a non-List throws ClassCastException.
				return ((List) o).contains(Boolean.TRUE);
		}
	}

	public int                                                                           compareDecoders   ( Object o ) {
		MediaCodecInfo info = (MediaCodecInfo) o;
		switch( kind ) {
			case  5:
				String name = info.name;
				// Software decoders first; before API 26 the MTK raw audio decoder goes last.
				return               (
					name.startsWith( "OMX.google"     ) ||
					name.startsWith( "c2.android"     )
				) ? 1 :
					(
						Platform.SDK_INT < 26 && name.equals( "OMX.MTK.AUDIO.DECODER.RAW" )
					) ? -1 : 0;

			default:
				// Here only the "OMX.google" prefix scores 1; "c2.android" names score 0, and no
				// decoder scores -1.
				return info.name.startsWith( "OMX.google" ) ? 1 : 0;
		}
	}

	@Override
	public void                    onFailure          ( Exception                     e     ) {}
	@Override
	public void                    onSurfaceRequested ( SurfaceRequest o ) {
		// The buffer size must match the requested resolution, or frames are produced at the
		// default size.
		SurfaceTexture texture = new SurfaceTexture(0);
		texture.setDefaultBufferSize(o.resolution.getWidth(), o.resolution.getHeight());
		// Detach so the texture is not tied to the GL context of this thread; a consumer can
		// attach it to its own context later.
		texture.detachFromGLContext();
		Surface surface = new Surface(texture);
		o.provideSurface(surface, CameraExecutors.defaultExecutor(), new SurfaceResultListener(surface, 0, texture));
	}

	@Override
	public Object newInstance          (     ComponentContainer container ) {
		// Unlisted kinds create the transport components; kind 3 creates the messaging components
		// and kind 8 a dispatcher.
		switch( kind ) {default:
			return TransportRegistrar.a(container);
			case 3:
				return FirebaseMessagingRegistrar.a(container);
			case 8:
				// The dispatcher gets every unqualified MessageSubscriber binding in the
				// container.
				Set subscribers = container
					.setOf(Qualified.unqualified(
						MessageSubscriber.class
					));
				// Read the shared handler again under the lock, so two threads racing here still
				// create only one MessageHandler.
				MessageHandler handler = MessageHandler.instance;
				if (handler == null) {
					synchronized (MessageHandler.class) {
						handler = MessageHandler.instance;
						if (handler == null) {
							handler = new MessageHandler(0);
							MessageHandler.instance = handler;
						}
					}
				}
				return new MessageDispatcher(
					subscribers, handler
				);
		}
	}

	@Override
	public void                    onActivityResult   ( Object                        o      ) {
		ActivityResult result = (ActivityResult) o;
		// Every branch only logs, and only when DebugFlags.enabled is set; unlisted values are
		// ignored.
		switch ( kind ) {default:
			if (result.S == Activity.RESULT_OK) {
				if (DebugFlags.enabled) Log.e("::ShopFragment::", "resultLauncherForInfoDetail => RESULT_OK");
			}
			return;

			case  9:
				switch (result.S) {
					case Activity.RESULT_OK : if (DebugFlags.enabled) Log.e("::HomeFragment::", "resultLauncherForActivity => RESULT_OK");                       break;
					case 100                : if (DebugFlags.enabled) Log.e("::HomeFragment::", "resultLauncherForActivity => RESULT_EVENT_HISTORY");             break;
					case 200                : if (DebugFlags.enabled) Log.e("::HomeFragment::", "resultLauncherForActivity => RESULT_LIVE_VIEW");                 break;
					case 1000               : if (DebugFlags.enabled) Log.e("::HomeFragment::", "resultLauncherForActivity => RESULT_SELECT_MODEL_LAUNCHER");     break;
					case 300                : if (DebugFlags.enabled) Log.e("::HomeFragment::", "resultLauncherForActivity => RESULT_SETTINGS");                   break;
					case 301                : if (DebugFlags.enabled) Log.e("::HomeFragment::", "resultLauncherForActivity => RESULT_CHIME_SETTINGS");             break;
				}
				return;

			case 15:
				if (result.S == Activity.RESULT_OK) {
					if (DebugFlags.enabled) Log.e("::InformationFragment::", "resultLauncherForInfoDetail => RESULT_OK");
				}
				return;

			case 16:
				switch (result.S) {
					case 200:
						if (DebugFlags.enabled) Log.e("::MainActivity::", "resultLauncherForActivity => RESULT_MAIN_LIVE_VIEW_LAUNCHER");
						break;
				}
				return;
			case 17:
				if (result.S == Activity.RESULT_OK) {
					Intent data = result.T;
					// A missing Intent logs "null", and a missing extra reads as false.
					String message = "[resultLauncherForSignUp] signUpResult: " + (
						data == null
							? null
							: Boolean.valueOf(data.getBooleanExtra("sign_up_result", false))
					);
					if (DebugFlags.enabled) Log.e("::StartActivity::", message);
				}
				return;
		}
	}

	public Object                  parseJson          ( JsonReader             jsonReader ) throws IOException {
		// Each case reads one JSON object; unknown names are skipped so extra fields do not break
		// parsing.
		switch ( kind ) {default:
			return
				CrashlyticsReportJsonTransform.a(jsonReader);
			case 10:
				b0_2 builder = new b0_2();
				jsonReader.beginObject();
				while (jsonReader.hasNext()) {
					String n = jsonReader.nextName();
					String value;
					switch (n) {
						case "libraryName":
							value = jsonReader.nextString();
							if (value == null) {
								throw new NullPointerException("Null libraryName");
							}
							builder.b = value;
							continue;
						case "buildId":
							value = jsonReader.nextString();
							if (value == null) {
								throw new NullPointerException("Null buildId");
							}
							builder.c = value;
							continue;
						case "arch":
							value = jsonReader.nextString();
							if (value == null) {
								throw new NullPointerException("Null arch");
							}
							builder.a = value;
							continue;
						default:
							jsonReader.skipValue();
							continue;
					}
				}
				jsonReader.endObject();
				return builder.a();

			case 12:
				c1_2 threadBuilder = new c1_2();
				jsonReader.beginObject();
				while( jsonReader.hasNext() ) {
					String name = jsonReader.nextName();
					String value;
					switch( name ) {
						default: jsonReader.skipValue(); break;
						case  "name":
							value = jsonReader.nextString();
							if ( value == null ) throw new NullPointerException( "Null name" );
							threadBuilder.a = value;
							break;
						case  "importance":
							threadBuilder.b = jsonReader.nextInt(
							);
							break;
						case  "frames":
							threadBuilder.c = CrashlyticsReportJsonTransform.d(
								jsonReader, new MultiHandler( 14 )
							);
							break;
					};
				};
				jsonReader.endObject();
				return threadBuilder.a();

			case 11:
				h0_2 set = new h0_2();
				jsonReader.beginObject();
				while( jsonReader.hasNext() ) {
					String     name = jsonReader.nextName();
					byte[]       contents;
					String       filename;
					switch( name ) {
						default: jsonReader.skipValue(); break;
						case  "filename":
							filename = jsonReader.nextString();
							if ( filename == null ) throw new NullPointerException( "Null filename" );
							set.a = filename;
							break;
						case  "contents":
							// Flag 2 is Base64.NO_WRAP; the text is decoded without expecting line
							// breaks.
							contents = Base64.decode(
								jsonReader.nextString(), 2
							);
							if ( contents == null ) throw new NullPointerException( "Null contents" );
							set.b = contents;
							break;
					};
				};
				jsonReader.endObject();
				return set.a();

			case 13:
				w0_2 build = new w0_2();
				jsonReader.beginObject();
				while (jsonReader.hasNext()) {
					String name = jsonReader.nextName();
					String str;
					switch (name) {
						case "name":
							str = jsonReader.nextString();
							if (str == null) {
								throw new NullPointerException("Null name");
							}
							build.c = str;
							continue;
						case "uuid":
							// The uuid is Base64 in the JSON and is stored as its UTF-8 text.
							str = new String(Base64.decode(jsonReader.nextString(), 2), CrashlyticsReport.UTF_8);
							build.d = str;
							continue;
						case "baseAddress":
							build.a = jsonReader.nextLong();
							continue;
						case "size":
							build.b = jsonReader.nextLong();
							continue;
					}
					// Matched names continue the loop, so only unknown names reach skipValue.
					jsonReader.skipValue();
				}
				jsonReader.endObject();
				return build.a();
		}
	}

	@Override
	public Object                  get                ( ) {
		// 12 bytes is a multiple of 3, so the Base64 text is always 16 characters with no padding,
		// URL-safe and without a trailing newline.
		byte[] randomBytes = new byte[12];
		DefaultPlaybackSessionManager.RANDOM.nextBytes(randomBytes);
		return Base64.encodeToString(
			randomBytes,
			Base64.URL_SAFE | Base64.NO_WRAP
		);
	}

	@Override
	public Object                  then                 ( Task               task ) {
		// The task outcome is ignored; the result is always 403.
		return 403;
	}

} // class MultiHandler
