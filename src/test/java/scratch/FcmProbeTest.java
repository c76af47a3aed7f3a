package scratch;

import android.content.Context;
import android.os.Bundle;
import org.robolectric.RuntimeEnvironment;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class FcmProbeTest {
  public static class Svc extends FirebaseMessagingService {
    public static RemoteMessage got; public static String tok;
    @Override public void onMessageReceived(RemoteMessage m) { got = m; }
    @Override public void onNewToken(String t) { tok = t; }
  }
  @Test public void probe() throws Exception {
    Context c = RuntimeEnvironment.getApplication();
    FirebaseApp.initializeApp(c, new FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("AIzaFakeKeyFakeKeyFakeKeyFakeKeyFake123").setGcmSenderId("1").build());
    Bundle b = new Bundle(); b.putString("from", "x"); b.putString("code", "1001");
    RemoteMessage m = new RemoteMessage(b);
    System.out.println("PROBE data=" + m.getData() + " from=" + m.getFrom() + " notif=" + m.getNotification());
    Svc s = Robolectric.buildService(Svc.class).create().get();
    s.onMessageReceived(m);
    System.out.println("PROBE svc got=" + Svc.got);
    Task<String> t = FirebaseMessaging.getInstance().getToken();
    for (int i = 0; i < 50 && !t.isComplete(); i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
    System.out.println("PROBE token complete=" + t.isComplete() + " ok=" + (t.isComplete() && t.isSuccessful()) + " ex=" + (t.isComplete() ? t.getException() : null));
  }
}
