package registration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static registration.RegTestSupport.*;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** Issue 7: registering a device, from the home tab's register entry (RegSelectModelActivity) on. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobsTest {
    @Before
    public void server() throws Exception {
        StubServer.start(StubServer.DEFAULT_PORT);
        StubServer.current().addMember(ID, PW, "Home Owner");
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void modelTimezoneAndPin() throws Exception {
        Activity models = logInAndOpenRegistration();
        clickText(models.getWindow().getDecorView(), "Remobell W");
        Activity zones = next(models);
        clickText(zones.getWindow().getDecorView(), "US/Central");
        assertEquals("com.torlavio.remobell.ui.registration.RegHomeChimeTypeActivity", awaitNext(zones, 5));
        assertEquals(16, shadowOf(zones).peekNextStartedActivity().getStringExtra("pn_reg_cam").length());
    }
}
