/*
 * Robolectric test that writes values through LoginPreferenceRepository's savers and checks what
 * its getters return; each assertion fixes which getter reads a saver's value, and these pairs
 * often differ by name. It also checks a suspend-style notification id round trip, and for every
 * server type in a list, the empty one included, that a per-account password, profile name, int
 * and long come back and that saveLoginId clears the kept password.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.async.CoroutineLauncher;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Each saver's value comes back from the getter its callers read it by (the start, log-in, hidden menu). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginPreferenceRepositoryTest {
    @Test
    public void keptLogInIsReadBackUnderTheNamesTheStartUses() throws Exception {
        LoginPreferenceRepository prefs = new LoginPreferenceRepository(RuntimeEnvironment.getApplication());
        prefs.saveSessionId("KR");                        // country code
        prefs.saveSvrUrl("KOR");                          // server from the country
        prefs.saveVersion("sid-1");                       // session id
        prefs.saveCountryCode("token-1");                 // push token
        prefs.savePushToken("mem-1");                     // mem no
        // runBlocking on the IO dispatcher waits for the suspend saver to finish before the
        // assertions read.
        BuildersKt.runBlocking(Dispatchers.getIO(), new SaveUserIdSuspend(prefs, "a@b.example"));
        BuildersKt.runBlocking(Dispatchers.getIO(), new SaveSessionValueOnIoAction(prefs, "DEU"));  // hidden-menu server
        prefs.setLogcatShown(true);
        assertEquals("KR", prefs.getLoginId());
        assertEquals("KOR", prefs.getCellPhoneNo());
        assertEquals("sid-1", prefs.getPrefKey());
        assertEquals("token-1", prefs.getSessionId());
        // The same saved value is expected from both getSessionId and getPushToken.
        assertEquals("token-1", prefs.getPushToken());
        assertEquals("mem-1", prefs.getCountryCode());
        assertEquals("a@b.example", prefs.getSvrUrl());
        assertEquals("DEU", prefs.getMemNo());
        assertEquals(true, prefs.isLogcatShown());
        // The hidden-function flag is never set in this test, so its default is expected.
        assertEquals(false, prefs.isHiddenFuncShown());
        // The lambda's second argument is the continuation, cast so Java can call the suspend
        // setter; the next line reads the same id back and expects 7.
        CoroutineLauncher.runBlockingOn(Dispatchers.getIO(), (Function2<Object, Object, Object>) (s, c) -> prefs.setNotificationId(7, (Continuation) c));
        assertEquals(7, CoroutineLauncher.runBlockingOn(Dispatchers.getIO(), (Function2<Object, Object, Object>) (s, c) -> prefs.getNotificationId((Continuation) c)));
        for (String type : new String[] {"USA", "KOR", "DEU", "USA DEV", "KOR DEV", "GBR DEV", ""}) {
            // The password is saved under a capitalised account but read back with a lowercase
            // one, and the assertion expects it to be found.
            prefs.saveLoginPassword(type, "A@b.example", "enc" + type);
            prefs.saveProfileName(type, "A@b.example", "name" + type);
            prefs.saveProfileValue(5, type, "a@b.example", "");
            // The loader writes 77L for this type and account, which getProfileLong must return.
            CoroutineLauncher.runBlockingOn(Dispatchers.getIO(), new CountryPreferencesTimedLoader(type, prefs, "a@b.example", "", 77L, null));
            assertEquals(type, "enc" + type, prefs.getServerFromCountry(type, "a@b.example"));
            assertEquals(type, "name" + type, prefs.getProfileName(type, "a@b.example"));
            assertEquals(type, 5, prefs.getProfileTime(type, "a@b.example", ""));
            assertEquals(type, 77L, prefs.getProfileLong(type, "a@b.example", ""));
            // After this call the kept password for the type reads back as empty.
            prefs.saveLoginId(type, "a@b.example");       // log-out drops the kept password
            assertEquals(type, "", prefs.getServerFromCountry(type, "a@b.example"));
        }
    }
}
