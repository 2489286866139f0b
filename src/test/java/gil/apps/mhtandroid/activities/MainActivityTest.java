/*
 * Drives MainActivity under Robolectric against real files in the app's external files folder.
 * addFile creates an empty file and back-dates it from a day-and-time string, and the activity is
 * built afterwards so that its onCreate sees those files. shownLines then flattens the laid-out
 * headers and rows into text, which is checked in a single comparison.
 */
package gil.apps.mhtandroid.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import gil.apps.mhtandroid.R;
import gil.apps.mhtandroid.adapters.StickyAdapterMht;
import gil.apps.mhtandroid.common.OpenFileTest;
import gil.apps.mhtandroid.model.RecentFileModel;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

/** The launcher lists the app's files by day, and a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        OpenFileTest.clearFileProviderCache();
    }

    static void addFile(String name, String day) throws Exception {
        // This is the same getExternalFilesDir(null) folder that MainActivity lists, so files
        // created here show up in its list.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        file.createNewFile();
        // The pattern is day/month/year then hours:minutes in the default time zone, and it drives
        // both the sort order and the day header the row falls under.
        file.setLastModified(new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(day).getTime());
    }

    /** Each header and row as the list shows them, in order: headers start with "# ". */
    static List<String> shownLines(StickyListHeadersListView listView) {
        List<String> lines = new ArrayList<>();
        ListView list = listView.getWrappedList();
        // Only the children currently laid out are read, so a list taller than the screen would
        // give only its visible rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            WrapperView row = (WrapperView) list.getChildAt(i);
            // Only the first row of each day carries a header inside its WrapperView, so each
            // header line appears once, just before its group.
            if (row.hasHeader()) {
                lines.add("# " + ((TextView) row.getHeader()).getText());
            }
            lines.add(((TextView) row.getItem()).getText().toString());
        }
        return lines;
    }

    @Test
    public void listsFilesByDayNewestFirstAndTapOpensFile() throws Exception {
        addFile("old.mht", "01/03/2026 09:00");
        addFile("new.mht", "02/03/2026 10:00");
        addFile("mid.mht", "01/03/2026 18:00");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StickyListHeadersListView listView = activity.findViewById(R.id.lstFiles);

        // Trace: new.mht is the newest and the only file on its day. On the earlier day, mid.mht
        // at 18:00 comes before old.mht at 09:00, and the two share one header.
        assertEquals(List.of("# 02/03/2026", "new.mht", "# 01/03/2026", "mid.mht", "old.mht"),
                shownLines(listView));

        ListView list = listView.getWrappedList();
        // Child 2 is the third row, old.mht; headers live inside the wrappers rather than as
        // separate children, so they do not shift this index.
        list.performItemClick(list.getChildAt(2), 2, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The file is handed over as a content uri under the provider's external files path, not
        // as a raw file path.
        assertEquals("content://gil.apps.mhtandroid.provider/external_files/old.mht",
                intent.getData().toString());
        // The type is the wildcard, not a type derived from the .mht extension.
        assertEquals("*/*", intent.getType());
    }

    @Test
    public void emptyFolderListsNothingAndEmptyNameShowsDashes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StickyListHeadersListView listView = activity.findViewById(R.id.lstFiles);
        // No files are added in this test, so the listing is empty and the adapter reports zero
        // rows.
        assertEquals(0, listView.getAdapter().getCount());

        RecentFileModel model = new RecentFileModel();
        // An empty display name is shown as three dashes rather than as a blank row.
        model.mhtFileName = "";
        StickyAdapterMht adapter = new StickyAdapterMht(activity, new ArrayList<>(List.of(model)));
        assertEquals("---", ((TextView) adapter.getView(0, null, listView)).getText());
    }
}
