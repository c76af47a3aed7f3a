/*
 * Runs each view model, obtained the way the screens get it through MyViewModelFactory, against a
 * StubServer seeded with one member, one session and one viewer. Requests start either in
 * viewModelScope via launch or directly. await polls the observed LiveData while pumping the main
 * looper until a value appears, and assertSuccess checks that the (type, payload) pair is a
 * success. All models of a test share one ViewModelStore, which stop() clears before the server
 * goes down.
 */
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

/** Each view model as MyViewModelFactory hands it out, its request block against the server stand-in, the LiveData the screen observes. */
@RunWith(RobolectricTestRunner.class)
public class ViewModelJobsTest {
    /**
     * SID is the session id that every request sends; ID and PW are the member's login.
     */
    static final String SID = "S-datalayer", ID = "owner@home.example", PW = "Door2bell!";
    /**
     * Shared by every vm() call, so within a test one class always yields the same instance.
     * clear() in stop() runs onCleared and cancels each viewModelScope.
     */
    final ViewModelStore store = new ViewModelStore();
    StubServer server;
    StubServer.Member member;

    @Before
    public void start() throws Exception {
        // Each test gets a new server on the default port, so devices and events added by earlier
        // tests are gone.
        server = StubServer.start(StubServer.DEFAULT_PORT);
        com.torlavio.remobell.MyApplication.instance.resolveServerType(); // the start's first look-up keeps the server type
        member = server.addMember(ID, PW, "Home Owner");
        StubServer.Session session = new StubServer.Session();
        session.id = SID; session.nick = "01012345678"; session.member = member;
        // Registers the session under SID, so requests sending SID are answered for this member.
        server.sessions.put(SID, session);
        StubServer.Viewer viewer = new StubServer.Viewer();
        viewer.nick = session.nick;
        // The viewer is keyed by the session's nick, "01012345678", which is the text the account
        // test later finds in viewersData.
        member.viewers.put(viewer.nick, viewer);
    }

    @After
    public void stop() {
        store.clear();
        StubServer.stop();
    }

    /** As the screens get them: ViewModelProvider(owner, MyViewModelFactory()). */
    <T extends ViewModel> T vm(Class<T> c) {
        // The lambda acts as the ViewModelStoreOwner and returns the shared store.
        return new ViewModelProvider(() -> store, new MyViewModelFactory()).get(c);
    }

