/*
 * Builder type for ThresholdConfigList; its single constructor forwards the given default instance
 * to f0.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f0;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;

public final class ThresholdConfigListBuilder extends f0 {

  public ThresholdConfigListBuilder(zzec defaultInstance) {
    super(defaultInstance);
  }
}
