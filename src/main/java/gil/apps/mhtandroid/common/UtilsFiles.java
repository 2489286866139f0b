/*
 * Static helpers for file handling: deleting, listing and counting files and directories
 * (optionally by age), reading text from assets, raw resources and files, saving and decoding
 * bitmaps, correcting photo orientation from EXIF data, downloading a URL into a file and opening
 * files in other apps through view intents. The class keeps no state, so each method works only on
 * its arguments. Age-based deletion goes through isFileOlderThanXDays, and the recursive removers
 * call themselves and removeFile. Orientation fixing reads the EXIF tag in rotateBitmapPostCapture
 * and passes the angle to rotateImage, which rewrites the same file in place. Many methods print
 * exceptions and return null, false or an empty result instead of throwing.
 */
package gil.apps.mhtandroid.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.Toast;

import gil.apps.mhtandroid.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class UtilsFiles {



    /**
     * Returns false for a null file instead of throwing, so callers can pass an unchecked File.
     */
    public  static Boolean isFileExsists(File file) {
        if(file == null){
            return false;
        }

        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * The comparison is strict, so with numOfDays 7 a day difference of 7 gives false and 8 gives
     * true. The day count comes from UtilsCalendar.getDifferenceInDays with today as the first
     * argument. A null file counts as not old.
     */
    public static Boolean isFileOlderThanXDays(File file, int numOfDays) {
        if(file == null){
            return false;
        }
        Date fileDate = new Date(file.lastModified());

        Date today = new Date();

        int dayDiff = UtilsCalendar.getDifferenceInDays(today,fileDate);

        if (dayDiff > numOfDays) {
            return true;
        }
        return false;
    }

    /**
     * The debug log is written whether or not the file existed, and the result of delete() is not
     * checked.
     */
    public  static void removeFile(File file) {
        if(file == null){
            return;
        }
        if (file.exists()) {
            file.delete();
        }
        Log.d("removeFile file: ", file.toString());
    }


    /**
     * Passing -1 disables the age check in the two-argument overload, so the whole tree is
     * deleted.
     */
    public static void removeDir(File dir) {
        int numOfDays = -1;
        removeDir(dir, numOfDays);

    }


    // Deletes dir together with all files and subdirectories under it.
    // When numOfDays isn't -1, only entries older than numOfDays days are deleted.
    public static void removeDir(File dir, int numOfDays) {
        // Children are handled before the directory itself because File.delete only removes empty
        // directories. When an age limit is given and a child is kept, the parent stays non-empty,
        // its own delete call fails, and it is left in place.
        if(dir == null){
            return;
        }
        // listFiles returns null for a plain file, so the isDirectory and null/empty check make a
        // plain file fall straight through to the delete step below.
        File[] children = dir.listFiles();
        if (dir.isDirectory() && !Utils.isNullOrEmpty(children)) {
            for (File child : children) {
                Log.d("removeDir child: ", child.toString());
                removeDir(child, numOfDays);

            }
        }
        // The directory is now empty so delete it
        if(numOfDays == -1 || isFileOlderThanXDays(dir,numOfDays)) {
            dir.delete();
        }
        return;
    }

    /**
     * Passes -1 as the age, so what gets removed depends on how isFileOlderThanXDays compares a
     * day difference with -1.
     */
    public  static void removeDirContents(File dir) {
        int numOfDays = -1;
        removeDirContentsOlderThanXDays(dir, numOfDays);
    }



    /**
     * Deletes plain files under dir that are older than numOfDays and recurses into
     * subdirectories, but never deletes dir itself unless dir is already empty. The emptiness
     * check happens before the children are processed, so a subdirectory that is emptied during
     * this pass stays until a later call.
     */
    public  static void removeDirContentsOlderThanXDays(File dir, int numOfDays) {
        if(dir == null){
            return;
        }
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (Utils.isNullOrEmpty(children)) {
                if(isFileOlderThanXDays(dir,numOfDays)) {
                    removeFile(dir);
                }
                return;
            }
            for (File child : children) {

                if (child.isDirectory()) {
                    removeDirContentsOlderThanXDays(child,numOfDays);
                } else {
                    if(isFileOlderThanXDays(child,numOfDays)) {
                        removeFile(child);
                    }
                }
            }
        }

    }

    /**
     * Counts only direct children, including subdirectories, without recursing. A null, missing or
     * non-directory argument gives 0.
     */
    public static int getNumOfFilesInDir(File dir) {
        if(dir == null){
            return 0;
        }
        if (dir.exists() && dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (Utils.isNullOrEmpty(children)) {
                return 0;
            } else {
                return children.length;
            }
        }
        return 0;
    }

    public static  void rotateBitmapPostCapture(String fullPathFileName) {

        try {

            ExifInterface exif = new ExifInterface(fullPathFileName);

            // A missing orientation tag defaults to ORIENTATION_NORMAL, which matches no case
            // below and leaves rotate at 0.
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            int rotate = 0;

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }

            // With no rotation needed the file is left untouched, which avoids re-encoding the
            // image and losing quality.
            if (rotate == 0) {
                return;
            }

            rotateImage(rotate, fullPathFileName);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rotates the image at fullPathFileName by the given angle and writes it back over the same
     * file. The return value is always the input path, whether or not anything was written.
     */
    public static String rotateImage(int rotate, String fullPathFileName) {

        String imagePath = fullPathFileName;
        if (rotate <= 0)
            return imagePath;
        try {




            // Decoding file to bitmap

            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            Matrix matrix = new Matrix();
            // The rotation is applied only to landscape bitmaps (width greater than height). A
            // 3000x4000 portrait image is left as decoded even when rotate is 90.
            boolean isOrientationToBeCorrected = bitmap.getWidth() > bitmap.getHeight();
            if (isOrientationToBeCorrected) {

                matrix.setRotate(rotate);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            }

            try {

                FileOutputStream fos = null;


                // The extension is taken after the last '/' and then after the last '.', so
                // "/pics/a.b/photo.JPG" gives "JPG", which matches the jpg branch
                // case-insensitively.
                String fullFileNameNoPath = fullPathFileName.substring(fullPathFileName.lastIndexOf("/") + 1);
                String ext = fullFileNameNoPath.substring(fullFileNameNoPath.lastIndexOf(".") + 1);

                // Only PNG and JPEG files are re-encoded, both at quality 100. For any other
                // extension fos stays null, nothing is written, and the bitmap is still recycled.
                if (ext.equalsIgnoreCase("png")) {
                    fos = new FileOutputStream(fullPathFileName);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } else if (ext.equalsIgnoreCase("jpeg") || ext.equalsIgnoreCase("jpg")) {
                    fos = new FileOutputStream(fullPathFileName);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                }
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
                bitmap.recycle();
                return fullPathFileName;

            } catch (Exception e) {
                e.printStackTrace();
            }



        } catch (Exception e) {
            e.printStackTrace();
        }
        return fullPathFileName;
    }

    /**
     * Matches case-insensitive substrings anywhere in the MIME type, so "image/jpeg" and
     * "IMAGE/PNG" return true and "image/gif" returns false. Pattern.quote makes each fragment a
     * literal, not a regex.
     */
    public  static Boolean isFileOpenByWebView(String mimeType) {
        if (Utils.isNullOrEmpty(mimeType)) {
            return false;
        }
        Pattern pattern = Pattern.compile(Pattern.quote("jp"), Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(mimeType);
        if (matcher.find()) {
            return true;
        }
        pattern = Pattern.compile(Pattern.quote("bmp"), Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(mimeType);
        if (matcher.find()) {
            return true;
        }
        pattern = Pattern.compile(Pattern.quote("png"), Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(mimeType);
        if (matcher.find()) {
            return true;
        }
        return false;
    }


    /**
     * Treats a null, missing or non-directory argument as empty, so a false result always means an
     * existing directory with at least one entry.
     */
    public  static Boolean isDirEmpty(File dir) {
        if(dir == null){
            return true;
        }
        if (dir.exists() && dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (Utils.isNullOrEmpty(children)) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    public  static Boolean isDirExists(File dir) {
        if (dir.exists() && dir.isDirectory()) {
            return true;
        }
        return false;
    }

    /**
     * mkdirs also creates any missing parent directories.
     */
    public  static void createDir(File dir) {
        if (!isDirExists(dir)) {
            dir.mkdirs();
        }
    }


    /**
     * Downloads url into filePath using the HTTP client from MySSLSocketFactory, built with the
     * value 80 * 1000 = 80000. The file is created only for a 200 response, so other status codes
     * leave no file. Errors are printed and swallowed, so callers cannot tell whether the download
     * succeeded.
     */
    public static void saveAttachFromWeb(Uri url, String filePath) {
        try {

            HttpClient httpclient = MySSLSocketFactory.getNewHttpClient(80 * 1000);
            HttpGet httpGet = new HttpGet(url.toString());
            FileOutputStream fos = null;
            InputStream in = null;
            try {
                HttpResponse httpResponse = httpclient.execute(httpGet);
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    File output = new File(filePath);
                    fos = new FileOutputStream(output);
                    HttpEntity httpEntity = httpResponse.getEntity();
                    in = httpEntity.getContent();
                    // Copies the response body in 1024-byte chunks until read returns -1 (end of
                    // stream).
                    byte[] buffer = new byte[1024];
                    int len1 = 0;
                    while ((len1 = in.read(buffer)) > 0) {
                        fos.write(buffer, 0, len1);
                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
            } finally {
                try {

                    fos.close();
                    in.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    /**
     * Reads an asset file as text in the platform default charset. readLine strips line
     * terminators, so the lines are joined with no separator: an asset holding "a\nb" comes back
     * as "ab". On failure, whatever was read so far (possibly an empty string) is returned.
     */
    public  static String ReadStrFromAssets(String f, Context c) {
        StringBuilder builder = new StringBuilder();
        InputStream in = null;
        BufferedReader reader = null;
        InputStreamReader isreader = null;
        try {

            in = c.getResources().getAssets().open(f, AssetManager.ACCESS_RANDOM);
            isreader = new InputStreamReader(in);
            reader = new BufferedReader(isreader);

            String line = "";
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }


        } catch (Exception e) {
            e.printStackTrace();

        } finally {

            try {
                if (isreader != null) {
                    isreader.close();
                }
                if (in != null) {
                    in.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                e.getMessage();

            }


        }

        return builder.toString();

    }

    /**
     * Compresses into memory at quality 100 before touching the file, then creates any missing
     * parent directories and writes the bytes. A null bitmap returns without creating a file.
     */
    public static void saveBitmap(File pictureFile, Bitmap bitmap, Bitmap.CompressFormat compressFormat) {

        if (bitmap == null) {
            return;
        }
        FileOutputStream fos = null;
        try {

            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            // Compress the image and save to file.
            bitmap.compress(compressFormat, 100, stream);


            pictureFile.getParentFile().mkdirs();
            pictureFile.createNewFile();
            fos = new FileOutputStream(pictureFile);
            fos.write(stream.toByteArray());


        } catch (Exception error) {
            error.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as the three-argument overload but with a caller-chosen quality. Here compression and
     * mkdirs run outside the try, so exceptions from those two steps reach the caller.
     */
    public static void saveBitmap(File pictureFile, Bitmap bitmap, Bitmap.CompressFormat compressFormat,int quality ) {

        if (bitmap == null) {
            return;
        }
        FileOutputStream fos = null;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // Compress the image and save to file.
        bitmap.compress(compressFormat, quality, stream);


        pictureFile.getParentFile().mkdirs();


        try {

            pictureFile.createNewFile();
            fos = new FileOutputStream(pictureFile);
            fos.write(stream.toByteArray());


        } catch (Exception error) {
            error.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * inSampleSize downsamples while decoding. For example, 4 gives a quarter of the width and
     * height, so 4000x3000 decodes to 1000x750. The decode runs in the finally block, so if
     * opening the URI failed, the decode attempt throws, the exception is caught, and null is
     * returned.
     */
    public static Bitmap readBitmap(Uri selectedImage, Context context, int inSampleSize) {
        Bitmap bm = null;

        final BitmapFactory.Options options = new BitmapFactory.Options();

        options.inSampleSize = inSampleSize;


        AssetFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = context.getContentResolver().openAssetFileDescriptor(selectedImage, "r");
        } catch (FileNotFoundException e) {
            // handle errors
            e.printStackTrace();
        } finally {
            try
            {
                bm = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);
                fileDescriptor.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return bm;
    }

    /**
     * A null or zero-length array returns null without calling BitmapFactory.
     */
    public  static Bitmap decodeImagesFromByts(byte[] imageByteArray){
        Bitmap bmp = null;
        if(imageByteArray != null && imageByteArray.length > 0) {
            bmp= BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length);
        }
        return bmp;
    }

    /**
     * Copies in 1024-byte chunks and overwrites toFile if it exists. A null or missing source
     * returns without creating the target.
     */
    public static void copyFile(File fromFile, File toFile) {

        if (fromFile == null || !fromFile.exists()) {
            return;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(fromFile);
            out = new FileOutputStream(toFile);
            int chunkSize = 1024;
            byte[] buf = new byte[chunkSize];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }

        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            try {

                in.close();
                out.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static Bitmap getBMPFile(File temp) {
        if (temp.exists()) {
            return  BitmapFactory.decodeFile(temp.getAbsolutePath());
        }
        return null;
    }

    /**
     * Reads the EXIF orientation and rotates the ImageView rather than the bitmap, so the file is
     * left unchanged. If the EXIF read fails, orientation stays 0 and no rotation is applied.
     */
    public static void setImageViewPic(ImageView iv, File filePath) {

        String filePathStr = filePath.getAbsolutePath();
        int orientation=0;
        int angle=0;
        try{
            ExifInterface exif=new ExifInterface(filePathStr);
            orientation=exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
        }
        catch (Exception e){
            e.printStackTrace();

        }
        if(orientation==ExifInterface.ORIENTATION_ROTATE_90){
            angle=90;
        }
        else if( orientation==ExifInterface.ORIENTATION_ROTATE_180){
            angle=180;
        }
        else if(orientation==ExifInterface.ORIENTATION_ROTATE_270){
            angle=270;
        }

        iv.setImageBitmap(getBMPFile(filePath));
        iv.setRotation(angle);
    }

    /**
     * Encodes at quality 100. A null bitmap returns null, and a failed compression also leaves the
     * result null.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap, Bitmap.CompressFormat compressFormat) {

        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream stream = null;
        byte[] byteArray = null;


        try {

            stream = new ByteArrayOutputStream();

            // Compress the image and save to file.
            bitmap.compress(compressFormat, 100, stream);
            byteArray = stream.toByteArray();
        } catch (Exception error) {
            Log.e("Exception", error.toString());
            error.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return byteArray;
    }

    /**
     * The buffer is sized from file.length() cast to int, and a single read call fills it. An
     * empty file gives a zero-length array.
     */
    public static byte[] fileToByteArray(File file) {
        FileInputStream fis = null;
        byte[] bArray = new byte[(int) file.length()];
        try {
            fis = new FileInputStream(file);
            fis.read(bArray);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bArray;

    }

    /**
     * Unlike the line-based readers, this one reads raw 1000-char blocks, so line breaks are kept.
     * It returns null on any error rather than partial text. An unknown encoding name makes
     * Charset.forName throw, which is caught, so null is returned.
     */
    public static String readHtmlFile(File fileObj, String encoding)
    {
        String filePath = fileObj.getAbsolutePath();
        StringBuilder builder = new StringBuilder();
        String content = null;
        InputStreamReader reader = null;

        try
        {
            reader = new InputStreamReader(new FileInputStream(filePath), Charset.forName(encoding));
            int nRead = 0;
            char[] tmp = new char[1000];
            while((nRead = reader.read(tmp)) >= 0) builder.append(new String(tmp, 0, nRead));
            content = builder.toString();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                reader.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return content;
    }

    /**
     * Defaults to UTF-8.
     */
    public static String readRaw(Context context, int resId) {
        return readRaw(context, resId, Charset.forName("UTF-8"));
    }

    /**
     * Reads a raw resource through an 8192-char buffer. As with ReadStrFromAssets, readLine drops
     * line terminators, so the lines are concatenated without separators.
     */
    public static String readRaw(Context context, int resId, Charset charset) {
        InputStream is = context.getResources().openRawResource(resId);
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(is, charset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(isr, 8192);
        StringBuilder builder = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                isr.close();
                is.close();
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }

    public static Bitmap getBitmapFromFile(File imageFile){
        if (imageFile.exists()) {
            return  BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        }
        return null;
    }

    /**
     * Queries the MediaStore DATA column for the URI and returns the value from the first row.
     * managedQuery and startManagingCursor tie the cursor to the activity's lifecycle. Any
     * exception, for example from an empty result, is caught and gives null.
     */
    public static String getFilePathByURI(Activity activity,  Uri uri ) {
        String result = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor = null;
            cursor = activity.managedQuery(uri,    proj, null, null, null);
            activity.startManagingCursor(cursor);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
            cursor.moveToFirst();
            if(column_index != -1)
                result = cursor.getString(column_index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the extension with its leading dot, lowercased, or null if there is no dot. Example:
     * "docs/report.PDF?x=1" loses the query, giving "docs/report.PDF", then ".PDF" after the last
     * dot, then ".pdf". A "%" or "/" after the dot cuts the result there, so "file.jpg%3F" gives
     * ".jpg".
     */
    public static String getFileTypeStr(String urlStr){

        int index = urlStr.indexOf("?");
        if(index > -1) {
            urlStr = urlStr.substring(0,  urlStr.indexOf("?"));
        }
        int lastPointIndex = urlStr.lastIndexOf(".");
        if(lastPointIndex == -1){
            return  null;
        }

        String ext = urlStr.substring(lastPointIndex);
        index = ext.indexOf("%");
        if(index > -1)
        {
            ext = ext.substring(0,  ext.indexOf("%"));
        }
        index = ext.indexOf("/");
        if(index > -1)
        {
            ext = ext.substring(0,  ext.indexOf("/"));
        }
        ext = ext.toLowerCase();
        return ext;

    }

    public static void openFileByPath(Activity activity, File file) {

        if ( file == null){
            return;
        }
        try {
            MimeTypeMap myMime = MimeTypeMap.getSingleton();
            Intent newIntent = new Intent(Intent.ACTION_VIEW);
            // mime
            String mimes = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            if(Utils.isNullOrEmpty(mimes)) {
                mimes = getFileExtention(file);
            }

            String mimeType = myMime.getMimeTypeFromExtension(mimes);
            if(mimeType == null){
                mimeType = "*/*";
            }
            if(file.exists()) {
                Log.d("","");
            }

            // FileProvider builds a content URI under the authority packageName + ".provider", so
            // a provider with that exact authority must be declared for getUriForFile to succeed.
            newIntent.setDataAndType(FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file)
                    , mimeType);

            // The read grant lets the receiving app open the content URI without holding storage
            // permission itself.
            newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(newIntent);


        } catch (ActivityNotFoundException e) {
            // Shown when no installed app can handle the MIME type.
            Toast.makeText(activity, activity.getString(R.string.NoAppFoundForFileType),
                    Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // using FileUri feature from android
    public static void openPicIntent(File file,Context context) {


        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String url = Uri.fromFile(file).toString();
            String mime = null;
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            if (extension != null) {
                mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
            intent.setDataAndType(Uri.fromFile(file), mime);
            context.startActivity(intent);

        } catch(Exception e ) {
            Log.d(e.getMessage() , e.toString());
        }


    }

    /**
     * Returns null for a null, missing or non-directory argument. Otherwise it returns all direct
     * entries, subdirectories included, in whatever order listFiles gives them.
     */
    public static ArrayList<File> getLstOfFilesInDir(File dir) {
        ArrayList<File> lstFiles = null;



        if (dir == null) {
            return null;
        }

        if (dir.exists() && dir.isDirectory()) {
            File[] allFilesArr = dir.listFiles();
            lstFiles = new ArrayList<>(Arrays.asList(allFilesArr));
        }
        return lstFiles;
    }

 public static ArrayList<String> getLstPathOfFilesInDir(File dir) {
     return getLstPathOfFilesInDir(dir, false);
    }

    /**
     * Collects only plain files and skips subdirectories. It returns null for a null, missing,
     * non-directory or empty directory, but returns an empty list when the directory holds only
     * subdirectories. onlyFileName switches between bare names and absolute paths.
     */
    public static ArrayList<String> getLstPathOfFilesInDir(File dir, Boolean onlyFileName) {
        ArrayList<String> lstFilePaths = new ArrayList<>();

        if (dir == null) {
            return null;
        }

        if (dir.exists() && dir.isDirectory()) {
            File[] allFilesArr = dir.listFiles();

            if(Utils.isNullOrEmpty(allFilesArr)){
                return null;
            }
            ArrayList<File> lstFiles = new ArrayList<>(Arrays.asList(allFilesArr));
            if (Utils.isNullOrEmpty(lstFiles)) {
                return null;
            }
            for (File file : lstFiles) {
                if (file.isDirectory()) {
                    continue;
                }
                String filePathOrName =  onlyFileName ? UtilsFiles.getFileNameWithExtention(file) : file.getAbsolutePath();
                lstFilePaths.add(filePathOrName);
            }

        } else {
            return null;
        }
        return lstFilePaths;
    }

    public static String getFileExtention(File f) {

        if(f == null){
            return null;
        }

        String name = f.getName();
        // split drops trailing empty strings, so "a.tar.gz" gives "gz", a name with no dot gives
        // the whole name, and "a." gives "a".
        String[] splitTimeName = name.split("\\.");
        String ext = splitTimeName[splitTimeName.length -1];

        return ext;

    }

    /**
     * Opens the file twice: a bounds-only pass, then a full decode.
     */
    public static Bitmap decodeFile(File f){

        try {

            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream stream1=new FileInputStream(f);
            BitmapFactory.decodeStream(stream1,null,o);
            stream1.close();

            // The sample size is fixed at 2, halving each side: a 4000x3000 image decodes to
            // 2000x1500. A missing file returns null without printing anything.
            int scale = 2;

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            FileInputStream stream2 = new FileInputStream(f);
            Bitmap bitmap = BitmapFactory.decodeStream(stream2, null, o2);
            stream2.close();
            return bitmap;
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getDirctoryPathByFile(File file) {
        String fileFullName = file.getAbsolutePath();
        // Takes everything before the last separator, so "/sdcard/a/b.png" gives "/sdcard/a".
        String dir = fileFullName.substring(0,fileFullName.lastIndexOf(File.separator));
        return dir;
    }

    public static Boolean isFilePictureType(File file) {


        String[] pictureTypesArray = {"jpg", "png", "gif","jpeg","bmp"};

        if(file == null){
            return false;
        }

        // lowercase name without path, since the path itself may contain a '.'
        int i = 0;
        while (i < pictureTypesArray.length ) {
            // Matches the lowercased name by suffix, so "Photo.JPG" is accepted.
            if (file.getName().toLowerCase().endsWith(pictureTypesArray[i])) {
                return true;
            }
            i++;
        }

        return false;

    }

    /**
     * Cuts at the last dot, so "a.tar.gz" gives "a.tar" and a name without a dot is returned
     * unchanged. A null file or empty name gives null.
     */
    public static String getFileNameWithoutExtention(File file) {
        String fileNameWithExt = getFileNameWithExtention(file);
        if(Utils.isNullOrEmpty(fileNameWithExt)){
            return null;
        }
        int pos = fileNameWithExt.lastIndexOf(".");
        if (pos == -1){
            return fileNameWithExt;
        }
        String fileNameWithoutExt = fileNameWithExt.substring(0, pos);
        return  fileNameWithoutExt;
    }

    public static String getFileNameWithExtention(File file) {
        if(file == null){
            return null;
        }
        String fileNameWithExtention = file.getName();
        return  fileNameWithExtention;
    }

    /**
     * Returns null for a missing file or on an I/O error. It reads in the default charset with an
     * 8064-char buffer, and lines are joined without separators. Closing the BufferedReader also
     * closes the wrapped reader and stream.
     */
    public static String getGsonStrFromFile(File location) {
        if (!location.exists()) {
            return null;
        }

        String str = null;
        try {
            FileInputStream fis = new FileInputStream(location);// open
            InputStreamReader isr = new InputStreamReader(fis);

            BufferedReader reader = new BufferedReader(isr, 8064);
            StringBuilder builder = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                builder.append(line);

            } // end while
            reader.close();

            str = builder.toString();

        } catch (IOException e) {

            e.printStackTrace();
        }

        return  str;
    }

}
