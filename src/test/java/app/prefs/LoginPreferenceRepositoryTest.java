package app.prefs;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The kept log-in as LogInEventHandler writes it and StartActivity reads it back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginPreferenceRepositoryTest {
    @Test
    public void keptLogInIsReadBackUnderTheNamesTheStartUses() {
        LoginPreferenceRepository prefs = new LoginPreferenceRepository(RuntimeEnvironment.getApplication());
        prefs.saveSessionId("KR");                        // country code
        prefs.saveSvrUrl("KOR");                          // server from the country
        prefs.saveLoginPassword("", "A@b.example", "enc");
        prefs.saveVersion("sid-1");                       // session id
        prefs.saveCountryCode("token-1");                 // push token
        assertEquals("KR", prefs.getLoginId());
        assertEquals("KOR", prefs.getCellPhoneNo());
        assertEquals("enc", prefs.getServerFromCountry("", "a@b.example"));
        assertEquals("sid-1", prefs.getPrefKey());
        assertEquals("token-1", prefs.getSessionId());
        prefs.saveLoginId("", "a@b.example");             // log-out drops the kept password
        assertEquals("", prefs.getServerFromCountry("", "a@b.example"));
        prefs.saveProfileValue(5, "", "a@b.example", "");
        assertEquals(5, prefs.getProfileTime("", "a@b.example", ""));
    }
}
