package scratch;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import androidx.paging.*;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class PagingProbeTest {
  public static class Src extends PagingSource<Integer, String> {
    @Override public Object load(LoadParams<Integer> p, Continuation<? super LoadResult<Integer, String>> c) {
      int k = p.getKey() == null ? 0 : p.getKey(); List<String> l = new ArrayList<>();
      for (int i = k; i < k + p.getLoadSize(); i++) l.add("i" + i);
      return new LoadResult.Page<Integer, String>(l, null, k + p.getLoadSize() >= 25 ? null : k + p.getLoadSize());
    }
    @Override public Integer getRefreshKey(PagingState<Integer, String> s) { return null; }
  }
  static class VH extends RecyclerView.ViewHolder { VH(View v) { super(v); } }
  public static class Ad extends PagingDataAdapter<String, VH> {
    Ad() { super(new DiffUtil.ItemCallback<String>() { public boolean areItemsTheSame(String a, String b) { return a.equals(b); } public boolean areContentsTheSame(String a, String b) { return a.equals(b); } }); }
    public VH onCreateViewHolder(ViewGroup p, int t) { return new VH(new View(p.getContext())); }
    public void onBindViewHolder(VH h, int p) { getItem(p); }
    String at(int p) { return getItem(p); }
  }
  public static class A extends AppCompatActivity {}
  @SuppressWarnings("unchecked")
  @Test public void probe() throws Exception {
    A a = Robolectric.buildActivity(A.class).setup().get();
    Pager<Integer, String> pager = new Pager<>(new PagingConfig(5, 5, false, 10, 300, Integer.MIN_VALUE), null, Src::new);
    PagingData<String> data = (PagingData<String>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> FlowKt.first(pager.getFlow(), c));
    Ad ad = new Ad();
    ad.submitData(a.getLifecycle(), data);
    ShadowLooper.idleMainLooper();
    assertEquals(10, ad.getItemCount());
    ad.at(9); ShadowLooper.idleMainLooper();
    assertEquals(15, ad.getItemCount());
    System.out.println("PROBE paging ok " + ad.snapshot().get(14) + " " + ad.getLoadStateFlow().getValue().getAppend());
  }
}
