/*
 * Drives the older chime screens against the stub server. Each test logs in through startAndLogIn,
 * seeds chime and camera devices, and sometimes chime links, straight into the server's maps. It
 * then starts the screens with the extras the app would pass, taps their views, and waits until
 * the server's records change. setUp also registers every bundled ringtone with ShadowMediaPlayer
 * so that the phone can play them. The first test covers a chime on firmware 1.01.12 and then one
 * on 1.00.05, so both families of sound and linked-device screens are reached.
 */
package com.torlavio.remobell;

import static com.torlavio.remobell.Old2Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.StubServer;

/**
 * The chime (older screens): rename, attributes, linked cameras and their event mapping,
 * the ringtones (list, play on the phone, test on the chime, change) for firmware 1.01.10 and
 * later, and the older firmware's event mapping and ringtone change.
 */
@RunWith(RobolectricTestRunner.class)
public class OldChimeTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Starts the server and leaves the member logged in through the older home, so screens
        // started directly below find a stored session.
        server = startAndLogIn();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // ShadowMediaPlayer looks up media by data source, so each raw id is turned into the same
        // android.resource URI form built from the package name. Each ringtone is then given 1000
        // ms of duration and no preparation delay, so playing a ringtone on the phone has media to
        // prepare.
        for (int raw : new int[] {R.raw.car_alarm, R.raw.country, R.raw.ding_dong, R.raw.doorbell, R.raw.fanfare, R.raw.knock,
                R.raw.piano, R.raw.stage_clear, R.raw.train_horn, R.raw.violin, R.raw.whistle})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                    Uri.parse("android.resource://" + pkg + "/" + raw)), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * Starts a screen and returns it only once layoutProgress is no longer visible, which marks
     * the screen's first server request as finished. waitFor keeps idling the main looper for up
     * to 30 s, because the screens' tasks run on real threads.
     */
    private static Activity loaded(String screen, Intent intent) {
        Activity a = start(screen, intent);
        waitFor(screen + " to load", () -> a.findViewById(R.id.layoutProgress).getVisibility() != View.VISIBLE);
        return a;
    }

    /**
     * Searches the links by their chimeId, camId and type fields rather than by map key, so links
     * the app created are found however they were keyed. It returns null when no link matches,
     * which is why callers test for null before reading linked or ringtone.
     */
    private StubServer.ChimeLink link(StubServer.Device chime, StubServer.Device cam, String type) {
        return server.chimeLinks.values().stream()
                .filter(l -> l.chimeId.equals(chime.id) && l.camId.equals(cam.id) && l.type.equals(type)).findFirst().orElse(null);
    }

    @Test
    public void chimeSettingsForBothFirmwares() {
        StubServer.Device cam = server.addDevice(EMAIL, "RMBL-1809H", "B0B0B0000002");
        StubServer.Device chime = server.addDevice(EMAIL, "CHMU-1901", "C0FFEE000001");
        // This version sends the chime to the newer LinkedDeviceActivity and
        // SettingChimeSoundActivity screens used below.
        chime.fw = "1.01.12";
        // as the registration left it: the camera's bell rings the chime with its default ringtone
        StubServer.ChimeLink bell = new StubServer.ChimeLink();
        // Marked linked with the doorbell ringtone, so the linked screen's bell row shows the
        // doorbell name checked further down.
        bell.chimeId = chime.id; bell.camId = cam.id; bell.type = "bell"; bell.linked = true; bell.ringtone = "doorbell"; bell.volume = "50";
        server.chimeLinks.put(chime.id + "|" + cam.id + "|bell", bell);

        // rename and an attribute
        Activity settings = loaded("SettingChimeActivity", new Intent().putExtra("chimeId", chime.id).putExtra("chimeFwVer", chime.fw));
        assertTrue("the older screen's views shown", settings.findViewById(R.id.layoutLink).isShown());
        type(settings, R.id.editTextChimeName, "Hall chime");
        click(settings, R.id.buttonChangeChimeName);
        waitFor("the new name", () -> "Hall chime".equals(chime.name));
        click(settings, R.id.btnDebug2);
        waitFor("the attribute", () -> chime.chimeAttrs.contains("2"));

        // the linked cameras: the bell of the RemoBell S, turned off and on, its ringtone changed and tried
        click(settings, R.id.layoutLink);
        // started drains the settings screen's started intents until one names
        // LinkedDeviceActivity. The screen is then built from that very intent, so the extras the
        // app put in are kept.
        Activity linked = loaded("LinkedDeviceActivity", started(settings, "LinkedDeviceActivity"));
        LinearLayout rows = linked.findViewById(R.id.linearLayout1);
        // There is one row because the account has one camera.
        waitFor("the camera's row", () -> rows.getChildCount() == 1);
        assertEquals(s(R.string.chime_setting_sound_name_doorbell), text(linked, R.id.TextViewBellAlarmName));
        click(rows.getChildAt(0).findViewById(R.id.layoutBellAlarms));
        Intent toSound = started(linked, "SettingChimeSoundActivity");
        // The sound screen must know which camera's event it edits; the intent is then reused to
        // build that screen.
        assertEquals(cam.id, toSound.getStringExtra("camId"));
        Activity sound = loaded("SettingChimeSoundActivity", toSound);
        assertTrue("the older screen's views shown", sound.findViewById(R.id.listViewSound).isShown());
        // layoutSetting appears once the ringtone list has loaded, and the taps below need it.
        waitFor("the ringtones", () -> sound.findViewById(R.id.layoutSetting).getVisibility() == View.VISIBLE);
        click(sound, R.id.fl_check_alarm_onoff);
        // The test also waits for the progress to hide, so the second tap on the switch comes
        // after the unmap request has ended.
        waitFor("the bell unmapped", () -> !bell.linked && sound.findViewById(R.id.layoutProgress).getVisibility() != View.VISIBLE);
        click(sound, R.id.fl_check_alarm_onoff);
        waitFor("the bell mapped again", () -> bell.linked);
        // Waits for the ringtone section to be shown again before a row is tapped.
        waitFor("the ringtones", () -> sound.findViewById(R.id.layoutSetting).getVisibility() == View.VISIBLE);
        tapRow(sound, R.id.listViewSound, 0);
        click(sound, R.id.buttonPlayAndChange);
        // The save is seen only when the ringtone differs from doorbell, so this wait passes only
        // if row 0 holds another ringtone.
        waitFor("the ringtone changed", () -> !bell.ringtone.equals("doorbell"));
        // The chosen name is kept because the test sound sent to the chime is matched against it.
        String chosen = bell.ringtone;
        // The button label returns to the Test Sound text once the save has been answered; only
        // then does the next click play on the chime rather than save.
        waitFor("the button back to test", () -> text(sound, R.id.buttonPlayAndChange).equals(s(R.string.chime_setting_sound_Test_Sound)));
        click(sound, R.id.buttonPlayAndChange);
        waitFor("the test sound on the chime", () -> chime.lastSound.startsWith(chosen));

        // a chime with the older firmware: event mapping and ringtone change
        StubServer.Device oldChime = server.addDevice(EMAIL, "CHMU-1901", "C0FFEE000002");
        // A version below the newer screens' threshold, so the settings screen opens the ...Old
        // linked and sound screens instead.
        oldChime.fw = "1.00.05";
        StubServer.ChimeLink oldBell = new StubServer.ChimeLink();
        // The chime's own bell link has an empty camId, so its key has two separators in a row and
        // it stands for the chime's ringtone, not a camera's.
        oldBell.chimeId = oldChime.id; oldBell.camId = ""; oldBell.type = "bell"; oldBell.ringtone = "ding_dong"; oldBell.volume = "50";
        server.chimeLinks.put(oldChime.id + "||bell", oldBell);
        Activity oldSettings = loaded("SettingChimeActivity", new Intent().putExtra("chimeId", oldChime.id).putExtra("chimeFwVer", oldChime.fw));
        click(oldSettings, R.id.layoutLink);
        Activity oldLinked = loaded("LinkedDeviceActivityOld", started(oldSettings, "LinkedDeviceActivityOld"));
        LinearLayout oldRows = oldLinked.findViewById(R.id.linearLayout1);
        waitFor("the camera's row", () -> oldRows.getChildCount() == 1);
        // Tapping the motion row maps the camera's motion event to this chime. No link existed
        // before the tap, so link returns null until the request lands.
        click(oldRows.getChildAt(0).findViewById(R.id.layoutMotionAlarms));
        waitFor("the motion event mapped", () -> link(oldChime, cam, "motion") != null && link(oldChime, cam, "motion").linked);
        // On the older firmware the ringtone is changed from the chime settings screen itself; the
        // change lands on oldBell.
        click(oldSettings, R.id.layoutSoundBell);
        Activity oldSound = loaded("SettingChimeSoundActivityOld", started(oldSettings, "SettingChimeSoundActivityOld"));
        assertTrue("the older screen's views shown", oldSound.findViewById(R.id.listViewSound).isShown());
        tapRow(oldSound, R.id.listViewSound, 0);
        click(oldSound, R.id.buttonPlayAndChange);
        waitFor("the chime's bell ringtone changed", () -> !oldBell.ringtone.equals("ding_dong"));
        waitFor("the chime to report the change", () -> text(oldSound, R.id.buttonPlayAndChange).equals(s(R.string.chime_setting_sound_Test_Sound)));
    }

    @Test
    public void soundOfACameraWithNoRingtoneYet() {
        // The chime is on the newer firmware, and no link is seeded, so the camera's bell has no
        // ringtone stored.
        StubServer.Device cam = server.addDevice(EMAIL, "RMBL-1809H", "B0B0B0000002");
        StubServer.Device chime = server.addDevice(EMAIL, "CHMU-1901", "C0FFEE000001");
        chime.fw = "1.01.12";
        // no ringtone chosen yet for the camera's bell: the chime setting answers 0010
        Activity sound = loaded("SettingChimeSoundActivity", new Intent().putExtra("chimeId", chime.id)
                .putExtra("camId", cam.id).putExtra("eventType", "bell").putExtra("alarmOnOff", "on"));
        // With no ringtone stored, the button offers Save Changes instead of Test Sound, and one
        // click saves the selection.
        assertEquals(s(R.string.chime_setting_sound_Save_Changes), text(sound, R.id.buttonPlayAndChange));
        click(sound, R.id.buttonPlayAndChange);
        // The link only exists after the save, so it is checked for null before its ringtone is
        // read.
        waitFor("the ringtone saved", () -> link(chime, cam, "bell") != null && !link(chime, cam, "bell").ringtone.isEmpty());
    }
}
