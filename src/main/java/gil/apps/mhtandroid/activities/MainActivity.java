/*
 * Builds the launcher's list from the app's external files folder. It lists the folder, sorts the
 * entries by last-modified time with the newest first, turns each regular file into a
 * RecentFileModel and hands the list to StickyAdapterMht. The click listener reads the same final
 * dir and lst that the adapter was given, so a row's position indexes straight into lst and
 * resolves back to a file in that folder.
 */
package gil.apps.mhtandroid.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import gil.apps.mhtandroid.R;
import gil.apps.mhtandroid.adapters.StickyAdapterMht;
import gil.apps.mhtandroid.common.UtilsFiles;
import gil.apps.mhtandroid.model.RecentFileModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The launcher: lists the files of the app's folder, newest first, under a sticky header per day;
 * a tap opens the file in another app.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final File dir = getExternalFilesDir(null);
        final ArrayList<RecentFileModel> lst = new ArrayList<>();
        // A null listing is treated as no files, so lst stays empty and the adapter gets zero
        // rows.
        ArrayList<File> files = UtilsFiles.getLstOfFilesInDir(dir);
        if (files != null) {
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // Comparing b before a puts the larger timestamp first; for example, times 100
                    // and 200 give a positive result, so the file at 200 sorts ahead. Long.compare
                    // avoids the overflow that subtracting two longs and casting the result to int
                    // could cause.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                // Folders are dropped only after sorting, so they never take a row and never shift
                // the positions the click handler relies on.
                if (!file.isFile()) {
                    continue;
                }
                RecentFileModel model = new RecentFileModel();
                model.timeStamp = file.lastModified();
                model.fileName = file.getName();
                // Both names get the same value; the click handler below reads fileName to rebuild
                // the path.
                model.mhtFileName = file.getName();
                lst.add(model);
            }
        }

        StickyListHeadersListView listView = findViewById(R.id.lstFiles);
        listView.setAdapter(new StickyAdapterMht(this, lst));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the row's index in lst; MainActivityTest taps the third row and
                // expects the third-newest file to be opened.
                UtilsFiles.openFileByPath(MainActivity.this, new File(dir, lst.get(position).fileName));
            }
        });
    }
}
