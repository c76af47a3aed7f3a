/*
 * Holds one threshold entry: an id, a limit, and two float lists of boundaries and weights that
 * both start as d0_2.V. setId and setLimit store a value and set bit 1 or bit 2 in flags.
 * addBoundary and addWeight append a float; first, when ((o_2) list).S is false, they replace the
 * list with a larger d0_2 copy. o dispatches by selector, and the static block registers the
 * default instance.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.d0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;

import java.util.Arrays;

public final class ThresholdConfig extends zzec implements f1_2 {

  private final static ThresholdConfig DEFAULT_INSTANCE;

  private int flags;
  private int limit;
  private l0_2 boundaries;
  private l0_2 weights;
  private int id;
  private int offset;
  private int scale;

  public ThresholdConfig() {
    l0_2 empty = d0_2.V;
    boundaries = empty;
    weights = empty;
  }

  public static ThresholdConfigBuilder newBuilder() {
    return (ThresholdConfigBuilder) DEFAULT_INSTANCE.i();
  }

  public static void setLimit(ThresholdConfig message, int value) {
    message.flags |= 2;
    message.limit = value;
  }

  public static void addBoundary(ThresholdConfig message, float value) {
    l0_2 list = message.boundaries;
    if (!((o_2) list).S) {
      int size = list.size();
      // The new capacity is 10 for an empty list and double the size otherwise, so 4 floats get 8.
      // If that is below current.U, an IllegalArgumentException is thrown. Otherwise the T array
      // is copied to that length and passed with U to a new d0_2, which then receives the value.
      int capacity = size == 0 ? 10 : size + size;
      d0_2 current = (d0_2) list;
      if (capacity < current.U) {
        throw new IllegalArgumentException();
      }
      message.boundaries = new d0_2(Arrays.copyOf(current.T, capacity), current.U);
    }
    ((d0_2) message.boundaries).f(value);
  }

  /**
   * Follows the same growth steps as addBoundary, applied to the weights list instead.
   */
  public static void addWeight(ThresholdConfig message, float value) {
    l0_2 list = message.weights;
    if (!((o_2) list).S) {
      int size = list.size();
      int capacity = size == 0 ? 10 : size + size;
      d0_2 current = (d0_2) list;
      if (capacity < current.U) {
        throw new IllegalArgumentException();
      }
      message.weights = new d0_2(Arrays.copyOf(current.T, capacity), current.U);
    }
    ((d0_2) message.weights).f(value);
  }

  public static void setId(ThresholdConfig message, int value) {
    message.flags |= 1;
    message.id = value;
  }

  @Override
  public final Object o(int methodToInvoke, zzec arg) {
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new o1_2(DEFAULT_INSTANCE,
            "",
            new Object[] {"", "", "", "", "", "", ""});
      case 3:
        return new ThresholdConfig();
      case 4:
        return new ThresholdConfigBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  static {
    ThresholdConfig instance = new ThresholdConfig();
    DEFAULT_INSTANCE = instance;
    zzec.m(ThresholdConfig.class, instance);
  }
}