    /** As the screens start a request block: viewModelScope.launch(block). */
    static void launch(ViewModel vm, Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> block) {
        // Returns at once; the block runs in the view model's scope, and results arrive later
        // through LiveData, which await watches.
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        // Blocks the test thread until the suspend block finishes, for calls whose result is
        // returned rather than posted.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /** The pair (type, payload) once a request block has posted it to the observed LiveData. */
    static Pair<?, ?> await(LiveData<?> data) throws InterruptedException {
        // Polls at most 200 times, 25 ms apart (about 5 seconds). Each round idles the main looper
        // so that posted values and main-dispatcher work can land. A value already set skips the
        // loop entirely.
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertNotNull("nothing posted", data.getValue());
        return (Pair<?, ?>) data.getValue();
    }

    /**
     * Requires the pair's first element to be "success" and the text of the second to contain
     * inPayload. With "" (as in the sign-up check) the contains check always passes, so only the
     * type is tested.
     */
    static void assertSuccess(Pair<?, ?> p, String inPayload) {
        assertEquals("success", p.getFirst());
        assertTrue(p.getSecond() + " holds " + inPayload, String.valueOf(p.getSecond()).contains(inPayload));
    }

    @Test
    public void accountShopAndInformation() throws Exception {
        app.shop.ShopViewModel shop = vm(app.shop.ShopViewModel.class);
        launch(shop, (s, c) -> shop.fetchWebLink(SID, c));
        // The payload must contain the support link returned by the server.
        assertSuccess(await(shop.webLink), "help.example/support/");

        app.viewmodel.AccountViewModel account = vm(app.viewmodel.AccountViewModel.class);
        // The launcher objects are suspend blocks that can be passed to launch directly.
        launch(account, new app.viewmodel.MemberListLauncher(account, SID));
        assertSuccess(await(account.viewersData), "01012345678");

        app.information.InformationViewModel info = vm(app.information.InformationViewModel.class);
        launch(info, new app.information.ServiceUrlLauncher(info));
        assertSuccess(await(info.statusData), "help.example/legal/");
        launch(info, new app.information.AppInfoLoader(info, new api.model.AppInfoRequest()));
        assertSuccess(await(info.informationState), "1.0.0");

        app.viewmodel.CloudViewModel cloud = vm(app.viewmodel.CloudViewModel.class);
        // fetchCloud returns its pair, so it runs through run and is checked without any LiveData.
        Object web = run((s, c) -> cloud.fetchCloud(new api.model.WebViewAuthRequest(SID), c));
        assertSuccess((Pair<?, ?>) web, "ots=");
    }

    @Test
    public void devicesSettingsSchedulesChimeLiveAndRegistration() throws Exception {
        StubServer.Device cam = server.addDevice(ID, "DC3U-2201", "00:11:22:33:44:55");
        StubServer.Device chime = server.addDevice(ID, "CHMU-1901", "00:11:22:33:44:66");

        app.device.HomeViewModel home = vm(app.device.HomeViewModel.class);
        // A direct call that starts its own request; the posted payload must contain the camera's
        // address.
        home.fetchStreamUrl(SID, "all");
        assertSuccess(await(home.getRssiResult()), "00:11:22:33:44:55");

        app.chime.SettingsViewModel settings = vm(app.chime.SettingsViewModel.class);
        settings.updateSettings(SID, new api.model.ReqSettingUpdateInfo(cam.id, "{\"pir\":\"2\"}", "N", "Y"));
        assertSuccess(await(settings.updateResult), cam.id);
        // The update must also change the device's attrs on the server to exactly the JSON sent.
        assertEquals("{\"pir\":\"2\"}", cam.attrs);

        app.chime.ScheduleViewModel schedule = vm(app.chime.ScheduleViewModel.class);
        launch(schedule, (s, c) -> app.chime.ScheduleLoadCoroutineKt.scheduleLoad(schedule, SID, cam.id, c));
        // Only the success type is checked for the schedule list.
        assertEquals("success", await(schedule.scheduleList).getFirst());

        app.chime.ChimeViewModel chimes = vm(app.chime.ChimeViewModel.class);
        launch(chimes, (s, c) -> app.chime.ChimeLevelInfoJobKt.chimeLevelInfoJob(new com.torlavio.remobell.model.ReqChimeRssiLevelInfo(SID, chime.id), chimes, c));
        // The payload text must contain "-55" from the server's answer for the chime.
        assertSuccess(await(chimes.chimeRssiEvent), "-55");

        app.live.LiveViewModel live = vm(app.live.LiveViewModel.class);
        live.requestInitConfig(SID);
        assertSuccess(await(live.getInitConfigResult()), "false");

        app.registration.RegistrationViewModel reg = vm(app.registration.RegistrationViewModel.class);
        launch(reg, (s, c) -> reg.loadTimezoneList(SID, c));
        assertSuccess(await(reg.apiResult), "US/Eastern");
    }

    @Test
    public void eventsPlayerLogInAndSignUp() throws Exception {
        StubServer.Device cam = server.addDevice(ID, "DC3U-2201", "00:11:22:33:44:55");
        StubServer.Event event = server.addEvent(cam.id, "BELL", null, null, null);

        eventviewmodel.EventViewModel events = vm(eventviewmodel.EventViewModel.class);
        // The day argument is the first eight characters of the event's modDate. "desc" and "10"
        // are passed as they stand.
        com.torlavio.remobell.model.ReqEventListInfo list = new com.torlavio.remobell.model.ReqEventListInfo(SID, member.memNo, cam.id, event.modDate.substring(0, 8), "desc", "10");
        launch(events, (s, c) -> events.fetchEventList(list, c));
        assertSuccess(await(events.eventList), event.id);

        app.live.PlayerViewModel player = vm(app.live.PlayerViewModel.class);
        launch(player, (s, c) -> app.live.DeleteEventLauncherKt.deleteEvent(player, new api.model.ReqEventDeleteInfo(SID, event.modDate, event.id), c));
        assertEquals("success", await(player.closeEvent).getFirst());
        // The delete must remove the only event from the server as well as post success.
        assertTrue("event gone from the server", server.events.isEmpty());

        app.viewmodel.LoginViewModel login = vm(app.viewmodel.LoginViewModel.class);
        // login is called directly rather than launched.
        login.login(new api.model.LoginRequest(ID, PW, "01012345678", ""));
        assertSuccess(await(login.loginState), "resLoginInfo");

        app.viewmodel.AuthSessionViewModel signUp = vm(app.viewmodel.AuthSessionViewModel.class);
        launch(signUp, new app.viewmodel.EmailAuthLauncher(new api.model.EmailAuthRequest("new@home.example"), signUp));
        // The empty payload text makes this a check of the success type only.
        assertSuccess(await(signUp.signUpState), "");
    }
}
