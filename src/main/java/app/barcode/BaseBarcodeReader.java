/*
 * Abstract base that adds nothing to ZXing's one-dimensional barcode reader.
 */
package app.barcode;

import com.google.zxing.oned.OneDReader;

public abstract class BaseBarcodeReader extends OneDReader {
}
