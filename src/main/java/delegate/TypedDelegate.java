package delegate;

import LogUtil.DebugLog;

import android.content.ClipData;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.media.Image;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.util.Rational;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.app.h0_2;
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.view.PreviewView;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.s0_2;
import com.google.android.gms.internal.measurement.v0_2;
import com.google.android.gms.internal.mlkit_vision_barcode.zzq;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.internal.a0_2;
import com.google.android.material.internal.z_2;
import com.google.android.material.navigationrail.NavigationRailView;
import com.google.common.graph.AbstractNetwork;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.torlavio.remobell.rtsp.RtspClient$AudioTrack;
import com.torlavio.remobell.rtsp.RtspClient$SdpInfo;
import com.torlavio.remobell.rtsp.RtspClient$VideoTrack;
import com.torlavio.remobell.rtsp.widget.RtspSurfaceView;
import com.torlavio.remobell.ui.streaming.MyGLRenderer;
import com.torlavio.remobell.ui.streaming.MyGLSurfaceView;

import stream.PreviewSurfaceProvider;

import rssi.FetchRssiCoroutine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import text.CaptureSessionImpl;
import text.CaptureSessionOpener;
import text.CameraController;
import text.LogMessageBuilder;

import preview.PreviewImplementation;
import preview.ViewportState;
import preview.TextureViewImplementation;
import preview.SurfaceViewImplementation;
import preview.ImplementationMode;

import camera.CharacteristicsReader;

import util.NullChecks;

import compat.ListenerCompat;
import compat.PayloadHolder;
import compat.InsetsWrapper;
import compat.InsetsTypeMap;
import compat.ViewTags;
import compat.ViewRtlUtil;
import compat.ViewPaddingUtil;

import app.build.AppLog;
import app.build.DebugFlags;

import jvmutil.TagLogger;
import jvmutil.Preconditions;

import surface.ResourceHandle;
import surface.SurfaceRequest;
import surface.SurfaceRequestListener;

import callback.StatefulCallback;
import callback.RequestInfo;

import dispatch.ValueObserver;

import listen.ResultListener;

import observe.Observer;

import executor.MainExecutors;

import feature.PreviewFeature;

import dynamicrange.ProfilesDynamicRange;
import dynamicrange.DynamicRanges;

import content.ContentWrapper;

import consume.ResultConsumer;

import render.FrameData;
import render.VideoDecoderThread;

import app.infodetail.MultiRoleHandler;

import app.barcode2.DetectionResult;

import app.analytics2.AnalyticsEventForwarder;

import app.support.BuilderHelper;

import session.SessionRegistry;

import zip.StringTableEntry;

import encode.JsonValueEncoder;

import rtsp.tasks.RtspViewTask;
import rtsp.tasks.RtspCommandTask;

import messaging.DispatchTask;

/**
 * Serves many callback and wrapper interfaces from one class. kind picks the role and target holds
 * the object each method casts to. A method whose cast does not match the current target throws
 * ClassCastException, so call only the methods that fit how the instance was built. The
 * constructors use 15 for a ContentInfo.Builder, 14 for a quirk, 26 for an InputContentInfo, 13
 * for a StringTableEntry list, 18 for a CollectionInfo and 11 for a ProfilesDynamicRange.
 */
public class TypedDelegate implements FetchRssiCoroutine, ValueObserver, SurfaceRequestListener, Observer, ListenerCompat, z_2, ResultListener, DetectionResult, StatefulCallback {
    public final int kind;
    public Object target;

    public TypedDelegate(int kind) {
        this.kind = kind;
    }

    public TypedDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public TypedDelegate(ClipData clipData, int source) {
        this.kind = 15;
        this.target = BuilderHelper.newContentInfoBuilder(clipData, source);
    }

    public TypedDelegate(ContentWrapper contentWrapper) {
        this.kind = 14;
        this.target = (TorchFlashRequiredFor3aUpdateQuirk) contentWrapper.getExtra(TorchFlashRequiredFor3aUpdateQuirk.class);
    }

    public TypedDelegate(Object inputContentInfo) {
        this.kind = 26;
        this.target = (InputContentInfo) inputContentInfo;
    }

