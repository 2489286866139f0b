/*
 * Checks the Gson helpers in Utils along with UriSerializer and UriDeserializer. A Gson built with
 * both adapters writes a Uri as its string and reads a string back into a Uri. The other tests go
 * through Utils' own default conversion and clone helpers.
 */
package gil.apps.mhtandroid.common;

import static org.junit.Assert.*;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import gil.apps.mhtandroid.model.RecentFileModel;

/** Objects and Uris to and from JSON. */
@RunWith(RobolectricTestRunner.class)
public class JsonTest {

    static class Attachment {
        Uri uri;
    }

    /**
     * Registering both for Uri.class is allowed because Gson keeps one serializer and one
     * deserializer per type: the first is used for writing, the second for reading.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Uri.class, new UriSerializer())
            .registerTypeAdapter(Uri.class, new UriDeserializer()).create();

    @Test
    public void uriIsWrittenAsItsStringAndPathReadBackAsProviderUri() throws Exception {
        OpenFileTest.clearFileProviderCache();
        Attachment a = new Attachment();
        a.uri = Uri.parse("content://host/a%20b");
        String json = Utils.getGsonStrFromObject(a, gson);
        assertEquals("{\"uri\":\"content://host/a%20b\"}", json);
        // The percent-encoded space survives the round trip unchanged.
        assertEquals(a.uri, gson.fromJson(json, Attachment.class).uri);

        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "x.mht");
        // A plain absolute path, not a uri string, is read back as a content uri under the
        // provider's files path.
        Attachment read = gson.fromJson("{\"uri\":\"" + file.getAbsolutePath() + "\"}", Attachment.class);
        assertEquals("content://gil.apps.mhtandroid.provider/files/x.mht", read.uri.toString());
    }

    @Test
    public void objectToJsonAndBackAsGenericMap() {
        RecentFileModel m = new RecentFileModel();
        m.fileName = "a.mht";
        m.timeStamp = 5;
        String json = Utils.getGsonStrFromObject(m);
        // Null fields are left out of the output, and the long 5 is written without a decimal
        // point.
        assertEquals("{\"fileName\":\"a.mht\",\"timeStamp\":5}", json);
        Map<?, ?> map = (Map<?, ?>) Utils.loadObjectFromGsonStr(json);
        assertEquals("a.mht", map.get("fileName"));
        // A generic read returns a map whose numbers come back as Double, so 5 becomes 5.0.
        assertEquals(5.0, map.get("timeStamp"));
        // Blank text gives null instead of an exception.
        assertNull(Utils.loadObjectFromGsonStr(" "));
    }

    @Test
    public void clonesAreEqualCopies() {
        RecentFileModel m = new RecentFileModel();
        m.todayStr = "01-02-2026";
        // The copy goes through JSON, so the result is a new object with equal field values.
        RecentFileModel c = Utils.cloneThroughJson(m);
        assertNotSame(m, c);
        assertEquals("01-02-2026", c.todayStr);

        ArrayList<String> lst = new ArrayList<>(Arrays.asList("a", "b"));
        assertEquals(lst, Utils.deepClone(lst));
        // deepClone returns null instead of throwing, and RecentFileModel does not implement
        // Serializable, while the ArrayList of Strings above does.
        assertNull(Utils.deepClone(m)); // not Serializable
    }
}
