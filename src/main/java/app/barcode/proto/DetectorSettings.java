/*
 * Holds detector settings as one message object whose constructor sets the defaults: an empty
 * label, 10 max results, threshold 0.5, minimum threshold 0.05, mode 1, input size 320, stride 4
 * and depth 2. The static setters write a value into a given instance and OR a bit into flags to
 * record that the field was set. The o dispatcher answers numeric selectors with the default
 * instance, a fresh instance or a builder. The static block builds the shared default and hands it
 * to zzec.m when the class loads, before newBuilder can read it.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;

public final class DetectorSettings extends zzec implements f1_2 {

  private final static DetectorSettings DEFAULT_INSTANCE;

  /**
   * Presence bits for the fields: setModel sets 2 and setThresholds sets 32.
   */
  private int flags;
  private String label;
  private u_2 model;
  private int maxResults;
  private float threshold;
  private float minThreshold;
  private l0_2 scales;
  private int mode;
  private int inputSize;
  private int stride;
  private int depth;
  private ThresholdConfigList thresholds;
  private k2_2 tuning;

  public DetectorSettings() {
    label = "";
    model = u_2.T;
    maxResults = 10;
    threshold = 0.5F;
    minThreshold = 0.05F;
    scales = d0_2.V;
    mode = 1;
    inputSize = 320;
    stride = 4;
    depth = 2;
  }

  public static DetectorSettingsBuilder newBuilder() {
    return (DetectorSettingsBuilder) DEFAULT_INSTANCE.i();
  }

  /**
   * Stores the list as given and ORs 32 into flags, so a later read of bit 32 sees thresholds as
   * set.
   */
  public static void setThresholds(DetectorSettings message, ThresholdConfigList value) {
    message.thresholds = value;
    message.flags |= 32;
  }

  /**
   * The getClass call throws NullPointerException on null before flags or model change, so a null
   * leaves the message as it was.
   */
  public static void setModel(DetectorSettings message, u_2 value) {
    value.getClass();
    message.flags |= 2;
    message.model = value;
  }

  @Override
  public final Object o(int methodToInvoke, zzec arg) {
    // The selector is shifted down by one. Selector 1 returns the byte 1, 3 the o1_2 over the
    // default, 4 a new instance, 5 a builder and 6 the default; 2 and any other value give null.
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new o1_2(DEFAULT_INSTANCE,
            "",
            new Object[] {"", "", "", "", "", "", "", "", "", "", "", "", ""});
      case 3:
        return new DetectorSettings();
      case 4:
        return new DetectorSettingsBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  static {
    // Runs once at class load, so DEFAULT_INSTANCE holds the constructor defaults when zzec.m
    // receives it.
    DetectorSettings instance = new DetectorSettings();
    DEFAULT_INSTANCE = instance;
    zzec.m(DetectorSettings.class, instance);
  }
}
