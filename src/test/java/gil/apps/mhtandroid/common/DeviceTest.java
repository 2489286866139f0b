/*
 * Checks Utils' device and app helpers on a device configured as 360x640dp at xhdpi. The
 * PlacesGeocoder shadow replaces Geocoder.getFromLocation with one known point. packageInfo
 * returns the package manager's own mutable record, so a test can change the flags and signatures
 * in place before the helper reads them.
 */
package gil.apps.mhtandroid.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.Locale;

import gil.apps.mhtandroid.activities.MainActivity;

/** Device and app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = DeviceTest.PlacesGeocoder.class)
public class DeviceTest {

    /** A certificate of another developer than the one the Play Store check looks for. */
    private static final String OTHER_CERT = "MIIBTjCB9KADAgECAgkA+Ll6sZXmtEYwCgYIKoZIzj0EAwIwGjEYMBYGA1UEAxMPT3RoZXIgRGV2ZWxvcGVyMCAXDTI2MTIxODEyMTE0N1oYDzIxMjYxMTI0MTIxMTQ3WjAaMRgwFgYDVQQDEw9PdGhlciBEZXZlbG9wZXIwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAAQz3nH2FVlFL9HE8VOtWUQhQHQxCfjfN4XSUar9cOswjSfX4G/9IA4iR8+Wscl2S7Tm8rQ5hL+px8NmRhz2qQHBoyEwHzAdBgNVHQ4EFgQUJvIQQyvwb8mJJzfEkoOYDxfzD+EwCgYIKoZIzj0EAwIDSQAwRgIhAKgf//1McsPT8Xm33poTg6KowzaZ8WwcNDU8k/LiQLPcAiEA0uRHjsZ0OvgeLjrQNTlktVKX1JLzCsk/Ti/JuxlkyZc=";

    /**
     * JUnit creates a new test object for each test method, so every test gets its own freshly
     * set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** The device's geocoder: knows one street at (32.8, 35.0). */
    @Implements(Geocoder.class)
    public static class PlacesGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The coordinates are compared exactly, so only those literal values match; any other
            // point gives an empty list.
            if (latitude != 32.8 || longitude != 35.0) {
                return List.of();
            }
            Address address = new Address(Locale.US);
            address.setThoroughfare("Main St");
            address.setLocality("Haifa");
            address.setCountryName("Israel");
            return List.of(address);
        }
    }

    private PackageInfo packageInfo() {
        // Edits to this object show up in what the package manager returns afterwards, which is
        // how the debuggable and certificate tests take effect.
        return shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
    }

    @Test
    public void appAndDeviceAreDescribed() {
        assertTrue(Utils.isSameVersion(activity, "1.0.0"));
        assertFalse(Utils.isSameVersion(activity, "1.0.1"));
        // A shorter version string that is a prefix of the real one does not match, so the
        // comparison is on the whole string.
        assertFalse(Utils.isSameVersion(activity, "1.0"));
        // 360dp at xhdpi's density of 2 gives 720 pixels.
        assertEquals(720, Utils.getDeviceWidthInPx(activity));
        assertTrue(Utils.getDeviceHeightInPx(activity) > 720); // portrait
        assertTrue(Utils.getDeviceInformation().contains("\nMODEL :" + Build.MODEL));

        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        assertEquals("abc", Utils.GetdeviceID(activity));
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        // With no ANDROID_ID set, the helper is expected to produce a 15-digit id that starts with
        // 35.
        assertTrue(Utils.GetdeviceID(activity).matches("35[0-9]{13}"));

        assertFalse(Utils.isDebuggable(activity));
        // The flag is ORed into the live record, so isDebuggable sees it without the activity
        // being rebuilt.
        packageInfo().applicationInfo.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(Utils.isDebuggable(activity));
    }

    @Test
    public void otherCertificateIsNotThePlayStoreOne() {
        // The app's signatures are replaced by this one certificate, so the Play Store check
        // compares against it alone.
        packageInfo().signatures = new Signature[] {new Signature(Base64.decode(OTHER_CERT, Base64.DEFAULT))};
        // Boolean.FALSE is compared as an object, so the helper returns a Boolean and this case is
        // a definite false.
        assertEquals(Boolean.FALSE, Utils.isCertificatePlayStore(activity));
    }

    @Test
    public void localeAndHebrew() {
        // The code is given in upper case, and the language stored in the configuration reads
        // lower case because Locale normalizes language codes.
        Utils.setLocale(activity, "HE");
        assertTrue(Utils.isHebrew());
        assertEquals("he", activity.getResources().getConfiguration().locale.getLanguage());
        Utils.setLocale(activity, Locale.ENGLISH);
        assertFalse(Utils.isHebrew());
    }

    @Test
    public void addressOfAPoint() {
        // The expected text puts a comma after the street and a space between the locality and the
        // country; a point with no address gives null.
        assertEquals("Main St, Haifa Israel", Utils.getAddressByPoint(activity, "32.8", "35.0"));
        assertNull(Utils.getAddressByPoint(activity, "1", "2"));
    }
}
