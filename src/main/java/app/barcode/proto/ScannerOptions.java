/*
 * Groups a DetectorSettings and a FrameConfig into one message object. The constructor sets no
 * defaults, so both fields start null until a setter runs. Each static setter stores a sub-message
 * and ORs bit 1 or bit 2 into flags. o dispatches by selector in the same way as the other message
 * classes, and the static block registers the default instance.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;

public final class ScannerOptions extends zzec implements f1_2 {

  private final static ScannerOptions DEFAULT_INSTANCE;

  private int flags;
  private DetectorSettings detectorSettings;
  private FrameConfig frameConfig;

  public ScannerOptions() {}

  public static ScannerOptionsBuilder newBuilder() {
    return (ScannerOptionsBuilder) DEFAULT_INSTANCE.i();
  }

  public static void setDetectorSettings(ScannerOptions message, DetectorSettings value) {
    message.detectorSettings = value;
    message.flags |= 1;
  }

  public static void setFrameConfig(ScannerOptions message, FrameConfig value) {
    message.frameConfig = value;
    message.flags |= 2;
  }

  @Override
  public final Object o(int methodToInvoke, zzec arg) {
    // Selector 6 returns DEFAULT_INSTANCE, 5 returns a ScannerOptionsBuilder over it, and 4
    // returns a new, empty ScannerOptions.
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new o1_2(DEFAULT_INSTANCE,
            "",
            new Object[] {"", "", ""});
      case 3:
        return new ScannerOptions();
      case 4:
        return new ScannerOptionsBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  static {
    ScannerOptions instance = new ScannerOptions();
    DEFAULT_INSTANCE = instance;
    zzec.m(ScannerOptions.class, instance);
  }
}
