/*
 * Holds frame settings as one message object. Region and size both start as u_2.T, scaleX and
 * scaleY as 0.25, padding as 0.5, confidence as 0.85 and mode as 1, with an empty label and tag.
 * setRegion and setSize each null-check their value, set a presence bit and store the value. o
 * answers numeric selectors with the default instance, a new instance or a builder, and the static
 * block creates and registers the shared default.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.t_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;

public final class FrameConfig extends zzec implements f1_2 {

  private final static FrameConfig DEFAULT_INSTANCE;

  /**
   * Bit 2 marks region as set and bit 8 marks size as set.
   */
  private int flags;
  private u_2 region;
  private float padding;
  private float confidence;
  private u_2 size;
  private float scaleX;
  private float scaleY;
  private int mode;
  private String label;
  private String tag;

  public FrameConfig() {
    // Assigns u_2.T to region and keeps the same reference, cast to t_2, in frameLimit, so size
    // receives that same object two lines below.
    u_2 frameLimit = (t_2) (region = u_2.T);
    label = "";
    size = frameLimit;
    scaleX = 0.25F;
    scaleY = 0.25F;
    padding = 0.5F;
    confidence = 0.85F;
    mode = 1;
    tag = "";
  }

  public static FrameConfigBuilder newBuilder() {
    return (FrameConfigBuilder) DEFAULT_INSTANCE.i();
  }

  public static void setRegion(FrameConfig message, u_2 value) {
    value.getClass();
    message.flags |= 2;
    message.region = value;
  }

  public static void setSize(FrameConfig message, u_2 value) {
    value.getClass();
    message.flags |= 8;
    message.size = value;
  }

  @Override
  public final Object o(int methodToInvoke, zzec arg) {
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new o1_2(DEFAULT_INSTANCE,
            "",
            new Object[] {"", "", "", "", "", "", "", "", "", ""});
      case 3:
        return new FrameConfig();
      case 4:
        return new FrameConfigBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  static {
    FrameConfig instance = new FrameConfig();
    DEFAULT_INSTANCE = instance;
    zzec.m(FrameConfig.class, instance);
  }
}
