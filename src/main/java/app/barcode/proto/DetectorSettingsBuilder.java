/*
 * Builder type for DetectorSettings; its constructor passes the given default instance to f0
 * unchanged.
 */
package app.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f0;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;

public final class DetectorSettingsBuilder extends f0 {

  public DetectorSettingsBuilder(zzec defaultInstance) {
    super(defaultInstance);
  }
}