    // Reads the entry table from the file and resolves each entry's name from the string table entry at indexOfName.
    public TypedDelegate(boolean is64Bit, boolean bigEndian, ByteBuffer newImagePropertiesMap, RandomAccessFile fd) throws IOException {
        // The target becomes an ArrayList of StringTableEntry, one per table entry, in file order.
        int contentKind = 13;
        this.kind = contentKind;
        this.target = new ArrayList();
        int ofsEntryCount;
        int ofsNameIndex;
        long ofsListTab;
        int sizeofEntry = 0;
        int entryCount = 0;
        int indexOfName = 0;
        // Header fields sit at fixed offsets: 40/58/60/62 in the 64-bit layout and 32/46/48/50 in
        // the 32-bit one. getShort and getLong use the header buffer's own byte order, so the
        // caller must have set it to match the file. Values above 32767 read as negative.
        if (is64Bit) {
            ofsListTab = newImagePropertiesMap.getLong(40);
            sizeofEntry = newImagePropertiesMap.getShort(58);
            entryCount = newImagePropertiesMap.getShort(60);
            indexOfName = newImagePropertiesMap.getShort(62);
        } else {
            ofsEntryCount = 32;
            ofsListTab = (long) newImagePropertiesMap.getInt(ofsEntryCount);
            ofsEntryCount = 46;
            sizeofEntry = newImagePropertiesMap.getShort(ofsEntryCount);
            ofsEntryCount = 48;
            entryCount = newImagePropertiesMap.getShort(ofsEntryCount);
            ofsNameIndex = 50;
            indexOfName = newImagePropertiesMap.getShort(ofsNameIndex);
        }
        // Table size is entry size times entry count, e.g. 64 bytes × 30 entries = 1920 bytes. A
        // negative product makes allocate throw IllegalArgumentException.
        ofsEntryCount = sizeofEntry * entryCount;
        ByteBuffer map = ByteBuffer.allocate(ofsEntryCount);
        ByteOrder byteOrder;
        if (bigEndian) {
            byteOrder = ByteOrder.BIG_ENDIAN;
        } else {
            byteOrder = ByteOrder.LITTLE_ENDIAN;
        }
        map.order(byteOrder);
        // A single positional read from ofsListTab. If the file ends early, the rest of the buffer
        // stays zero-filled.
        fd.getChannel().read(map, ofsListTab);
        int i = 0;
        while (i < entryCount) {
            // Entry i starts at i × sizeofEntry, e.g. entry 3 of 40-byte entries starts at byte
            // 120.
            int sliceOfs = i * sizeofEntry;
            map.position(sliceOfs);
            ByteBuffer content = map.slice();
            // slice() always comes back big-endian, so the parent's order has to be copied again
            // here.
            content.order(map.order());
            // The limit confines each StringTableEntry to its own entry's bytes.
            content.limit(sizeofEntry);
            ((ArrayList)this.target).add(new StringTableEntry(is64Bit, content));
            i++;
        }
        // indexOfName must be below entryCount, or get throws IndexOutOfBoundsException.
        StringTableEntry nameTable = (StringTableEntry) ((ArrayList)this.target).get(indexOfName);
        contentKind = nameTable.size;
        ByteBuffer byteBuffer = ByteBuffer.allocate(contentKind);
        ByteOrder byteOrder2;
        if (bigEndian) {
            byteOrder2 = ByteOrder.BIG_ENDIAN;
        } else {
            byteOrder2 = ByteOrder.LITTLE_ENDIAN;
        }
        byteBuffer.order(byteOrder2);
        fd.getChannel().read(byteBuffer, nameTable.fileOffset);
        // The read advanced the position to the end, and the name lookups below expect to index
        // from 0.
        byteBuffer.rewind();
        contentKind = 20;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(contentKind);
        // Every entry's name is read from the same string table, so the stream is reset before
        // each one.
        for(StringTableEntry stringTableEntry : (ArrayList<StringTableEntry>)this.target) {
            byteArrayOutputStream.reset();
            int stringOfs = stringTableEntry.nameOffset;
            byteBuffer.position(stringOfs);
            // A name ends at the first zero byte or at the end of the table, so a name without a
            // terminator is cut at the table's limit. A nameOffset past the limit makes position()
            // throw IllegalArgumentException.
            while(byteBuffer.position() < byteBuffer.limit()) {
                byte strByte = byteBuffer.get();
                if (strByte == 0) {
                    break;
                }
                byteArrayOutputStream.write(strByte);
            }
            stringTableEntry.name = byteArrayOutputStream.toString("ASCII");
        }
    }

