/*
 * Checks that a string written through ConfigStore is read back after ConfigStore's static prefs
 * and editor fields and PreferencesCache's cache map are all cleared. The value therefore has to
 * come from the stored preferences, not from an object kept in memory. The test also checks the
 * default returned for an absent key and that AppContext resolves to the Robolectric application.
 */
package cn.net.talnelin.yto_net.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import cn.net.talnelin.yto_net.e.PreferencesCache;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ConfigStoreTest {

    @Test
    public void storedValues_outliveARestartOfTheStore() {
        ConfigStore.putString("abconfig", "{\"feature\":true}");
        // Repeated getPrefs calls with one name return the same instance, so the cache map has to
        // be cleared below to force a fresh load.
        assertSame(PreferencesCache.getPrefs("cn.net.talnelin.ytolib"), PreferencesCache.getPrefs("cn.net.talnelin.ytolib"));

        // a new process: the store and the cache hold no preferences yet
        ReflectionHelpers.setStaticField(ConfigStore.class, "prefs", null);
        ReflectionHelpers.setStaticField(ConfigStore.class, "editor", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(PreferencesCache.class, "cache")).clear();

        assertEquals("{\"feature\":true}", ConfigStore.getString("abconfig", null));
        assertEquals("none", ConfigStore.getString("missing", "none"));
        assertSame(RuntimeEnvironment.getApplication(), AppContext.getAppContext());
    }
}
