/*
 * Holds a list of ThresholdConfig messages that starts as n1_2.V. addConfig appends one entry.
 * First, when the S flag of the list is false, it swaps in the list returned by g. The o1_2 built
 * in o names ThresholdConfig.class next to the list. The static block creates and registers the
 * shared default instance.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;

public final class ThresholdConfigList extends zzec implements f1_2 {

  private final static ThresholdConfigList DEFAULT_INSTANCE;

  private o0_2 configs;

  public ThresholdConfigList() {
    o0_2 empty = n1_2.V;
    configs = empty;
  }

  public static ThresholdConfigListBuilder newBuilder() {
    return (ThresholdConfigListBuilder) DEFAULT_INSTANCE.i();
  }

  public static void addConfig(ThresholdConfigList message, ThresholdConfig value) {
    o0_2 list = message.configs;
    if (!((o_2) list).S) {
      int size = list.size();
      // The requested size is 10 for an empty list and double the size otherwise, so 3 entries ask
      // g for 6. The add below goes to the list that g returned.
      message.configs = list.g(size == 0 ? 10 : size + size);
    }
    message.configs.add(value);
  }

  @Override
  public final Object o(int methodToInvoke, zzec arg) {
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new o1_2(DEFAULT_INSTANCE,
            "",
            new Object[] {"", ThresholdConfig.class});
      case 3:
        return new ThresholdConfigList();
      case 4:
        return new ThresholdConfigListBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  static {
    ThresholdConfigList instance = new ThresholdConfigList();
    DEFAULT_INSTANCE = instance;
    zzec.m(ThresholdConfigList.class, instance);
  }
}
