/*
 * Checks the UtilsFiles image helpers and UtilsViews' view capture on real pixels, since NATIVE
 * graphics mode gives working Bitmap, Canvas, JPEG and PNG coding. picture() saves a JPEG whose
 * left half is black and right half blue, and writes an EXIF orientation tag into it. Each test
 * can then tell by sampling colours which side ended up where after a helper has rotated or read
 * the image.
 */
package gil.apps.mhtandroid.common;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import gil.apps.mhtandroid.activities.MainActivity;

/** Images, with real pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImagesTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A width x height picture, black on its left half and blue on its right. */
    private File picture(String name, int width, int height, int exifOrientation) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The whole picture is first painted blue.
        bitmap.eraseColor(Color.BLUE);
        // A zero int array writes transparent black, which JPEG stores as black since it keeps no
        // alpha. The stride is the full width while only width/2 columns are written; a 40-wide
        // picture gets columns 0 to 19 black.
        bitmap.setPixels(new int[width * height], 0, width, 0, 0, width / 2, height);
        File file = new File(activity.getFilesDir(), "pics/" + name);
        UtilsFiles.saveBitmap(file, bitmap, Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exifOrientation));
        // The tag is written back into the file, so the helpers read it from disk.
        exif.saveAttributes();
        return file;
    }

    private static boolean dark(int color) {
        // A blue channel under 60 marks the black half; samples are taken away from the middle,
        // where JPEG blurs the two colours together.
        return Color.blue(color) < 60;
    }

    @Test
    public void capturedPictureIsTurnedByItsExifRotation() throws Exception {
        File file = picture("a.jpg", 40, 20, ExifInterface.ORIENTATION_ROTATE_90);
        UtilsFiles.rotateBitmapPostCapture(file.getPath());
        Bitmap turned = UtilsFiles.getBMPFile(file);
        // The 40x20 picture tagged with a 90-degree turn comes back 20 wide and 40 tall.
        assertEquals(20, turned.getWidth());
        assertEquals(40, turned.getHeight());
        // x=10 lies inside the narrow turned picture; y=2 is near the top and y=37 near the
        // bottom.
        assertTrue(dark(turned.getPixel(10, 2))); // the left half is now on top
        assertFalse(dark(turned.getPixel(10, 37)));

        File upright = picture("b.jpg", 20, 40, ExifInterface.ORIENTATION_ROTATE_180);
        UtilsFiles.rotateBitmapPostCapture(upright.getPath());
        // x=2 lies in the left half, which was black, so the 180 tag did not move it.
        assertTrue(dark(UtilsFiles.getBitmapFromFile(upright).getPixel(2, 20))); // portrait stays

        File normal = picture("c.jpg", 40, 20, ExifInterface.ORIENTATION_NORMAL);
        // Angle 0 hands back the same path, and the width stays 40.
        assertEquals(normal.getPath(), UtilsFiles.rotateImage(0, normal.getPath()));
        assertEquals(40, UtilsFiles.getBMPFile(normal).getWidth());

        File noType = picture("e", 40, 20, ExifInterface.ORIENTATION_NORMAL);
        UtilsFiles.rotateImage(90, noType.getPath()); // no png or jpg: kept
        assertEquals(40, UtilsFiles.getBMPFile(noType).getWidth());
    }

    @Test
    public void imageViewTakesPictureAndExifAngle() throws Exception {
        ImageView iv = new ImageView(activity);
        UtilsFiles.setImageViewPic(iv, picture("d.jpg", 40, 20, ExifInterface.ORIENTATION_ROTATE_270));
        // The EXIF angle goes to the view's rotation, and the drawable keeps the unrotated
        // 40-pixel width.
        assertEquals(270f, iv.getRotation(), 0f);
        assertEquals(40, iv.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void savesReadsAndDecodesBitmaps() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File png = new File(activity.getFilesDir(), "x/y.png");
        // PNG is lossless, so whatever quality is passed, the file matches bitmapToByteArray's
        // bytes; the missing x folder is created on save.
        UtilsFiles.saveBitmap(png, bitmap, Bitmap.CompressFormat.PNG, 50);
        byte[] bytes = UtilsFiles.bitmapToByteArray(bitmap, Bitmap.CompressFormat.PNG);
        assertArrayEquals(bytes, UtilsFiles.fileToByteArray(png));
        assertEquals(Color.GREEN, UtilsFiles.decodeImagesFromByts(bytes).getPixel(3, 3));

        // decodeFile halves 8 to 4, and readBitmap with 2 takes 6 down to 3; a missing file gives
        // null from both.
        assertEquals(4, UtilsFiles.decodeFile(png).getWidth());
        assertNull(UtilsFiles.decodeFile(new File("none.png")));
        assertEquals(3, UtilsFiles.readBitmap(Uri.fromFile(png), activity, 2).getHeight());
        assertNull(UtilsFiles.readBitmap(Uri.fromFile(new File("none.png")), activity, 1));
    }

    @Test
    public void pictureAndWebViewTypes() {
        assertTrue(UtilsFiles.isFilePictureType(new File("a/b.JPEG")));
        // Only the file's own extension counts, not a folder name, and the match ignores case.
        assertFalse(UtilsFiles.isFilePictureType(new File("a.png/b.mht")));
        assertTrue(UtilsFiles.isFileOpenByWebView("image/jpeg"));
        // The MIME type is matched regardless of case, and gif is not among the types opened.
        assertTrue(UtilsFiles.isFileOpenByWebView("image/x-ms-BMP"));
        assertFalse(UtilsFiles.isFileOpenByWebView("image/gif"));
    }

    @Test
    public void viewIsDrawnIntoBitmapOfItsSize() {
        TextView view = new TextView(activity);
        view.setText("MHT");
        view.setBackgroundColor(Color.RED);
        Bitmap bmp = UtilsViews.getBitmapFromView(activity, view);
        // The view is never attached, so the helper measures it itself; the bitmap matches the
        // measured size, and a red corner shows the background was drawn.
        assertEquals(view.getMeasuredWidth(), bmp.getWidth());
        assertTrue(bmp.getWidth() > 0);
        assertEquals(Color.RED, bmp.getPixel(0, bmp.getHeight() - 1));
    }
}
