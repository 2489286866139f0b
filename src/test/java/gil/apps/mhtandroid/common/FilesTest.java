/*
 * Exercises the UtilsFiles and Utils file helpers on Robolectric's real file system, in the
 * external files folder of a freshly built MainActivity. file() writes a small file holding its
 * own name and back-dates it by whole days, which the age and removal checks rely on. DataProvider
 * is registered under its own authority and answers every query with a single row, so the
 * uri-to-path lookup can be checked.
 */
package gil.apps.mhtandroid.common;

import static org.junit.Assert.*;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import gil.apps.mhtandroid.activities.MainActivity;

/** Files and folders. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {

    /**
     * This is a day in milliseconds, as a long: 25 days in int arithmetic would be 2,160,000,000
     * and overflow the int limit of 2,147,483,647.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private MainActivity activity;
    private File dir;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dir = activity.getExternalFilesDir(null);
    }

    private static File file(File parent, String name, int daysOld) throws Exception {
        File f = new File(parent, name);
        Files.writeString(f.toPath(), name);
        // Ages are relative to the current time, so a file made "10 days old" is 10 days plus the
        // few milliseconds until the check runs.
        f.setLastModified(System.currentTimeMillis() - daysOld * DAY);
        return f;
    }

    /**
     * Listing order is not fixed, so the results are sorted before they are compared.
     */
    private static ArrayList<String> sorted(ArrayList<String> lst) {
        Collections.sort(lst);
        return lst;
    }

    @Test
    public void appFolderListsCountsAndClearsOldFiles() throws Exception {
        File fresh = file(dir, "new.mht", 0);
        File old = file(dir, "old.mht", 10);
        new File(dir, "sub").mkdir();
        // The count includes the sub folder, giving 3, while the two listings below return only
        // the two files.
        assertEquals(3, UtilsFiles.getNumOfFilesInDir(dir));
        // With true the listing gives bare names; the overload without it gives full paths.
        assertEquals(List.of("new.mht", "old.mht"), sorted(UtilsFiles.getLstPathOfFilesInDir(dir, true)));
        assertEquals(List.of(fresh.getPath(), old.getPath()), sorted(UtilsFiles.getLstPathOfFilesInDir(dir)));

        // At ten days the file counts as older than 9 but not older than 10, so a file right at
        // the limit is not treated as older.
        assertTrue(UtilsFiles.isFileOlderThanXDays(old, 9));
        assertFalse(UtilsFiles.isFileOlderThanXDays(old, 10));
        // With a 5-day limit, the 10-day file is deleted and the new one is kept.
        UtilsFiles.removeDirContentsOlderThanXDays(dir, 5);
        assertFalse(UtilsFiles.isFileExsists(old));
        assertTrue(UtilsFiles.isFileExsists(fresh));
    }

    @Test
    public void removesFilesAndFolders() throws Exception {
        File top = new File(dir, "top");
        File sub = new File(top, "sub");
        // top does not exist yet, so createDir is expected to create missing parents as well.
        UtilsFiles.createDir(sub);
        assertTrue(UtilsFiles.isDirExists(sub));
        assertTrue(UtilsFiles.isDirEmpty(sub));
        File inSub = file(sub, "a.mht", 0);
        File oldInTop = file(top, "b.mht", 10);
        assertFalse(UtilsFiles.isDirEmpty(sub));

        // b.mht, which sits directly in top, goes; a.mht inside sub survives because it is new.
        UtilsFiles.removeDir(top, 5); // only what is older than 5 days
        assertFalse(oldInTop.exists());
        assertTrue(inSub.exists());

        // The removal reaches into the sub folder, since inSub goes too.
        UtilsFiles.removeDirContents(top); // files go, the folder stays
        assertFalse(inSub.exists());
        assertTrue(top.exists());

        UtilsFiles.removeDir(top);
        assertFalse(top.exists());

        // A missing folder counts as empty, yet listing it gives null rather than an empty list;
        // the same holds for top at 623 once it is removed.
        assertTrue(UtilsFiles.isDirEmpty(new File(dir, "none")));
        assertNull(UtilsFiles.getLstOfFilesInDir(new File(dir, "none")));
        assertNull(UtilsFiles.getLstPathOfFilesInDir(top));
    }

    @Test
    public void namesExtensionsAndTypes() {
        File f = new File(dir, "my.page.MHT");
        // The extension is taken after the last dot and keeps its case; the base name keeps any
        // earlier dots, and a name with no dot stays whole.
        assertEquals("MHT", UtilsFiles.getFileExtention(f));
        assertEquals("my.page", UtilsFiles.getFileNameWithoutExtention(f));
        assertEquals("README", UtilsFiles.getFileNameWithoutExtention(new File("README")));
        assertEquals(dir.getAbsolutePath(), UtilsFiles.getDirctoryPathByFile(f));
        // The type comes from the url's last segment with the query ignored; it is lower-cased and
        // includes the dot. An encoded space ends the name, and a segment without an extension
        // gives null.
        assertEquals(".pdf", UtilsFiles.getFileTypeStr("http://h/Doc.PDF?v=1.2"));
        assertEquals(".jpg", UtilsFiles.getFileTypeStr("http://h/a.jpg%20b"));
        assertNull(UtilsFiles.getFileTypeStr("http://h/a?x"));
    }

    @Test
    public void copiesAndReadsBytesAndText() throws Exception {
        // Hebrew text stored in windows-1255, so reading it with another charset would garble it;
        // the trailing newline is expected to survive readHtmlFile.
        String html = "<p>\u05E9\u05DC\u05D5\u05DD</p>\n";
        File from = new File(dir, "p.html");
        Files.write(from.toPath(), html.getBytes("windows-1255"));
        File to = new File(dir, "q.html");
        UtilsFiles.copyFile(from, to);
        assertArrayEquals(Files.readAllBytes(from.toPath()), UtilsFiles.fileToByteArray(to));
        assertEquals(html, UtilsFiles.readHtmlFile(to, "windows-1255"));
        assertNull(UtilsFiles.readHtmlFile(new File(dir, "none"), "UTF-8"));
        File json = new File(dir, "a.json");
        Files.writeString(json.toPath(), "{\"a\":\n1}\n");
        // Line breaks are dropped from the JSON text, and the same happens to the asset and
        // raw-resource reads at 660 and 663.
        assertEquals("{\"a\":1}", UtilsFiles.getGsonStrFromFile(json));
        assertNull(UtilsFiles.getGsonStrFromFile(new File(dir, "none")));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A buffer of 2500 bytes with its last byte set checks that a final partial chunk is
        // copied as well.
        byte[] big = new byte[2500];
        big[2499] = 7;
        Utils.CopyStream(new ByteArrayInputStream(big), out);
        assertArrayEquals(big, out.toByteArray());

        String asset = new String(activity.getAssets().open("geoid_map/README.md").readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(asset.replace("\n", ""), UtilsFiles.ReadStrFromAssets("geoid_map/README.md", activity));
        // A missing asset gives an empty string, not null.
        assertEquals("", UtilsFiles.ReadStrFromAssets("none.txt", activity));
        String raw = new String(activity.getResources().openRawResource(android.R.raw.loaderror).readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(raw.replace("\n", ""), UtilsFiles.readRaw(activity, android.R.raw.loaderror));
    }

    /** The media store's part: answers the _data column with a path made of the uri. */
    public static class DataProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // The single value ignores the column name and builds a path from the uri's last
            // segment, so the projection must ask for exactly one column.
            cursor.addRow(new Object[] {"/storage/" + uri.getLastPathSegment()});
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void contentUriGivesItsDataPath() {
        // The provider is registered under the first uri's authority; the second authority has
        // none, so its lookup gives null.
        Robolectric.setupContentProvider(DataProvider.class, "media.test");
        assertEquals("/storage/x.jpg", UtilsFiles.getFilePathByURI(activity, Uri.parse("content://media.test/images/x.jpg")));
        assertNull(UtilsFiles.getFilePathByURI(activity, Uri.parse("content://nobody/x.jpg")));
    }
}
