/*
 * Robolectric tests that log in to MainActivity against a StubServer and exercise its home, shop
 * and account tabs. ID, PW, logInToMain, texts, pictures, idle, next, start and latestDialog all
 * come from the static import of Home. Each test seeds the server with devices, events, banners or
 * notices before logging in, because the app reads them while it starts. The tests then lay out
 * RecyclerViews by hand so that rows exist, and click views. They check the Intents the activities
 * asked for, the views shown, or what the server now holds. The server is started fresh for each
 * test and stopped after it.
 */
package home;

import static home.Home.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torlavio.remobell.MainActivity;
import com.torlavio.remobell.R;
import com.torlavio.remobell.my.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import device.RtspStandIn;
import server.StubServer;

/** MainActivity's home tab after a log-in, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Set anew before each test. Tests change its public collections (devices, banners, notices,
     * sessions) directly to shape what the app will be told.
     */
    StubServer server;

    @Before
    public void server() throws Exception {
        // Every test uses the same fixed port. JUnit runs the @After method even when a test
        // fails, so the static stop runs before the next test starts a server on that port.
        server = StubServer.start(StubServer.DEFAULT_PORT);
        // The account whose ID and PW logInToMain types, so every test logs in as this member.
        server.addMember(ID, PW, "Home Owner");
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void homeListsEachDeviceByModelWithBatteryAndRssi() throws Exception {
        // Two devices of different models, so the list must name both. The row order is expected
        // to follow the order they were added in: row 0 is the camera, row 1 is the chime.
        StubServer.Device cam = server.addDevice(ID, "DC3U-2201", "A4:E9:A3:00:00:31");
        server.addDevice(ID, "CHMU-1901", "A4:E9:A3:00:00:32");
        MainActivity main = logInToMain();
        RecyclerView list = main.findViewById(R.id.recyclerView_reg_device_list);
        // A RecyclerView under Robolectric creates no rows until it is measured and laid out. A
        // 1080x1920 box leaves room for both rows, so getChildAt(0) and getChildAt(1) exist.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        String shown = texts(list);
        assertTrue(shown, shown.contains("DoorCam3") && shown.contains("Chime"));
        assertEquals("the camera's name line", cam.name, ((TextView) list.getChildAt(0).findViewById(R.id.textview_device_name)).getText().toString());
        assertTrue("battery 80 of 61:80 is step 2", pictures(list.getChildAt(0)).contains(R.drawable.ic_battery_step_2));
        assertTrue("RSSI -55 of -55:0 is excellent", pictures(list.getChildAt(0)).contains(R.drawable.ic_wifi_excellent));
        assertTrue("chime RSSI too", pictures(list.getChildAt(1)).contains(R.drawable.ic_wifi_excellent));
    }

    @Test
    public void cameraRowShowsItsPictureBatteryAndSignalInTheirOwnViews() throws Exception {
        server.addDevice(ID, "DC3U-2201", "A4:E9:A3:00:00:31");
        MainActivity main = logInToMain();
        RecyclerView list = main.findViewById(R.id.recyclerView_reg_device_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        // Each drawable is looked up in its own ImageView rather than anywhere in the row, so
        // icons swapped between views fail here even though the earlier test would pass.
        assertTrue(pictures(row.findViewById(R.id.imageview_ic_device)).contains(R.drawable.device_doorcam_3_image));
        assertTrue(pictures(row.findViewById(R.id.imageview_doorcam_battery)).contains(R.drawable.ic_battery_step_2));
        assertTrue(pictures(row.findViewById(R.id.imageview_wifi)).contains(R.drawable.ic_wifi_excellent));
    }

    @Test
    public void deviceButtonsOpenHistoryLiveViewAndSettings() throws Exception {
        String camId = server.addDevice(ID, "DC3U-2201", "A4:E9:A3:00:00:31").id;
        MainActivity main = logInToMain();
        RecyclerView list = main.findViewById(R.id.recyclerView_reg_device_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        row.findViewById(R.id.item_drop_history).performClick();
        // Runs the queued main-thread work so the click has finished before next(main) reads the
        // Intent it asked for.
        idle();
        Intent history = next(main);
        assertEquals("com.torlavio.remobell.ui.event.EventHistoryActivity", history.getComponent().getClassName());
        // Both the history screen and the settings screen are keyed by the same "cam_id" extra.
        assertEquals(camId, history.getStringExtra("cam_id"));
        row.findViewById(R.id.item_drop_settings).performClick();
        idle();
        Intent settings = next(main);
        assertEquals("com.torlavio.remobell.ui.settings.SettingsActivity", settings.getComponent().getClassName());
        assertEquals(camId, settings.getStringExtra("cam_id"));
        server.addEvent(camId, "BELL", null, null, null);         // the camera's last event, which the live view names
        row.findViewById(R.id.item_drop_live_view).performClick();
        idle();
        Intent live = next(main);
        assertNotNull("live view opened", live);
        // The live view uses different extra keys ("msg_camId" and "url") from the other two
        // screens.
        assertEquals(camId, live.getStringExtra("msg_camId"));
        assertTrue(live.getStringExtra("url"), live.getStringExtra("url").startsWith("rtsp://"));
    }

    @Test
    public void bannersOnHomeAndShopAndTheShopPage() throws Exception {
        // Two banners with indexes 1 and 2 and links differing only in their suffix. A click on
        // row 0 must therefore yield the index-1 link.
        for (int i = 1; i <= 2; i++) {
            StubServer.Banner b = new StubServer.Banner();
            b.index = i;
            b.siteLink = "https://www.vendor.example/offer" + i;
            server.banners.add(b);
        }
        MainActivity main = logInToMain();
        // The fragments are taken by position: 0 is the home tab, 1 is the shop tab (and
        // openInformation uses 2 for the account tab).
        Fragment home = main.getSupportFragmentManager().getFragments().get(0), shop = main.getSupportFragmentManager().getFragments().get(1);
        RecyclerView homeBanners = home.getView().findViewById(R.id.banner_recyclerView);
        assertEquals(2, homeBanners.getAdapter().getItemCount());
        // The image file is named after the banner's index. A non-empty bannerImage2.jpeg shows
        // that the second banner's image was fetched and stored, not only the first.
        assertTrue("images kept", new File(main.getFilesDir(), "datastore/bannerImage/bannerImage2.jpeg").length() > 0);
        homeBanners.measure(0, 0);
        homeBanners.layout(0, 0, 1080, 400);
        assertNotNull("the kept image shown", ((ImageView) homeBanners.getChildAt(0).findViewById(R.id.banner_image)).getDrawable());
        homeBanners.getChildAt(0).performClick();
        // getNextStartedActivity removes the Intent it returns, so the later read gets the shop
        // banner's Intent and not this one again.
        Intent homeOffer = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals("a home banner opens its link", "https://www.vendor.example/offer1", homeOffer.getDataString());
        main.findViewById(R.id.btn_shop).performClick();
        idle();
        assertTrue(shop.isVisible() && !home.isVisible());
        // The shop tab's WebView is checked by the last URL it was asked to load.
        assertEquals("https://www.vendor.example/shop/", shadowOf((WebView) shop.getView().findViewById(R.id.webView)).getLastLoadedUrl());
        RecyclerView banners = shop.getView().findViewById(R.id.banner_recyclerView);
        banners.measure(0, 0);
        banners.layout(0, 0, 1080, 400);
        banners.getChildAt(0).performClick();
        Intent offer = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, offer.getAction());
        assertEquals("https://www.vendor.example/offer1", offer.getDataString());
    }

    /**
     * Builds a push the way the messaging service receives it: a data bundle with the code, the
     * camera id, a fixed message id and time, and args given as a JSON array string.
     */
    static RemoteMessage push(String code, String camId, String args) {
        Bundle data = new Bundle();
        data.putString("code", code);
        data.putString("camid", camId);
        data.putString("msgid", "E1");
        data.putString("time", "20261216093000");
        data.putString("args", args);
        return new RemoteMessage(data);
    }

    @Test
    public void bellPushNotifiesAndItsTapOpensTheLiveView() throws Exception {
        String camId = server.addDevice(ID, "DC3U-2201", "A4:E9:A3:00:00:31").id;
        server.addEvent(camId, "BELL", null, null, null);
        logInToMain();
        // setupService creates the service and runs its onCreate, as the system would before
        // delivering a message.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(push("5002", camId, "[\"Front Door\"]"));
        idle();
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        // The expected text is built from the app's own string resource, filled in with the args
        // array's single element. A change in wording therefore does not break the test, but a
        // wrong argument does.
        assertEquals(service.getString(R.string.PUSHCODE_5002, "Front Door"), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Starting MainActivity from the notification's saved content Intent must by itself lead
        // on to the live view, with no extra tap.
        MainActivity main = start(shadowOf(shown.contentIntent).getSavedIntent());
        Intent live = next(main);
        assertNotNull("live view opened", live);
        assertEquals(camId, live.getStringExtra("msg_camId"));
        assertTrue(live.getStringExtra("url"), live.getStringExtra("url").startsWith("rtsp://"));
    }

    /** The account tab's information row, then the tapped device's information screen. */
    static Activity openInformation(MainActivity main) throws Exception {
        // Fragment index 2 is the account tab. It is shown first so its information row can be
        // clicked.
        main.findViewById(R.id.btn_account).performClick();
        idle();
        main.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.layout_info).performClick();
        idle();
        // Here next returns the Intent, and start builds the device-list activity from it.
        Activity info = start(next(main));
        RecyclerView devices = info.findViewById(R.id.recyclerview_your_devices);
        devices.measure(0, 0);
        devices.layout(0, 0, 1080, 1920);
        // Taps the first device, which in the tests using this helper is the one camera added.
        devices.getChildAt(0).performClick();
        idle();
        return start(next(info));
    }

    @Test
    public void informationShowsFirmwareAndRssiSetsTheTimezoneAndRemovesTheCamera() throws Exception {
        StubServer.Device cam = server.addDevice(ID, "DC3U-2201", "A4:E9:A3:00:00:31");
        cam.fw = "1.1.0";                                       // the latest is 1.2.0
        Activity detail = openInformation(logInToMain());
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("1.1.0") && shown.contains("US/Eastern"));
        assertTrue("RSSI asked once the latest firmware answered", shown.contains("RSSI -55"));
        detail.findViewById(R.id.button_set_timezone).performClick();
        idle();
        Intent toZones = next(detail);
        Activity zones = start(toZones);
        RecyclerView list = zones.findViewById(R.id.recyclerview_timezone_list);
        list.measure(0, 0);
        // A 4000-pixel-tall layout so that at least four rows are bound and getChildAt(3) exists.
        list.layout(0, 0, 1080, 4000);
        list.getChildAt(3).performClick();                     // US/Central
        idle();
        // The zone picker and the detail screen are built separately, so no result flows between
        // them on its own. receiveResult hands the picker's result to the detail screen, under the
        // request Intent it started the picker with.
        shadowOf(detail).receiveResult(toZones, Activity.RESULT_OK, shadowOf(zones).getResultIntent());
        idle();
        // The server's record shows that choosing a zone is sent to the server, not only shown.
        assertEquals("US/Central", cam.region);
        detail.findViewById(R.id.button_remove_device).performClick();
        idle();
        latestDialog().findViewById(R.id.button_left).performClick();   // the delete prompt's confirm
        idle();
        assertFalse("removed", server.devices.containsKey(cam.id));
    }

    @Test
    public void noDeviceOffersRegistrationAndListErrorsShowTheirCode() throws Exception {
        MainActivity main = logInToMain();
        assertEquals("empty list (0018): the register entry", View.VISIBLE, main.findViewById(R.id.layout_reg_device_empty).getVisibility());
        main.findViewById(R.id.button_add_device).performClick();
        idle();
        assertEquals("com.torlavio.remobell.ui.registration.RegSelectModelActivity", next(main).getComponent().getClassName());
        server.sessions.clear();                                // the session ran out: the server answers 0003
        start(new Intent(main, MainActivity.class));            // the next start asks again
        // The error dialog shows the server's answer code after " w: ", so the test looks for that
        // substring.
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains(" w: 0003"));
    }

    @Test
    public void noticeLinksOpenInTheirPages() throws Exception {
        // One notice with a link and one with an empty link, both with a date range wide enough to
        // cover the run.
        for (String link : new String[]{"https://www.vendor.example/notice/1", ""}) {
            StubServer.Notice n = new StubServer.Notice();
            n.title = "Notice";
            n.content = "Maintenance";
            n.start = "20200101";
            n.end = "20991231";
            n.link = link;
            server.notices.add(n);
        }
        logInToMain();
        android.app.Dialog links = latestDialog();
        assertTrue(links.isShowing());
        ViewPager2 pages = links.findViewById(R.id.viewPager);
        assertEquals("only the notice with a link", 1, pages.getAdapter().getItemCount());
        // The right button dismisses the notice dialog.
        links.findViewById(R.id.button_right).performClick();
        idle();
        assertFalse(links.isShowing());
    }

    @Test
    public void removingAPaidCloudCameraOnTheUsaServerOffersTheCloudPage() throws Exception {
        StubServer.Device cam = server.addDevice(ID, "DC3U-2201", "A4:E9:A3:00:00:31");
        // A cloud plan on the camera is what makes its removal go on to the cloud-website offer.
        cam.cloudPlan = "30 days";
        Activity detail = openInformation(logInToMain());        // the SIM's country picks the USA server
        detail.findViewById(R.id.button_remove_device).performClick();
        idle();
        latestDialog().findViewById(R.id.button_left).performClick();
        idle();
        assertFalse(server.devices.containsKey(cam.id));
        android.app.Dialog offer = latestDialog();
        assertTrue(texts(offer.getWindow().getDecorView()).contains(detail.getString(R.string.cloud_website_visit)));
        offer.findViewById(R.id.button_left).performClick();     // go to the website
        idle();
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the start of the data URI is compared, because the ots value it carries is not
        // fixed.
        assertTrue(page.getDataString(), page.getDataString().startsWith("https://www.vendor.example/cloud/login.php?ots="));
    }

    @Test
    public void push4008ClosesTheLiveViewOfThatCameraOnly() throws Exception {
        String camId = server.addDevice(ID, "DC3U-2201", "A4:E9:A3:00:00:31").id;
        server.addEvent(camId, "BELL", null, null, null);
        MainActivity main = logInToMain();
        RecyclerView list = main.findViewById(R.id.recyclerView_reg_device_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.item_drop_live_view).performClick();
        idle();
        Intent toLive = next(main);
        assertEquals("the init config's player", "com.torlavio.remobell.RtspMainActivity", toLive.getComponent().getClassName());
        // The accelerometer is registered before the player starts, so it is present when the
        // player activity is created.
        SensorManager sensors = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));   // a phone's
        try (RtspStandIn camera = new RtspStandIn(RtspStandIn.PORT)) {                       // the camera's stream
            Activity live = start(toLive);
            MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
            // A 4008 for another camera id must leave the open player running; only the one naming
            // camId should finish it.
            service.onMessageReceived(push("4008", "another-camera", ""));
            idle();
            assertFalse(live.isFinishing());
            service.onMessageReceived(push("4008", camId, ""));
            idle();
            assertTrue(live.isFinishing());
            NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            // Neither 4008 push posted a notification.
            assertEquals("4008 shows no notification", 0, shadowOf(nm).getAllNotifications().size());
        }
    }

    @Test
    public void tabsSwitchAndBackReturnsHomeThenAsksToPressAgain() throws Exception {
        MainActivity main = logInToMain();
        java.util.List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        // After log-in only the home tab (index 0) is visible.
        assertTrue(tabs.get(0).isVisible() && !tabs.get(1).isVisible() && !tabs.get(2).isVisible());
        main.findViewById(R.id.btn_account).performClick();
        idle();
        assertTrue(tabs.get(2).isVisible() && !tabs.get(0).isVisible());
        main.onBackPressed();                                   // the back key
        idle();
        assertTrue("back on a tab goes home", tabs.get(0).isVisible() && !tabs.get(2).isVisible());
        main.onBackPressed();                                   // the back key
        idle();
        // The second back press on home shows the close toast instead of finishing the activity.
        assertEquals(main.getString(R.string.close_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
