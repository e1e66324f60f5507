/*
 * Checks that the static PrefsUtils helpers and a Session built on the Robolectric application use
 * one preference store: values written through either side read back through the other, and a
 * removed key disappears for both.
 */
package np.com.softwel.school_questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PrefsUtils and Session read and write the app's preferences through the application. */
@RunWith(RobolectricTestRunner.class)
public class PrefsTest {
    @Test
    public void prefsUtilsAndSessionShareTheApplicationsPreferences() {
        PrefsUtils.setPreferenceValue("user_id", "42");
        PrefsUtils.setPreferenceValue("sync_status", 1);
        assertTrue(PrefsUtils.containsPreferenceKey("user_id"));
        Session session = new Session(RuntimeEnvironment.getApplication());
        assertEquals("42", session.getStringPrefData("user_id"));
        assertEquals(1, session.getIntPrefData("sync_status"));
        session.setStringPrefData("mun_code", "301");
        assertEquals("301", PrefsUtils.getPreferenceValue("mun_code", ""));
        PrefsUtils.removePreferenceValue("user_id");
        assertFalse(PrefsUtils.containsPreferenceKey("user_id"));
        // With the key removed, Session reads the missing string as the empty string rather than
        // null.
        assertEquals("", session.getStringPrefData("user_id"));
    }
}
