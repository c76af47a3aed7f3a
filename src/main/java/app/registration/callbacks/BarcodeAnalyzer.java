package app.registration.callbacks;

import kotlin.jvm.functions.Function1;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.Image;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.internal.mlkit_vision_barcode.zzkl;
import com.google.android.gms.internal.mlkit_vision_barcode.zzkx;
import com.google.android.gms.internal.mlkit_vision_common.zzgr;
import com.google.android.gms.internal.mlkit_vision_common.zzha;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions$Builder;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import barcodeoptions.ScannerOptions;

import barcodescanner.ScannerComponent;
import barcodescanner.ScannerDelegate;
import barcodescanner.ScannerUtils;

import caching.LoggerCache;

import camera.ImageAnalyzer;
import camera.ImageProxyWrapper;

import common.BarcodeOptionsInfo;
import common.ClientType;
import app.build.DebugFlags;
import common.EventName;
import common.LibraryLogger;
import common.TaskUtils;

import errors.CodedException;

import kotlin.jvm.functions.Function1;

import gmscommon.LibraryVersion;
import jvmutil.Preconditions;

import images.InputImage;

import kotlin.jvm.internal.Intrinsics;

import logging.DetectCallable;
import logging.LogTask;

import logs.LoggerFactory;

import mlkitcommon.MlKitContext;
import mlkitcommon.TaskExecutor;

import payload.EventPayload;

import visionlogging.ImageFormatType;
import visionlogging.ImageInfoEvent;
import visionlogging.ImageSource;
import visionlogging.LoggerOptions;
import visionlogging.LoggerOptionsBuilder;
import visionlogging.LoggerRegistry;
import visionlogging.VisionEvent;
import visionlogging.VisionLogger;

/**
 * Runs ML Kit barcode detection on camera frames. Only YUV_420_888 frames reach the scanner.
 */
public final class BarcodeAnalyzer implements ImageAnalyzer {
    public static final ScannerOptions SCANNER_OPTIONS;

    public final BarcodeScannerImpl scanner;
    public final Function1 listener;
    public final int mode;

    static {
        // Format bits are ORed onto a starting 1: 1 | 256 | 2 = 259, which becomes the scanner's
        // option mask.
        BarcodeScannerOptions$Builder Builder = new BarcodeScannerOptions$Builder();
        int[] availableFormats = new int[]{256, 2};
        Builder.a = 1;
        int len = 2;
        int i = 0;
        for(i = 0; i < len; ++i) {
            int format = availableFormats[i];
            Builder.a |= format;
        }
        SCANNER_OPTIONS = new ScannerOptions(Builder.a);
    }

    /**
     * Builds the scanner from the shared options and queues a one-off creation log event. The
     * thick/thin client check picks both the logger name and the client type.
     */
    public BarcodeAnalyzer(int mode, RegBarcodeScanHandler listener) {
        super();
        ScannerDelegate scannerImpl;
        ScannerComponent component;

        this.mode = mode;
        this.listener = listener;

        ScannerOptions detectorOptions = BarcodeAnalyzer.SCANNER_OPTIONS;
        Preconditions.checkNotNull(detectorOptions, "You must provide a valid BarcodeScannerOptions.");
        component = (ScannerComponent) MlKitContext.getInstance().get(ScannerComponent.class);

        scannerImpl = (ScannerDelegate)component.scannerFactory.create(detectorOptions);

        Executor executor = (Executor)component.executorSelector.executorProvider.get();

        LibraryLogger modTask = LoggerFactory.getLogger(!ScannerUtils.isThickClient() ? "play-services-mlkit-barcode-scanning" : "barcode-scanning");

        BarcodeScannerImpl vidInter = new BarcodeScannerImpl(scannerImpl, executor);

        zzkx barcodeopts = new zzkx();
        barcodeopts.b = ScannerUtils.encodeOptions(detectorOptions);
        BarcodeOptionsInfo barcodeopts2 = new BarcodeOptionsInfo(barcodeopts);

        zzkl eventOptions = new zzkl();
        eventOptions.c = ScannerUtils.isThickClient() ? ClientType.TYPE_THICK : ClientType.TYPE_THIN;
        eventOptions.d = barcodeopts2;
        androidx.appcompat.widget.z_2 eventSource = new androidx.appcompat.widget.z_2(eventOptions, 1);

        EventName eventType = EventName.ON_DEVICE_BARCODE_CREATE;
        String _modelFile = modTask.getVersionName();
        // The creation event is logged on TaskExecutor, not inline in the constructor.
        TaskExecutor.INSTANCE.execute(new LogTask(modTask, eventSource, eventType, _modelFile));

        this.scanner = vidInter;
    }

