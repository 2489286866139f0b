/*
 * Tests for UtilsFiles opening a file in another app. The cases are a view intent with a
 * FileProvider content URI and read grant, a toast when no app can handle the file, no start for a
 * null file, and a plain file URI for pictures. Each test clears FileProvider's static root cache
 * and then builds a new plain Activity. Started intents are read back from the activity's shadow.
 */
package gil.apps.mhtandroid.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import gil.apps.mhtandroid.R;

/** Open a file in another app. */
@RunWith(RobolectricTestRunner.class)
public class OpenFileTest {

    private Activity activity;

    /** FileProvider keeps the first test's roots in a static cache; each test has new folders. */
    public static void clearFileProviderCache() throws Exception {
        // Reads the private static sCache by reflection; getDeclaredField throws, and the test
        // fails in setup, if the field is absent.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void setUp() throws Exception {
        // The cache is cleared before the activity is built, so provider roots resolve against
        // this test's folders.
        clearFileProviderCache();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void opensFileThroughProviderWithReadGrant() {
        File file = new File(activity.getExternalFilesDir(null), "page.html");
        UtilsFiles.openFileByPath(activity, file);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // external_files is the provider path segment for getExternalFilesDir, and the authority
        // is the app package plus ".provider".
        assertEquals("content://gil.apps.mhtandroid.provider/external_files/page.html",
                intent.getData().toString());
        assertEquals("text/html", intent.getType());
        // Comparing the whole flags value means the read grant is the only flag set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.getFlags());
    }

    @Test
    public void noAppForTheFileShowsToast() {
        // checkActivities(true) makes intent resolution use only registered activities, so nothing
        // handles the .mht file and the helper shows a toast instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        UtilsFiles.openFileByPath(activity, new File(activity.getFilesDir(), "a.mht"));
        assertEquals(activity.getString(R.string.NoAppFoundForFileType), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nullFileStartsNothing() {
        UtilsFiles.openFileByPath(activity, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void picIntentViewsFileUriWithImageType() {
        File file = new File(activity.getFilesDir(), "p.png");
        UtilsFiles.openPicIntent(file, activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("file://" + file.getAbsolutePath(), intent.getData().toString());
        assertEquals("image/png", intent.getType());
    }
}
