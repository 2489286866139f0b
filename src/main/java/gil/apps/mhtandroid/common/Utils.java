/*
 * Static helpers with no shared state, grouped by job: null-or-blank checks (the isNullOrEmpty
 * overloads, which most other helpers call first), conversion between integer or string lists and
 * separator-joined text, copying objects through JSON or Java serialization, JSON text to and from
 * objects with Gson, device, package and locale queries, and editor-action wiring for EditText
 * fields. The list-joining helpers feed addIntLstToPrefs, and splitIntsByseperator parses such
 * joined text back into a list. No method needs another to be called first.
 */
package gil.apps.mhtandroid.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import gil.apps.mhtandroid.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class Utils {

    /**
     * Copies in 1024-byte chunks until read reports -1. Any exception ends the copy silently,
     * leaving the output partly written. Neither stream is closed here, so the caller owns both.
     */
    public static void CopyStream(InputStream is, OutputStream os)
    {
        try
        {
            final int buffer_size=1024;
            byte[] bytes=new byte[buffer_size];
            for(;;)
            {
                int count=is.read(bytes, 0, buffer_size);
                if(count==-1)
                    break;
                os.write(bytes, 0, count);
            }
        }
        catch(Exception ex){}
    }

    public static String GetdeviceID(Context context) {
        String deviceIDS = "";
        try {
            // Concatenating with "" turns a null ANDROID_ID into the text "null", which is why
            // that literal is also tested below.
            deviceIDS =""+
                    Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);

            // The fallback is "35" followed by thirteen single digits, each a Build field's length
            // mod 10; for example, a 6-letter BRAND adds the digit 6.
            if( isNullOrEmpty(deviceIDS) || deviceIDS.equals("null") ){
                // fallback id derived from build properties
                deviceIDS = "35" +
                        Build.BOARD.length()%10 +
                        Build.BRAND.length()%10 +
                        Build.CPU_ABI.length()%10 +
                        Build.DEVICE.length()%10 +
                        Build.DISPLAY.length()%10 +
                        Build.HOST.length()%10 +
                        Build.ID.length()%10 +
                        Build.MANUFACTURER.length()%10 +
                        Build.MODEL.length()%10 +
                        Build.PRODUCT.length()%10 +
                        Build.TAGS.length()%10 +
                        Build.TYPE.length()%10 +
                        Build.USER.length()%10 ;
            }

            Log.d("DeviceId", deviceIDS);

        } catch (Exception ex) {
            Log.e("exception cought", "Got an Exception!!", ex);
            return "";
        }
        return deviceIDS;
    }
    /**
     * A null or empty list removes the key rather than storing an empty string.
     */
    public static void addIntLstToPrefs(ArrayList<Integer> intsLst, String key, SharedPreferences pref) {
        if( intsLst == null || intsLst.isEmpty() ){
            UtilsPrefs.clearPrefByKey(key,pref);
            return;
        }
        // Values are joined with ";" between them; for example, [1,2] gives "1;2".
        String joinedStr = buildSeperatorLstInts(";", intsLst);
        UtilsPrefs.addObjectToPrefs(joinedStr, key, pref);
    }
    /**
     * The separator goes only between items, with none trailing: [7] gives "7". Null elements
     * become "null" through String.valueOf.
     */
    public static String buildSeperatorLstInts(String seperator, ArrayList<Integer> intLst){
        if(isNullOrEmpty(intLst) ){
            return "";
        }
        String builtStr="";
        for(int i=0;i < intLst.size() ; i++){
            if(i == intLst.size()-1)
                builtStr = builtStr+String.valueOf(intLst.get(i));
            else
                builtStr = builtStr+String.valueOf(intLst.get(i))+seperator;
        }
        return builtStr;
    }
    /**
     * Each element except the last is trimmed together with its separator, so spaces at the
     * separator's edges are lost: ["a ", "b"] with ", " gives "a,b". A null element throws.
     */
    public static String buildSeperatorLstString(String seperatorStr, ArrayList<String> strLst){
        if(isNullOrEmpty(strLst) ){
            return "";
        }
        String builtStr="";
        for(int i=0;i < strLst.size() ; i++){
            if(i == strLst.size()-1)
                builtStr = builtStr + strLst.get(i).trim();
            else
                builtStr = builtStr + (strLst.get(i)+seperatorStr).trim();
        }
        return builtStr;
    }
    /**
     * Colours the whole text with the R.color.black resource; a null text throws at length().
     */
    public static SpannableStringBuilder buildSetErrorText(String text, Activity activity){
        ForegroundColorSpan fgcspan;
        int textColor = activity.getResources().getColor(R.color.black);
        fgcspan = new ForegroundColorSpan(textColor);
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(text);
        ssbuilder.setSpan(fgcspan, 0, text.length(), 0);
        return ssbuilder;
    }
    /**
     * Copies by writing JSON and parsing it back as the runtime class. Only what Gson serializes
     * survives; transient fields come back with default values. Generic type arguments are not
     * available to the parser.
     */
    @SuppressWarnings("unchecked")
    public static <T> T cloneThroughJson(T objT) {
        if (objT == null) {
            return null;
        }
        Gson gson = new Gson();
        String clonedObjDataStr = gson.toJson(objT);
        T resultObj = (T) gson.fromJson(clonedObjDataStr,
                objT.getClass());
        return resultObj;
    }

    /**
     * Runs in order: swap each of the four substitute characters back to its partner, reverse the
     * string, Base64-decode, and build a String in the platform default charset. A null argument
     * throws at replace. Text that is not valid Base64 after these steps makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static String decode(String mystring) {
        char[] replacement={'_','@','~','!'};
        char[] original={'A','b','C','V'};
        String xformed = cloneThroughJson(mystring) ;
        for (int i=0;i<original.length;i++){
            xformed=xformed.replace(replacement[i],original[i]);
        }
        StringBuilder mystringbuilder = new StringBuilder(xformed);
        String forward =  mystringbuilder.reverse().toString();
        byte[] data = Base64.decode(forward.getBytes(Charset.forName("UTF-8")),Base64.DEFAULT);
        String newmystring = new String(data);
        return newmystring;
    }
    /**
     * A Java serialization round trip through in-memory buffers, so every object reachable from
     * the argument must be Serializable. Any failure prints the trace and returns null, so callers
     * must allow for null.
     */
    public static Object deepClone(Object object) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bis);
            return ois.readObject();
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Only IOException is caught, so coordinate text that is null or not a number throws from
     * Double.valueOf. Returns null when there is no result or the lookup failed.
     */
    public static String getAddressByPoint(Context context, String latitude, String longtitude){
        Geocoder coder = new Geocoder(context);
        List<Address> addresses = null;
        String addressReturned = null;

        try {
            addresses = coder.getFromLocation(Double.valueOf(latitude), Double.valueOf(longtitude), 1);
        } catch (IOException ex) {
            Log.e(ex.getMessage(), ex.toString(), ex);
        }
        if ( ! isNullOrEmpty(addresses) ) {
            Log.d("getAddressByPoint", addresses.toString() );

            String locationText = addresses.get(0).getAddressLine(0);
            String countryName = addresses.get(0).getCountryName();
            String locality = addresses.get(0).getLocality(); //city
            String thoroughfare = addresses.get(0).getThoroughfare();

            StringBuilder stbuilder = new StringBuilder();
            // The result is the address line (or, failing that, the street) plus ", ", then the
            // locality plus " ", then the country. If later parts are missing, the text ends with
            // ", " or a space.
            if( ! TextUtils.isEmpty(locationText)) stbuilder.append( locationText +", ");
            else if( ! TextUtils.isEmpty(thoroughfare) ) stbuilder.append( thoroughfare +", ");
            if( ! TextUtils.isEmpty(locality)) stbuilder.append(locality + " ");
            if( ! TextUtils.isEmpty(countryName)) stbuilder.append(countryName );

            Log.d("getAddressByPoint", stbuilder.toString() );
            addressReturned = stbuilder.toString();
        }
        return addressReturned;
    }

    /**
     * Returns 0 for a null activity or display; otherwise the default display's height in pixels.
     * getDeviceWidthInPx does the same for the width.
     */
    public static int getDeviceHeightInPx(Activity activity) {
        if (activity == null) {
            return 0;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        if (display == null) {
            return 0;
        }
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    /**
     * Each part starts with "\n", so the text begins with a newline. BOARD, DEVICE and PRODUCT are
     * only logged and are not in the returned text.
     */
    public static String getDeviceInformation() {
        String manufacturer = "";
        String display = "";
        String BRAND="";
        String MODEL="";
        String apiver="";
        String release="";

        manufacturer = "\nManuFacturer :"+Build.MANUFACTURER;
        display = "\nDiaply :"+Build.DISPLAY;
        BRAND    = "\nBRAND :"+Build.BRAND;
        MODEL   = "\nMODEL :"+Build.MODEL;

        apiver        = "\nAndroid Version :"+Build.VERSION.SDK;
        release  = "\nrelease :"+Build.VERSION.RELEASE;
        Log.d("ManuFacturer :", Build.MANUFACTURER);
        Log.d("Board : ", Build.BOARD);
        Log.d("Diaply : ", Build.DISPLAY);
        Log.d("BRAND : ", Build.BRAND);
        Log.d("DEVICE : ", Build.DEVICE);
        Log.d("MODEL : ", Build.MODEL);
        Log.d("PRODUCT : ", Build.PRODUCT);
        return  manufacturer+display+BRAND+MODEL+apiver+ release ;
    }

    public static int getDeviceWidthInPx(Activity activity)
    {
        if (activity == null)
            return 0;
        Display display = activity.getWindowManager().getDefaultDisplay();
        if (display == null)
            return 0;
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }
    /**
     * A null object gives null. The TypeToken is built inside a generic method, so it holds the
     * type variable T and not the caller's concrete class. The overload below differs only in
     * taking a Gson, falling back to a default one when that is null.
     */
    public static <T> String getGsonStrFromObject (T classT){
        Gson gson = new GsonBuilder().create();
        String resultStr = null;
        if(classT!=null) {
            TypeToken<T> type = new TypeToken<T>() {
            };
            resultStr = gson.toJson(classT, type.getType());
        }
        return  resultStr;
    }
    public static <T> String getGsonStrFromObject (T classT, Gson gson){
        if ( gson == null )
            gson = new GsonBuilder().create();
        String resultStr = null;
        if(classT!=null) {
            TypeToken<T> type = new TypeToken<T>() {
            };
            resultStr = gson.toJson(classT, type.getType());
        }
        return  resultStr;
    }
    /**
     * Matches ignoring case and returns the position of the first match: ["a","B"] with "b" gives
     * 1. With no match it returns -1; a null list or null element throws.
     */
    public static int getIndexOfString(ArrayList<String> lst, String valStr){
        for (String itemInList : lst){
            if(itemInList.equalsIgnoreCase(valStr))
                return lst.indexOf(itemInList);
        }
        return -1;
    }
    /**
     * Blank text also counts as empty here, because isNullOrEmpty trims: "  " shows as "---".
     */
    public static String getObjectDispStr(String str){
        if( isNullOrEmpty(str))
            return "---";
        else  return str;
    }
    /**
     * Null, empty and whitespace-only text all give "".
     */
    public static String getObjectDispStrEmpty(SpannableStringBuilder value) {
        if( value == null) return "";
        if( isNullOrEmpty( value.toString())) return "";
        return value.toString();
    }

    public static String getObjectDispStrEmpty(String str){
        if( isNullOrEmpty( str ) )
            return "";
        else
            return str;
    }
    /**
     * Sums the current date and time fields plus a random 1000–9999. MONTH is 0-based. Different
     * moments can produce the same sum, so the value is not unique.
     */
    public static int getRandIntWithCurrentDateTime() {
        Calendar calendar = Calendar.getInstance();
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        int miliseconds = calendar.get(Calendar.MILLISECOND);
        int seconds = calendar.get(Calendar.SECOND);
        int year=calendar.get(Calendar.YEAR);
        int month=calendar.get(Calendar.MONTH);
        int day_of_month=calendar.get(Calendar.DAY_OF_MONTH);
        return year+month+day_of_month+hours+minutes+seconds+miliseconds + Utils.randInt(1000, 9999);
    }
    /**
     * Null or blank gives false. Text that is not an int, such as "1.5" or a value beyond int
     * range, throws NumberFormatException.
     */
    public static Boolean isBiggerThanZero(String value){
        if(value == null) return false;
        else if(value.trim().length() < 1)
            return false;
        else if(Integer.valueOf(value.trim()) > 0)
            return true;
        else
            return false;
    }
    /**
     * Reads the app's first signing certificate and parses it as X.509. The result is TRUE only
     * when the subject name contains the fixed "CN=" fragment tested below.
     */
    public static Boolean isCertificatePlayStore(Context context ) {
        final PackageManager pm = context.getPackageManager();
        final String packageName = context.getPackageName();
        int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        byte[]  cert = packageInfo.signatures[0].toByteArray();
        InputStream input     = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        String s=""+c.getSubjectDN()+"/n";
        s+=""+c.getIssuerDN()+"/n";
        s+=""+c.getNotBefore()+" to "+c.getNotAfter()+"/n";
        s+=""+ c.getSerialNumber()+"/n";
        s+=""+ c.getSigAlgName()+"/n";
        s+="c.getSubjectDN().getName(): "+c.getSubjectDN().getName();
        if( c.getSubjectDN().getName().contains("CN=SoftSol") ) {
            return Boolean.TRUE;
        }
        else {
            return Boolean.FALSE;
        }
    }
    /**
     * A null context or a package that cannot be found gives false. Otherwise the FLAG_DEBUGGABLE
     * bit of the app's flags decides.
     */
    public static boolean isDebuggable(Context ctx)
    {
        boolean debuggable = false;
        if (ctx == null) {
            return debuggable;
        }
        PackageManager pm = ctx.getPackageManager();
        try
        {
            ApplicationInfo appinfo = pm.getApplicationInfo(ctx.getPackageName(), 0);
            debuggable = (0 != (appinfo.flags &= ApplicationInfo.FLAG_DEBUGGABLE));
        } catch(PackageManager.NameNotFoundException e) {
        }
        return debuggable;
    }
    /**
     * True only when the default locale's three-letter language code is "heb". English and every
     * other language both give false.
     */
    public static Boolean isHebrew(){
        Locale loc = Locale.getDefault();
        if( loc.getISO3Language().equals("heb"))
        {
            return true;
        }
        else  if( Locale.getDefault().equals(Locale.ENGLISH) ) {
            return false;
        }
        else {
            return false;
        }
    }
    /**
     * A null cursor or a cursor with no rows counts as empty.
     */
    public static Boolean isNullOrEmpty(Cursor obj) {
        if (obj == null)
            return true;
        if (obj.getCount() == 0)
            return true;
        return false;
    }

    /**
     * Tests the field's current text with the String rule, so text that is only spaces counts as
     * empty.
     */
    public static Boolean isNullOrEmpty(EditText text) {
        if (text == null)
            return true;
        if (isNullOrEmpty(text.getText().toString()))
            return true;
        return false;
    }
    /**
     * Goes through toString, so styled text follows the same trimming rule as String.
     */
    public static Boolean isNullOrEmpty(CharSequence obj) {
        if (obj == null)
            return true;
        return isNullOrEmpty(obj.toString());
    }


    /**
     * Text is trimmed first, so "  " is empty and " a " is not.
     */
    public static Boolean isNullOrEmpty(String obj) {
        if (obj == null)
            return true;
        if (obj.trim().length() < 1)
            return true;
        return false;
    }
    /**
     * The collection and array overloads are chosen at compile time from the argument's static
     * type. All of them treat null and size zero as empty.
     */
    public static <T> Boolean isNullOrEmpty(ArrayList<T> obj) {
        if (obj == null)
            return true;
        if (obj.isEmpty())
            return true;
        return false;
    }

    public static <T, T2> Boolean isNullOrEmpty(HashMap<T, T2> obj) {
        if (obj == null)
            return true;
        if (obj.isEmpty())
            return true;
        return false;
    }


    public static <T> Boolean isNullOrEmpty(HashSet<T> obj) {
        if (obj == null)
            return true;
        if (obj.isEmpty())
            return true;
        return false;
    }
    public static <T> Boolean isNullOrEmpty(List<T> obj) {
        if (obj == null)
            return true;
        if (obj.isEmpty())
            return true;
        return false;
    }
    public static <T> Boolean isNullOrEmpty(T[] obj) {
        if (obj == null)
            return true;
        if (obj.length < 1)
            return true;
        return false;
    }
    public static Boolean isSameVersion(Context context , String prevVersionName) {
        Log.d("isSameVersion", "started");
        String curVersion="";
        try {
            curVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if(    isNullOrEmpty(prevVersionName) ||
                isNullOrEmpty(curVersion)
                ) {
            return false;
        }
        Log.d("prevVersName", prevVersionName);
        Log.d("curVersion", curVersion);
        String[] prevArr=  prevVersionName.split("\\.");
        String[] curArr = curVersion.split("\\.");
        if ( prevArr != null && prevArr.length > 2 && curArr !=null && curArr.length > 2 ) {
            if (prevArr[0].equals(curArr[0]) &&
                    prevArr[1].equals(curArr[1]) &&
                    prevArr[2].equals(curArr[2])) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public static <T> Object loadObjectFromGsonStr(String jsonStrGson) {
        return loadObjectFromGsonStr(jsonStrGson, null);
    }
    /**
     * Blank or null text returns null. The token is built from the method's own type variable, so
     * the parse does not target a concrete class chosen by the caller.
     */
    public static <T> Object loadObjectFromGsonStr(String jsonStrGson, Gson gson) {
        if ( gson == null )
            gson = new GsonBuilder().create();
        Object resultObj =null;
        if( isNullOrEmpty(jsonStrGson) ){
            return resultObj;
        }
        TypeToken<T> type = new TypeToken<T>(){};
        resultObj = gson.fromJson(jsonStrGson, type.getType());
        return resultObj;
    }
    /**
     * Done or Next hides the keyboard and returns true, consuming the event, so Next does not move
     * focus. Other actions return false and get default handling.
     */
    public static void looseFocusOnEditorActionEditText(final EditText editText, final Context context){
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    UtilsViews.hideKeyboard(editText, context);
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * A new Random is made on each call. The range is inclusive: randInt(1000, 9999) calls
     * nextInt(9000) for 0–8999, then adds 1000. If min > max, the bound is not positive and
     * nextInt throws.
     */
    public static int randInt(int min, int max) {
        Random rand = new Random();
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return   randomNum;
    }



    /**
     * Returns a new list in reverse order and leaves the input unchanged. A null list throws.
     */
    public static <T>ArrayList<T>  reverseArr(ArrayList<T>  arrayToSort){
        ArrayList< T > arrResult = new ArrayList< T >(arrayToSort.size());
        for (int i = arrayToSort.size() - 1; i >= 0; i--) { arrResult.add(arrayToSort.get(i)); }
        return  arrResult;
    }


    /**
     * Lowercases the text and uses it as a language code, so "HE" becomes language "he".
     */
    public static void setLocale(Context context ,  String locale) {
        setLocale(context, new Locale(locale.toLowerCase()));
    }
    /**
     * Changes the process-wide default locale and updates this context's resource configuration in
     * place. Only resources looked up after this call use the new locale.
     */
    public static void setLocale(Context context,Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, dm);
    }
    /**
     * Next or Done moves focus to nextEditText and consumes the event. The keyboard is not hidden.
     */
    public static void setOnEditorActionEditText(EditText initialEditText, final EditText nextEditText){
        initialEditText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ( actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    nextEditText.requestFocus();
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * split takes a regular expression, so separators such as "." or "|" must be escaped. Each
     * piece must be a bare integer: "1; 2" or "1;;2" throws NumberFormatException. Trailing empty
     * pieces are dropped, so "1;2;" gives [1,2]. Blank input gives an empty list.
     */
    public static ArrayList<Integer>  splitIntsByseperator(String strToSplit, String seperator) {
        Log.d("splitIntsByseperator ","started");
        if( isNullOrEmpty(strToSplit) )
            return new ArrayList<Integer>();
        ArrayList<Integer> intsLst = new ArrayList<Integer>();
        String[] strInts = strToSplit.split(seperator);
        for(int i=0; i < strInts.length; i++){
            intsLst.add(Integer.valueOf(strInts[i]));
        }
        if(! isNullOrEmpty(intsLst) )
            Log.d("intsLst: ", intsLst.toString());
        return intsLst;
    }
    /**
     * The separator is a regular expression, as above. Pieces are trimmed, so "a ; b" with ";"
     * gives [a, b]. Empty pieces in the middle stay as "".
     */
    public static ArrayList<String> splitStrBySeperator(String strToSplit, String seperator){
        Log.d("splitStrByseperator ","started");
        if( isNullOrEmpty(strToSplit) )
            return new ArrayList<String>();
        ArrayList<String> strLst = new ArrayList<String>();
        String[] strsArr = strToSplit.split(seperator);
        for(int i=0; i < strsArr.length; i++){
            strLst.add(strsArr[i].trim());
        }
        if(! isNullOrEmpty(strLst) )
            Log.d("strLst: ", strLst.toString());
        return strLst;
    }
}
