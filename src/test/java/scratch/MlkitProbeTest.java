package scratch;
import android.graphics.Bitmap;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.*;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import static org.junit.Assert.*;
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class MlkitProbeTest {
  static <T> T await(com.google.android.gms.tasks.Task<T> t) throws Exception { for(int i=0;i<100&&!t.isComplete();i++){Thread.sleep(50); org.robolectric.shadows.ShadowLooper.idleMainLooper();} return t.getResult(); }
  @Test public void probe() throws Exception {
    BitMatrix m = new QRCodeWriter().encode("AA:BB:CC:DD:EE:FF", BarcodeFormat.QR_CODE, 200, 200);
    byte[] y = new byte[200*200]; Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
    for (int r=0;r<200;r++) for(int c=0;c<200;c++){ boolean k=m.get(c,r); y[r*200+c]=(byte)(k?0:255); b.setPixel(c,r,k?0xff000000:0xffffffff);}
    BarcodeScanner s = BarcodeScanning.getClient(new BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build());
    List<Barcode> l = await(s.process(InputImage.fromByteArray(y,200,200,0,InputImage.IMAGE_FORMAT_NV21)));
    assertEquals("AA:BB:CC:DD:EE:FF", l.get(0).getRawValue()); assertEquals(Barcode.FORMAT_QR_CODE, l.get(0).getFormat());
    List<Barcode> l2 = await(s.process(InputImage.fromBitmap(b,0)));
    System.out.println("PROBE mlkit ok bitmap=" + (l2.isEmpty() ? "none" : l2.get(0).getRawValue()));
  }
}
