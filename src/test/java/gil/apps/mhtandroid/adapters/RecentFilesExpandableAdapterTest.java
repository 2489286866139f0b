/*
 * Checks RecentFilesExpandableAdapter, which groups a list of files under a list of day dates by
 * matching each file's todayStr, together with the UtilsViews helpers that expand and collapse the
 * groups. MainActivity only supplies a context and a window. An ExpandableListView replaces its
 * content, so the list's expansion state can be queried after each helper call.
 */
package gil.apps.mhtandroid.adapters;

import static org.junit.Assert.*;

import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import gil.apps.mhtandroid.R;
import gil.apps.mhtandroid.activities.MainActivity;
import gil.apps.mhtandroid.common.UtilsViews;
import gil.apps.mhtandroid.model.RecentFileModel;

/** Recent files grouped by day in an ExpandableListView. */
@RunWith(RobolectricTestRunner.class)
public class RecentFilesExpandableAdapterTest {

    /**
     * Only the name and the day text are set, and grouping is expected to rely on the day text
     * alone.
     */
    private static RecentFileModel model(String name, String todayStr) {
        RecentFileModel m = new RecentFileModel();
        m.fileName = name;
        m.todayStr = todayStr;
        return m;
    }

    @Test
    public void groupsByDayAndExpandsAndCollapses() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExpandableListView list = new ExpandableListView(activity);
        activity.setContentView(list);
        SimpleDateFormat key = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        // The first group's date carries a 15:30 time of day, yet it still collects files whose
        // todayStr is the bare day, so matching is expected to ignore the time.
        Date day1 = key.parse("01-03-2026 15:30");
        Date day2 = key.parse("02-03-2026 00:00");
        // a.mht and c.mht share the first day, b.mht is on the second, and d.mht has no day and is
        // counted in neither group; that gives the counts of 2 and 1 below.
        ArrayList<RecentFileModel> files = new ArrayList<>(List.of(model("a.mht", "01-03-2026"),
                model("b.mht", "02-03-2026"), model("c.mht", "01-03-2026"), model("d.mht", null)));
        RecentFilesExpandableAdapter adapter =
                new RecentFilesExpandableAdapter(activity, new ArrayList<>(List.of(day1, day2)), files);
        list.setAdapter(adapter);

        assertEquals(2, adapter.getGroupCount());
        assertEquals(2, adapter.getChildrenCount(0));
        assertEquals(1, adapter.getChildrenCount(1));
        // The header uses the default locale's date format, not the dd-MM-yyyy key format.
        assertEquals(DateFormat.getDateInstance().format(day1),
                ((TextView) adapter.getGroupView(0, false, null, list)).getText().toString());
        // Child 1 of group 0 is c.mht because children keep their order from the files list.
        TextView child = adapter.getChildView(0, 1, true, null, list).findViewById(R.id.lblDocNo);
        assertEquals("c.mht", child.getText().toString());
        // A child index past the end of its group gives null rather than an exception.
        assertNull(adapter.getChild(0, 2));

        UtilsViews.expandAllGroups(list, adapter);
        assertTrue(list.isGroupExpanded(0) && list.isGroupExpanded(1));
        UtilsViews.collapseAllGroups(list, adapter);
        assertFalse(list.isGroupExpanded(0) || list.isGroupExpanded(1));
        // Only group 1 is expanded; group 0 stays collapsed from the previous call.
        UtilsViews.expandAllGroupByPos(list, adapter, 1);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(1));
    }
}
