/*
 * Runs the launcher once off-device. It copies each regular file from the folder named by the
 * files system property (the working folder by default) into the app's folder, builds MainActivity
 * and prints every header and row. It then taps the first row and prints the intent that was
 * started, draws the whole window into a bitmap and saves it as a PNG at the path in the png
 * property. Nothing is asserted; the printed lines and the image are its output.
 */
package gil.apps.mhtandroid.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import gil.apps.mhtandroid.R;
import gil.apps.mhtandroid.common.UtilsFiles;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** The README's start command, under Robolectric: see the README. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartMain {

    @Test
    public void start() throws Exception {
        File appDir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // listFiles gives null when the path is not a readable folder, and the loop then runs over
        // an empty array.
        File[] files = new File(System.getProperty("files", ".")).listFiles(File::isFile);
        for (File file : files == null ? new File[0] : files) {
            // COPY_ATTRIBUTES keeps each file's last-modified time, which the list sorts and
            // groups by; plain copies would all carry the copy time and land under one day.
            Files.copy(file.toPath(), new File(appDir, file.getName()).toPath(),
                    StandardCopyOption.COPY_ATTRIBUTES);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StickyListHeadersListView listView = activity.findViewById(R.id.lstFiles);
        for (String line : MainActivityTest.shownLines(listView)) {
            System.out.println(line);
        }

        ListView list = listView.getWrappedList();
        // An empty folder yields no rows, so the tap and the intent line are skipped.
        if (list.getChildCount() > 0) {
            list.performItemClick(list.getChildAt(0), 0, 0);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            System.out.println(intent == null ? "started nothing" : "started " + intent.getAction()
                    + " " + intent.getData() + " " + intent.getType());
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which comes from the qualifiers in
        // @Config.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw actual pixels, so the saved PNG shows the rendered
        // screen.
        screen.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("png", "target/main.png")).getAbsoluteFile();
        UtilsFiles.saveBitmap(png, bitmap, Bitmap.CompressFormat.PNG);
        System.out.println("screen: " + png);
    }
}
