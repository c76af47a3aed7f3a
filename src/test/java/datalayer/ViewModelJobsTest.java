package datalayer;

import static org.junit.Assert.*;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.torlavio.remobell.my.MyViewModelFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import server.StubServer;

/** Issue 3: each view model as MyViewModelFactory hands it out, its request block against the server stand-in, the LiveData the screen observes. */
@RunWith(RobolectricTestRunner.class)
public class ViewModelJobsTest {
    static final String SID = "S-datalayer", ID = "owner@home.example", PW = "Door2bell!";
    final ViewModelStore store = new ViewModelStore();
    StubServer server;
    StubServer.Member member;

    @Before
    public void start() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        com.torlavio.remobell.MyApplication.instance.resolveServerType(); // the start's first look-up keeps the server type
        member = server.addMember(ID, PW, "Home Owner");
        StubServer.Session session = new StubServer.Session();
        session.id = SID; session.nick = "01012345678"; session.member = member;
        server.sessions.put(SID, session);
        StubServer.Viewer viewer = new StubServer.Viewer();
        viewer.nick = session.nick;
        member.viewers.put(viewer.nick, viewer);
    }

    @After
    public void stop() {
        store.clear();
        StubServer.stop();
    }

    /** As the screens get them: ViewModelProvider(owner, MyViewModelFactory()). */
    <T extends ViewModel> T vm(Class<T> c) {
        return new ViewModelProvider(() -> store, new MyViewModelFactory()).get(c);
    }

    /** As the screens start a request block: viewModelScope.launch(block). */
    static void launch(ViewModel vm, Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> block) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /** The pair (type, payload) once a request block has posted it to the observed LiveData. */
    static Pair<?, ?> await(LiveData<?> data) throws InterruptedException {
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertNotNull("nothing posted", data.getValue());
        return (Pair<?, ?>) data.getValue();
    }

    static void assertSuccess(Pair<?, ?> p, String inPayload) {
        assertEquals("success", p.getFirst());
        assertTrue(p.getSecond() + " holds " + inPayload, String.valueOf(p.getSecond()).contains(inPayload));
    }

    @Test
    public void accountShopAndInformation() throws Exception {
        app.shop2.ShopViewModel shop = vm(app.shop2.ShopViewModel.class);
        launch(shop, (s, c) -> shop.fetchWebLink(SID, c));
        assertSuccess(await(shop.webLink), "help.example/support/");

        app.viewmodel.AccountViewModel account = vm(app.viewmodel.AccountViewModel.class);
        launch(account, new app.viewmodel.MemberListLauncher(account, SID));
        assertSuccess(await(account.viewersData), "01012345678");

        app.information.InformationViewModel info = vm(app.information.InformationViewModel.class);
        launch(info, new app.information.ServiceUrlLauncher(info));
        assertSuccess(await(info.statusData), "help.example/legal/");
        launch(info, new app.information.AppInfoLoader(info, new api.model.AppInfoRequest()));
        assertSuccess(await(info.informationState), "1.0.0");

        app.viewmodel.CloudViewModel cloud = vm(app.viewmodel.CloudViewModel.class);
        Object web = run((s, c) -> cloud.fetchCloud(new api.model.WebViewAuthRequest(SID), c));
        assertSuccess((Pair<?, ?>) web, "ots=");
    }
}
