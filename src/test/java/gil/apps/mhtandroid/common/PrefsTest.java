/*
 * Tests the preference helpers in UtilsPrefs, Utils and UtilsViews on a fixed 360x640 dp xhdpi
 * screen. Most checks write to a private "test" file, and saveDeviceInfo writes to
 * "SpDeviceSpecs". The cases are typed storage, ignored values, removing single keys and whole
 * files, and joining integer lists into a single string.
 */
package gil.apps.mhtandroid.common;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import gil.apps.mhtandroid.activities.MainActivity;

/** Preferences. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PrefsTest {

    private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final SharedPreferences prefs = activity.getSharedPreferences("test", Activity.MODE_PRIVATE);

    @Test
    public void deviceSpecsAreSaved() {
        UtilsViews.saveDeviceInfo(activity);
        SharedPreferences specs = activity.getSharedPreferences("SpDeviceSpecs", Activity.MODE_PRIVATE);
        // xhdpi has 2 px per dp, so a 360 dp width gives 720 px, and a height greater than the
        // width gives portrait.
        assertEquals(720, specs.getInt("widthPx", 0));
        assertEquals(Configuration.ORIENTATION_PORTRAIT, specs.getInt("orientation", 0));
        // The assertions expect densityX and densityY to hold the screen size in dp, 360 and 640,
        // not a density ratio.
        assertEquals(360f, specs.getFloat("densityX", 0), 0.01f);
        assertEquals(640f, specs.getFloat("densityY", 0), 0.01f);
    }

    @Test
    public void valuesAreStoredByTheirType() {
        UtilsPrefs.addObjectToPrefs("a", "s", prefs);
        UtilsPrefs.addObjectToPrefs(2, "i", prefs);
        UtilsPrefs.addObjectToPrefs(3L, "l", prefs);
        UtilsPrefs.addObjectToPrefs(1.5f, "f", prefs);
        UtilsPrefs.addObjectToPrefs(true, "b", prefs);
        assertEquals("a", prefs.getString("s", null));
        assertEquals(2, prefs.getInt("i", 0));
        assertEquals(3L, prefs.getLong("l", 0));
        assertEquals(1.5f, prefs.getFloat("f", 0), 0f);
        assertTrue(prefs.getBoolean("b", false));

        // A blank string is ignored, so "a" stays; a Double matches none of the stored types, so
        // key "d" is never written.
        UtilsPrefs.addObjectToPrefs(" ", "s", prefs); // empty text keeps the old value
        UtilsPrefs.addObjectToPrefs(2.5d, "d", prefs); // a Double is not stored
        assertEquals("a", prefs.getString("s", null));
        assertFalse(prefs.contains("d"));

        // Removing one key leaves the others, such as "i"; clearPrefs then empties the whole file.
        UtilsPrefs.clearPrefByKey("s", prefs);
        assertFalse(prefs.contains("s"));
        assertTrue(prefs.contains("i"));
        UtilsPrefs.clearPrefs(prefs);
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void intListIsJoinedOrRemoved() {
        // The list is joined with ";". An empty list removes the key instead of storing an empty
        // string.
        Utils.addIntLstToPrefs(new ArrayList<>(List.of(1, 2, 3)), "ints", prefs);
        assertEquals("1;2;3", prefs.getString("ints", null));
        Utils.addIntLstToPrefs(new ArrayList<>(), "ints", prefs);
        assertFalse(prefs.contains("ints"));
    }
}