    @Override
    public final void analyze(ImageProxyWrapper imageProxy) {
        int rotationDegrees;
        com.google.android.gms.tasks.n_2 task;
        boolean ready;

        // A null media image fails here, before any format or rotation check.
        Image matrix = imageProxy.delegate.getImage();
        Intrinsics.checkNotNull(matrix);
        rotationDegrees = imageProxy.imageInfo.getRotationDegrees();
        // Start time for the input-image construction latency logged below.
        long darkestPixel = SystemClock.elapsedRealtime();

        // Any rotation other than the four quarter turns rejects the frame.
        ready = rotationDegrees == 0 || rotationDegrees == 90 || rotationDegrees == 180 || rotationDegrees == 270;
        String msg = "Invalid rotation. Only 0, 90, 180, 270 are supported currently.";
        Preconditions.checkArgument(msg, ready);

        msg = "Only JPEG and YUV_420_888 are supported now";
        boolean checkArgCheck = false;
        // 256 is JPEG and 35 is YUV_420_888. Every other format is rejected before conversion.
        if(matrix.getFormat() == 256 || matrix.getFormat() == 35) {
            checkArgCheck = true;
        }
        Preconditions.checkArgument(msg, checkArgCheck);

        Image.Plane[] planes = matrix.getPlanes();

        InputImage inputImg;
        int imgSize;
        // JPEG frames are decoded and rotated into a bitmap, so the resulting InputImage carries
        // no separate rotation.
        if(matrix.getFormat() == 256) { // == JPEG
            imgSize = matrix.getPlanes()[0].getBuffer().limit();
            msg = "Only JPEG is supported now";
            boolean format = false;
            if(matrix.getFormat() == 256) {
                format = true;
            }
            Preconditions.checkArgument(msg, format);
            Image.Plane[] jpegPlanes = matrix.getPlanes();
            if (jpegPlanes == null || jpegPlanes.length != 1) {
                msg = "Unexpected image format, JPEG should have exactly 1 image plane";
                throw new IllegalArgumentException(msg);
            }

            // Rewinding makes the copy start at position 0 even if the buffer was read before.
            ByteBuffer localByteBuffer = jpegPlanes[0].getBuffer();
            ((Buffer)localByteBuffer).rewind();

            int remaining = localByteBuffer.remaining();
            byte[] jpegBytes = new byte[remaining];
            localByteBuffer.get(jpegBytes);

            Bitmap bitmaps = BitmapFactory.decodeByteArray(jpegBytes, 0, remaining);
            int width = bitmaps.getWidth();
            int height = bitmaps.getHeight();
            // Rotation 0 still goes through createBitmap. Other angles apply the rotation matrix
            // with filtering.
            if(rotationDegrees == 0) {
                bitmaps = Bitmap.createBitmap(bitmaps, 0, 0, width, height);
            }else {
                Matrix orientationStats = new Matrix();
                orientationStats.postRotate((float)rotationDegrees);
                bitmaps = Bitmap.createBitmap(bitmaps, 0, 0, width, height, orientationStats, true);
            }

            inputImg = new InputImage(bitmaps);
        }else {
            // Each plane is rewound so the scanner reads every buffer from its start. Null buffers
            // are skipped.
            for(Image.Plane plane : planes) {
                if(plane.getBuffer() != null) {
                    ((Buffer)plane.getBuffer()).rewind();
                }
            }

            // YUV frames keep their rotation as metadata instead of being rotated.
            inputImg = new InputImage(matrix, matrix.getWidth(), matrix.getHeight(), rotationDegrees);

            // Size is estimated from the first plane's limit. For example, a 307200-byte plane
            // logs as 460800.
            imgSize = matrix.getPlanes()[0].getBuffer().limit() * 3 / 2;
        }

        int format2 = matrix.getFormat();
        int height2 = matrix.getHeight();
        int width2 = matrix.getWidth();

        VisionLogger component;

        Class<LoggerRegistry> lock = LoggerRegistry.class;
        // Java monitors are reentrant, so the inner block on the same class lock does not block.
        // The cache is created lazily on first use.
        synchronized (lock) {
            LoggerOptionsBuilder imgPropsBuilder_ = new LoggerOptionsBuilder();
            imgPropsBuilder_.libraryName = "vision-common";
            imgPropsBuilder_.enableFirelog = true;
            byte flags = (byte)(imgPropsBuilder_.setFlags | 1);
            imgPropsBuilder_.eventType = 1;
            imgPropsBuilder_.setFlags = (byte)(flags | 2);

            LoggerOptions imgPropsKey = imgPropsBuilder_.build();

            synchronized (lock) {
                if (LoggerRegistry.cache == null) {
                    LoggerRegistry.cache = new LoggerCache(2);
                }
                component = (VisionLogger)LoggerRegistry.cache.get(imgPropsKey);
            }
        }

        // Latency covers the checks and InputImage construction, in milliseconds.
        long lastFrameLatencyMs2 = SystemClock.elapsedRealtime() - darkestPixel;
        VisionEvent lastFrameLatencyMs3 = VisionEvent.INPUT_IMAGE_CONSTRUCTION;
        long codeToScanDurationNs = SystemClock.elapsedRealtime();
        // Per-event timestamps in this map drive the throttle below, and the first frame always
        // logs.
        HashMap lastLogged = component.lastLogTimes;

        // Image construction is logged at most once every 30 seconds.
        if(lastLogged.get(lastFrameLatencyMs3) == null
                || codeToScanDurationNs - (Long)lastLogged.get(lastFrameLatencyMs3) > TimeUnit.SECONDS.toMillis(30)) {
            lastLogged.put(lastFrameLatencyMs3, codeToScanDurationNs);
            ImageFormatType imageFormatType;

            zzgr lastLoggedMs2 = new zzgr();
            // Only the listed formats map to named types. JPEG (256) therefore logs as
            // UNKNOWN_FORMAT.
            switch (format2) {
                case  -1: {
                    imageFormatType = ImageFormatType.BITMAP;
                    break;
                }
                case  35: {
                    imageFormatType = ImageFormatType.YUV_420_888;
                    break;
                }
                case  842094169: {
                    imageFormatType = ImageFormatType.YV12;
                    break;
                }
                case  16: {
                    imageFormatType = ImageFormatType.NV16;
                    break;
                }
                case  17: {
                    imageFormatType = ImageFormatType.NV21;
                    break;
                }
                default: {
                    imageFormatType = ImageFormatType.UNKNOWN_FORMAT;
                    break;
                }
            }
            lastLoggedMs2.c = imageFormatType;
            lastLoggedMs2.b = ImageSource.ANDROID_MEDIA_IMAGE;
            // Masking keeps the low 31 bits, so non-negative values pass unchanged.
            lastLoggedMs2.d = imgSize & 0x7FFFFFFF;
            lastLoggedMs2.f = height2 & 0x7FFFFFFF;
            lastLoggedMs2.e = width2 & 0x7FFFFFFF;
            lastLoggedMs2.a = 0x7FFFFFFFFFFFFFFFL & lastFrameLatencyMs2;
            lastLoggedMs2.g = 0x7FFFFFFF & rotationDegrees;
            ImageInfoEvent lastFrameLatencyMs2_ = new ImageInfoEvent(lastLoggedMs2);
            zzha localk5builder = new zzha();
            localk5builder.c = lastFrameLatencyMs2_;
            EventPayload zzhaK5Builder = new EventPayload(localk5builder);

            com.google.android.gms.tasks.n_2 modelFile = component.versionTask;
            String strNull;
            if (modelFile.k()) {
                strNull = (String)modelFile.g();
            }else {
                strNull = LibraryVersion.instance.getVersion(component.libraryName);
            }

            TaskExecutor.INSTANCE.execute(new LogTask(component, zzhaK5Builder, strNull));
        }

        // The image is read again here. Only YUV_420_888 frames start a detection task, NV21
        // frames are only logged, and other formats do nothing further.
        Image mediaImage_ = imageProxy.delegate.getImage();
        if (mediaImage_ != null) {
            int imageFormat = mediaImage_.getFormat();
            if (imageFormat == 35) {
                String msg3 = "::BarcodeAnalyzer::";
                if (DebugFlags.enabled) {
                    Log.e(msg3, "ImageFormat.YUV_420_888");
                }
                BarcodeScannerImpl scanner = this.scanner;
                synchronized (scanner) {
                    // A closed scanner yields an already-failed task with code 14 instead of
                    // throwing.
                    if (scanner.S.get()) {
                        CodedException exception = new CodedException("This detector is already closed!", 14);
                        task = TaskUtils.forException(exception);
                    } else if (inputImg.width >= 32 && inputImg.height >= 32) {
                        task = scanner.T.a(scanner.V, new DetectCallable(scanner, inputImg), scanner.U.a);
                    } else {
                        CodedException exception = new CodedException("InputImage width and height should be at least 32!", 3);
                        task = TaskUtils.forException(exception);
                    }
                }
                androidx.navigation.k_2 resultHandler = new androidx.navigation.k_2(this, 2, imageProxy);
                androidx.camera.lifecycle.d_2 successListener = new androidx.camera.lifecycle.d_2(resultHandler);
                Executor executor = com.google.android.gms.tasks.h_2.a;
                task.c(executor, successListener);
                // Closing the frame is tied to the task's outcome through ImageCloseListener
                // rather than done here.
                task.b(executor, new ImageCloseListener(imageProxy));
                task.m(new ImageCloseListener(imageProxy));
            }else {
                if(imageFormat == 17) {
                    String msg3 = "::BarcodeAnalyzer::";
                    if(DebugFlags.enabled) {
                        Log.e(msg3, "ImageFormat.NV21");
                    }
                }
            }
        }
    }
}
