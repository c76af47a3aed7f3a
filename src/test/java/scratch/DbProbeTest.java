package scratch;
import android.app.Activity;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.annotation.Config;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class DbProbeTest {
  public static class B extends ViewDataBinding {
    static final SparseIntArray ids = new SparseIntArray(); static { ids.put(android.R.id.text1, 1); }
    public final TextView text; public MutableLiveData<String> live; long dirty; int runs;
    public B(View root) { this(root, ViewDataBinding.mapBindings(root, 2, null, ids)); }
    B(View root, Object[] b) { super(1, root, null); text = (TextView) (b[1] != null ? b[1] : root); setRootTag(root); invalidateAll(); }
    public void setLive(MutableLiveData<String> l) { live = l; synchronized (this) { dirty |= 1; } requestRebind(); }
    @Override public void executeBindings() { long d; synchronized (this) { d = dirty; dirty = 0; } runs++; updateLiveDataRegistration(0, live); if (live != null) text.setText(live.getValue()); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return dirty != 0; } }
    @Override public void invalidateAll() { synchronized (this) { dirty = 2; } requestRebind(); }
    @Override protected boolean onFieldChange(int localFieldId, int fieldId, Object object) { synchronized (this) { dirty |= 1; } return true; }
  }
  public static class A extends AppCompatActivity {}
  @Test public void probe() {
    A a = Robolectric.buildActivity(A.class).setup().get();
    B b = DataBindingUtil.inflate(LayoutInflater.from(a), android.R.layout.simple_list_item_1, null, false);
    assertNotNull(b);
    b.setLifecycleOwner(a);
    MutableLiveData<String> l = new MutableLiveData<>("one");
    b.setLive(l);
    ShadowLooper.idleMainLooper();
    assertEquals("one", b.text.getText().toString());
    l.setValue("two");
    ShadowLooper.idleMainLooper();
    assertEquals("two", b.text.getText().toString());
    LinearLayout root = new LinearLayout(a); root.setTag("layout/x_0"); TextView t = new TextView(a); t.setTag("binding_1"); root.addView(t);
    Object[] o = ViewDataBinding.mapBindings(root, 2, null, null);
    assertSame(root, o[0]); assertSame(t, o[1]);
    System.out.println("PROBE db ok runs=" + b.runs);
  }
}