    /**
     * Builds a non-hierarchical collection info, kind 18.
     */
    public static TypedDelegate obtainCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        return new TypedDelegate(18, (AccessibilityNodeInfo.CollectionInfo) AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode));
    }

    private final void handleError(Throwable error) {
    }

    /**
     * Uses the camera's own profiles only on API 33+ when it reports them; otherwise returns
     * DynamicRanges.DEFAULT.
     */
    public static TypedDelegate fromCharacteristics(CharacteristicsReader cameraCharacteristics) {
        TypedDelegate profilesDynamicRange = null;
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= 33) {
            DynamicRangeProfiles dynamicRangeProfiles = (DynamicRangeProfiles) cameraCharacteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (dynamicRangeProfiles != null) {
                // This check always passes here, because the enclosing branch already requires API
                // 33.
                Preconditions.checkArgument("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.", apiLevel >= 33);
                profilesDynamicRange = new TypedDelegate(11, new ProfilesDynamicRange(dynamicRangeProfiles));
            }
        }
        if (profilesDynamicRange == null) {
            profilesDynamicRange = DynamicRanges.DEFAULT;
        }
        return profilesDynamicRange;
    }

    @Override
    public String getRawValue() {
        return ((zzq) this.target).T;
    }

    /**
     * Empty frames are dropped. Audio is queued only while the view is running, tagged "ar", and
     * carries both the stream timestamp and the arrival wall-clock time.
     */
    public void onAudioFrame(long timestamp, byte[] data, int length) {
        if (length > 0) {
            RtspSurfaceView view = (RtspSurfaceView) this.target;
            if (view.running) {
                MultiRoleHandler multiRoleHandler = view.audioQueue;
                FrameData frameData = new FrameData(data, length, timestamp, System.currentTimeMillis());
                multiRoleHandler.offerFrame(frameData, "ar");
            }
        }
    }

    /**
     * Clears the stale video queue first, so that the SPS/PPS frame queued below is the first
     * thing the decoder reads.
     */
    public void onRtspConnected2(RtspClient$SdpInfo rtspClient$SdpInfo) {
        AppLog.log("RtspSurfaceView", "onRtspConnected()");
        RtspClient$VideoTrack video = rtspClient$SdpInfo.videoTrack;
        byte[] bBufSps;
        byte[] bBufPps;
        if (video != null) {
            ((ArrayBlockingQueue) ((RtspSurfaceView) this.target).videoQueue.target).clear();
            Integer status;
            RtspClient$VideoTrack video_ = rtspClient$SdpInfo.videoTrack;
            if (video_ != null) {
                status = video_.frameCount;
            } else {
                status = null;
            }
            // frameCount 0 selects H.264 and 1 selects HEVC. Any other value or a null leaves
            // mimeType as it was.
            if (status != null && status == 0) {
                ((RtspSurfaceView) this.target).mimeType = "video/avc";
            } else {
                if (status != null && status == 1) {
                    ((RtspSurfaceView) this.target).mimeType = "video/hevc";
                }
            }
            ((RtspSurfaceView) this.target).codecConfig = "audio/mp4a-latm";

            RtspClient$VideoTrack video_2 = rtspClient$SdpInfo.videoTrack;
            int remaining;
            if (video_2 != null) {
                bBufSps = video_2.spsData;
            } else {
                bBufSps = null;
            }

            if (video_2 != null) {
                bBufPps = video_2.ppsData;
            } else {
                bBufPps = null;
            }

            // When either unit is absent, nothing is queued for configuration; this is only
            // logged.
            if (bBufSps == null || bBufPps == null) {
                AppLog.log("RtspSurfaceView", "RTSP SPS and PPS NAL units missed in SDP");
            } else {
                // SPS comes first, then PPS, sent as one config frame with timestamp 0. For
                // example, a 14-byte SPS and a 4-byte PPS give an 18-byte frame.
                remaining = bBufSps.length + bBufPps.length;
                byte[] bytes = new byte[remaining];
                System.arraycopy(bBufSps, 0, bytes, 0, bBufSps.length);
                System.arraycopy(bBufPps, 0, bytes, bBufSps.length, bBufPps.length);
                MultiRoleHandler multiRoleHandler = ((RtspSurfaceView) this.target).videoQueue;
                FrameData frameData = new FrameData(bytes, remaining, 0L, System.currentTimeMillis());
                multiRoleHandler.offerFrame(frameData, "v");
            }
        }
        if (rtspClient$SdpInfo.audioTrack != null) {
            ((ArrayBlockingQueue) ((RtspSurfaceView) this.target).audioQueue.target).clear();
            ((RtspSurfaceView) this.target).codecConfig = "audio/mp4a-latm";
            RtspClient$AudioTrack audio = rtspClient$SdpInfo.audioTrack;
            Integer channelCount;
            if (audio != null) {
                channelCount = audio.channelCount;
            } else {
                channelCount = null;
            }
            // An audio track without a channel count or sample rate throws here, before any view
            // field is set.
            NullChecks.checkNotNull(channelCount);

            ((RtspSurfaceView) this.target).surfaceWidth = channelCount;
            RtspClient$AudioTrack audio2 = rtspClient$SdpInfo.audioTrack;
            Integer sampleRate;
            if (audio2 != null) {
                sampleRate = audio2.sampleRate;
            } else {
                sampleRate = null;
            }
            NullChecks.checkNotNull(sampleRate);
            ((RtspSurfaceView) this.target).surfaceHeight = sampleRate;
        }

        AppLog.log("RtspSurfaceView", "onRtspClientConnected()");
        // The decoder starts only when some video track has set mimeType. The main-thread
        // RtspViewTask is posted either way.
        int strlen = ((RtspSurfaceView) this.target).mimeType.length();
        if (strlen > 0) {
            ((RtspSurfaceView) this.target).paused = false;
            AppLog.log("RtspSurfaceView", "Starting video decoder with mime type \"" + ((RtspSurfaceView) this.target).mimeType + "\"");
            MyGLSurfaceView myGLSurfaceView = ((RtspSurfaceView) this.target).glSurfaceView;
            // glSurfaceView and glRenderer must be set before the connection arrives, otherwise
            // this throws.
            if (myGLSurfaceView == null) {
                NullChecks.throwUninitializedPropertyAccessException("glSurfaceView");
                throw null;
            }
            MyGLRenderer myGLRenderer = ((RtspSurfaceView) this.target).glRenderer;
            if (myGLRenderer == null) {
                NullChecks.throwUninitializedPropertyAccessException("glRenderer");
                throw null;
            }
            VideoDecoderThread videoDecoderThread = new VideoDecoderThread(myGLSurfaceView, myGLRenderer, ((RtspSurfaceView) this.target).mimeType, ((RtspSurfaceView) this.target).width, ((RtspSurfaceView) this.target).height, ((RtspSurfaceView) this.target).videoQueue, ((RtspSurfaceView) this.target).audioCallback);
            ((RtspSurfaceView) this.target).frameListener = videoDecoderThread;
            videoDecoderThread.setName("RTSP video thread [" + ((RtspSurfaceView) this.target).getHostAndPort() + "]");
            // The thread name carries host and port so that each stream's decoder thread can be
            // told apart.
            videoDecoderThread.start();
        }
        ((RtspSurfaceView) this.target).mainHandler.post(new RtspViewTask(((RtspSurfaceView) this.target), 6));
    }

    /**
     * removeCallbacksAndMessages with a non-null token removes only entries posted with that same
     * token, not the whole worker queue.
     */
    public void onRtspDisconnected2() {
        if (DebugFlags.enabled) {
            Log.e("::RtspSurfaceView::", "onRtspDisconnected()");
        }
        ((RtspSurfaceView) this.target).workerHandler.removeCallbacksAndMessages("");
        ((RtspSurfaceView) this.target).mainHandler.post(new h0_2(((RtspSurfaceView) this.target)));
    }

    public void onRtspDisconnecting2() {
        if (DebugFlags.enabled) {
            DebugLog.verbose("::", "RtspSurfaceView", "::", "onRtspDisconnecting()");
        }
        ((RtspSurfaceView) this.target).mainHandler.post(new RtspViewTask(((RtspSurfaceView) this.target), 3));
    }

    /**
     * Drops pending "" token work on the worker handler, then reports the status code on the main
     * thread.
     */
    public void onRtspFailed2(int rtspStatusCode) {
        NullChecks.checkNotNullParameter("onRtspFailed(errorCode='" + rtspStatusCode + "')", "message");
        if (DebugFlags.enabled) {
            Log.e("::RtspSurfaceView::", "onRtspFailed(errorCode='" + rtspStatusCode + "')");
        }
        ((RtspSurfaceView) this.target).workerHandler.removeCallbacksAndMessages("");
        ((RtspSurfaceView) this.target).mainHandler.post(new RtspCommandTask(((RtspSurfaceView) this.target), rtspStatusCode, 0));
    }

    /**
     * Unlike audio, video frames are queued without checking running; they are tagged "vr".
     */
    public void onVideoFrame(long timestamp, byte[] data, int length) {
        if (length > 0) {
            MultiRoleHandler multiRoleHandler = ((RtspSurfaceView)this.target).videoQueue;

            FrameData frameData = new FrameData(data, length, timestamp, System.currentTimeMillis());
            multiRoleHandler.offerFrame(frameData, "vr");
        }
    }

    /**
     * Duplicate listeners, compared with equals under the list lock, are ignored with a warning
     * and nothing else happens.
     */
    public void registerEventListener(AnalyticsEventForwarder eventListener) {
        v0_2 registry = (v0_2) this.target;
        s0_2 listenerStub;
        synchronized (registry.e) {
            for (int i = 0; i < registry.e.size(); i++) {
                if (eventListener.equals(((Pair) registry.e.get(i)).first)) {
                    Log.w(registry.a, "OnEventListener already registered.");
                    return;
                }
            }
            // The stub is recorded before the remote call, so the list keeps it even when
            // registration fails here and is retried.
            listenerStub = new s0_2(eventListener);
            registry.e.add(new Pair(eventListener, listenerStub));
        }
        // With no h, or when one of the listed exceptions occurs, registration is retried through
        // registry.b. Any other exception propagates to the caller.
        if (registry.h != null) {
            try {
                registry.h.registerOnMeasurementEventListener(listenerStub);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w(registry.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        registry.b(new i0_2(registry, listenerStub, 1));
    }

    public void requestPermission() {
        ((InputContentInfo) this.target).requestPermission();
    }

    /**
     * Returns true only when the quirk is present and the device does not report capability 5.
     * Below API 28 the result is always true whenever the quirk is present.
     */
    public boolean shouldUseFlashModeTorch() {
        boolean useTorch = false;

        TorchFlashRequiredFor3aUpdateQuirk torchFlashRequiredFor3aUpdateQuirk = (TorchFlashRequiredFor3aUpdateQuirk) this.target;
        if (torchFlashRequiredFor3aUpdateQuirk != null) {
            int modeAvailable;
            if (Build.VERSION.SDK_INT < 28) {
                modeAvailable = 0;
            } else if (CameraController.getCapability(torchFlashRequiredFor3aUpdateQuirk.a, 5) == 5) {
                modeAvailable = 1;
            } else {
                modeAvailable = 0;
            }
            // Same as modeAvailable == 0.
            if ((modeAvailable ^ 1) != 0) {
                useTorch = true;
            }
        }
        TagLogger.debug("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: " + useTorch);
        return useTorch;
    }

    @Override
    public PayloadHolder getPayload() {
        return new PayloadHolder(new ContentWrapper(((ContentInfo.Builder) this.target).build()));
    }

    @Override
    public Object apply(Object input) {
        return ((AbstractNetwork) this.target).e();
    }

    /**
     * Codes 9 and unknown values log an empty message.
     */
    @Override
    public void onResult(int code, Serializable serializable) {
        String result;
        switch (code) {
            case 1:
                result = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                result = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                result = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                result = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                result = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                result = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                result = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                result = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                result = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                result = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                result = "";
                break;
        }
        // Only these failure codes log the payload as a Throwable. A non-Throwable payload would
        // throw ClassCastException here.
        if ((code == 6) || (code == 7) || (code == 8)) {
            Log.e("ProfileInstaller", result, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", result);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(code);
    }

    @Override
    public void applyExtras(Bundle bundle) {
        BuilderHelper.applyExtras((ContentInfo.Builder)this.target, bundle);
    }

    @Override
    public int getCollapsedWidth() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedSize();
    }

    /**
     * Width and height both return the collapsed size, so the collapsed button is square.
     */
    @Override
    public int getCollapsedHeight() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedSize();
    }

    @Override
    public void onCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public int getCollapsedPaddingStart() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedPadding();
    }

    @Override
    public void setUri(Uri uri) {
        BuilderHelper.applyLinkUri((ContentInfo.Builder)this.target, uri);
    }

    @Override
    public void onError(Throwable error) {
        TagLogger.error("ObserverToConsumerAdapter", "Unexpected error in Observable", error);
    }

    @Override
    public int getFormat() {
        return ((zzq) this.target).S;
    }

    /**
     * Kinds 3, 4 and 21 ignore success and act only in onFailure. Every other kind must hold a
     * Runnable.
     */
    @Override
    public void onComplete(Object result) {
        switch (this.kind) {
            case 3:
            case 4:
            case 21:
                return;
            default:
                ((Runnable) this.target).run();
                return;
        }
    }

    @Override
    public int getType() {
        return ((zzq) this.target).V;
    }

    @Override
    public Point[] getCornerPoints() {
        return ((zzq) this.target).W;
    }

    /**
     * Adds system insets to the relative padding in place and returns insets unconsumed, so
     * children still receive them. c0 and d0 override the top and bottom choice; when they are
     * null, ViewRtlUtil.isRtl decides.
     */
    @Override
    public InsetsWrapper n(View view, InsetsWrapper insets, a0_2 padding) {
        NavigationRailView navigationRailView;
        int startInset;
        boolean applyTop;
        boolean applyBottom;

        navigationRailView = (NavigationRailView) this.target;
        Boolean bool = navigationRailView.c0;
        if (bool != null) {
            applyTop = bool.booleanValue();
        } else {
            WeakHashMap tags = ViewTags.tags;
            applyTop = ViewRtlUtil.isRtl(navigationRailView);
        }
        InsetsTypeMap typedInsets = insets.typedInsets;
        if (applyTop) {
            padding.b += typedInsets.getInsets(7).top;
        }
        Boolean bool2 = navigationRailView.d0;
        if (bool2 != null) {
            applyBottom = bool2.booleanValue();
        } else {
            WeakHashMap tags = ViewTags.tags;
            applyBottom = ViewRtlUtil.isRtl(navigationRailView);
        }
        if (applyBottom) {
            padding.d += typedInsets.getInsets(7).bottom;
        }
        WeakHashMap tags = ViewTags.tags;
        // Layout direction 1 is RTL, where the start edge is the right side. For example, an RTL
        // view with a right inset of 24 adds 24 to padding.a.
        if (ViewPaddingUtil.getLayoutDirection(view) != 1) {
            startInset = 0;
        } else {
            startInset = 1;
        }
        int left = insets.getLeft();
        int right = insets.getRight();
        a0_2 initialPadding = padding;
        if (startInset != 0) {
            startInset = right;
        } else {
            startInset = left;
        }
        initialPadding.a += startInset;

        a0_2 initialPadding2 = padding;
        // padding.c (end) is applied unchanged.
        ViewPaddingUtil.setPaddingRelative(view, initialPadding2.a, initialPadding2.b, initialPadding2.c, initialPadding2.d);
        return insets;
    }

    @Override
    public int getCollapsedPaddingEnd() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedPadding();
    }

    /**
     * Uses the collapsed size for both dimensions, matching the square collapsed width and height.
     */
    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        ExtendedFloatingActionButton extendedFloatingActionButton;

        extendedFloatingActionButton = (ExtendedFloatingActionButton) this.target;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(extendedFloatingActionButton.getCollapsedSize(), extendedFloatingActionButton.getCollapsedSize());
        return layoutParams;
    }

    @Override
    public void accept(Object input) {
        ((ResultConsumer) this.target).accept(input);
    }

    /**
     * When PreviewFeature is not supported, the request is re-posted to the main executor and
     * nothing else runs here.
     */
    @Override
    public void onSurfaceRequested(SurfaceRequest surfaceRequest) {
        PreviewSurfaceProvider previewSurfaceProvider;
        PreviewImplementation previewImplementation;

        if (!PreviewFeature.isSupported()) {
            MainExecutors.mainExecutor(((PreviewView) this.target).getContext()).execute(new h0_2(this, 25, surfaceRequest));
            return;
        }
        TagLogger.debug("PreviewView", "Surface requested by Preview.");
        RequestInfo requestInfo = surfaceRequest.info;
        ((PreviewView) this.target).d0 = requestInfo.getCamera();
        ViewportState viewport = ((PreviewView) this.target).c0;
        Rect cropRect = requestInfo.getSurfaceInfo().getCropRect();
        new Rational(cropRect.width(), cropRect.height());
        // The crop rect is written under the viewport's lock, because ViewportState is locked on
        // elsewhere too.
        synchronized (viewport) {
            viewport.cropRect = cropRect;
        }
        surfaceRequest.provideSurface(MainExecutors.mainExecutor(((PreviewView) this.target).getContext()), new DispatchTask(5, this, requestInfo, surfaceRequest));

        previewImplementation = ((PreviewView) this.target).T;
        ImplementationMode implementationMode = ((PreviewView) this.target).S;
        // The existing implementation is kept only when it is a TextureViewImplementation and b()
        // does not ask for a SurfaceView. Otherwise b() chooses the new implementation.
        if (!(previewImplementation instanceof TextureViewImplementation) || PreviewView.b(surfaceRequest, implementationMode)) {
            if (PreviewView.b(surfaceRequest, ((PreviewView) this.target).S)) {
                SurfaceViewImplementation surfaceViewImplementation = new SurfaceViewImplementation((PreviewView) this.target, ((PreviewView) this.target).V);
                previewImplementation = surfaceViewImplementation;
                surfaceViewImplementation.isStarted = false;
                surfaceViewImplementation.pendingSurface = new AtomicReference<>();
            } else {
                previewImplementation = new TextureViewImplementation((PreviewView) this.target, ((PreviewView) this.target).V);
            }
            ((PreviewView) this.target).T = previewImplementation;
        }

        // The provider is published in b0 and then registered for transform-state updates on the
        // main executor, before bind.
        previewSurfaceProvider = new PreviewSurfaceProvider(requestInfo.getCamera(), ((PreviewView) this.target).a0_3, ((PreviewView) this.target).T);
        ((PreviewView) this.target).b0.set(previewSurfaceProvider);
        requestInfo.getTransformState().addListener(MainExecutors.mainExecutor(((PreviewView) this.target).getContext()), previewSurfaceProvider);
        ((PreviewView) this.target).T.bind(surfaceRequest, new DispatchTask(6, this, previewSurfaceProvider, requestInfo));

        // Adds U only once, so repeated surface requests do not add the child twice.
        if (((PreviewView) this.target).indexOfChild(((PreviewView) this.target).U) == -1) {
            ((PreviewView) this.target).addView(((PreviewView) this.target).U);
        }
    }

    /**
     * An IOException is swallowed, and whatever was written before it is returned, possibly
     * partial or empty.
     */
    public String encodeToJson(Object resp) {
        StringWriter stringWriter = new StringWriter();
        try {
            JsonValueEncoder jsonValueEncoder = new JsonValueEncoder(stringWriter, ((JsonDataEncoderBuilder)this.target).a, ((JsonDataEncoderBuilder)this.target).b, ((JsonDataEncoderBuilder)this.target).c, ((JsonDataEncoderBuilder)this.target).d);
            jsonValueEncoder.encode(resp);
            jsonValueEncoder.finish();
            jsonValueEncoder.output.flush();
        } catch (IOException unused) {
        }
        // The flush above matters because the encoder writes through output, which may buffer
        // ahead of stringWriter.
        return stringWriter.toString();
    }

    @Override
    public void setFlags(int flags) {
        BuilderHelper.applyFlags((ContentInfo.Builder)this.target, flags);
    }

    public ByteBuffer getBuffer() {
        return ((Image.Plane) this.target).getBuffer();
    }

    public int getPixelStride() {
        return ((Image.Plane) this.target).getPixelStride();
    }

    public int getRowStride() {
        return ((Image.Plane) this.target).getRowStride();
    }

    /**
     * Cleanup on failure for each kind; any other kind does nothing.
     */
    @Override
    public void onFailure(Throwable thrown) {
        switch (this.kind) {
            case 3:
            {
                synchronized (((CaptureSessionOpener) this.target).lock) {
                    ((CaptureSessionOpener) this.target).session.stop();
                    int stateCode = LogMessageBuilder.stateCode(((CaptureSessionOpener) this.target).state);
                    // Aborts only in state codes 3, 5 and 6 and never on cancellation. The session
                    // is stopped in every case.
                    if (stateCode == 3 || stateCode == 5 || stateCode == 6) {
                        if (!(thrown instanceof CancellationException)) {
                            TagLogger.warning("CaptureSession", "Opening session with fail ".concat(LogMessageBuilder.stateName(((CaptureSessionOpener) this.target).state)), thrown);
                            ((CaptureSessionOpener) this.target).abort();
                        }
                    }
                }
                return;
            }
            // Releases this session's surfaces, then those of every session registered before it,
            // then removes it from the registry.
            case 4:
            {
                CaptureSessionImpl captureSession = (CaptureSessionImpl) this.target;
                synchronized (captureSession.lock) {
                    List<DeferrableSurface> list = captureSession.deferrableSurfaces;
                    if (list != null) {
                        for (DeferrableSurface surface : list) {
                            surface.b();
                        }
                        captureSession.deferrableSurfaces = null;
                    }
                }
                captureSession.releaser.release();
                SessionRegistry sessionRegistry = captureSession.sessionRegistry;
                // Iteration stops at this session, so sessions registered after it are left
                // untouched. Nulling each surface list keeps a later pass from releasing it again.
                for (CaptureSessionImpl next : (ArrayList<CaptureSessionImpl>) sessionRegistry.getSessions()) {
                    if (next == captureSession) {
                        break;
                    }
                    synchronized (next.lock) {
                        List<DeferrableSurface> list2 = next.deferrableSurfaces;
                        if (list2 != null) {
                            for (DeferrableSurface surface : list2) {
                                surface.b();
                            }
                            next.deferrableSurfaces = null;
                        }
                    }
                    next.releaser.release();
                }
                synchronized (sessionRegistry.lock) {
                    ((LinkedHashSet) sessionRegistry.sessions).remove(captureSession);
                }
                return;
            }
            case 21: {
                ((ResourceHandle) this.target).close();
                return;
            }
            default:
                return;
        }
    }

    /**
     * Returns null when W is null. An empty W gives an inverted Rect(MAX_VALUE, MAX_VALUE,
     * MIN_VALUE, MIN_VALUE).
     */
    @Override
    public Rect getBoundingBox() {
        Rect rect = null;
        if (((zzq) this.target).W != null) {
            int left = Integer.MAX_VALUE;
            int right = Integer.MIN_VALUE;
            int top = Integer.MAX_VALUE;
            int bottom = Integer.MIN_VALUE;
            for (int i = 0; i < ((zzq) this.target).W.length; i++) {
                left = Math.min(left, ((zzq) this.target).W[i].x);
                right = Math.max(right, ((zzq) this.target).W[i].x);
                top = Math.min(top, ((zzq) this.target).W[i].y);
                bottom = Math.max(bottom, ((zzq) this.target).W[i].y);
            }
            // For example, corners (10,5), (30,5), (30,20) and (10,20) give Rect(10, 5, 30, 20).
            rect = new Rect(left, top, right, bottom);
        }
        return rect;
    }
}
