/*
 * Adds, removes or clears SharedPreferences entries, and saves each change with commit(), which
 * blocks until the write is finished before the call returns. addObjectToPrefs picks the typed put
 * method from the value's runtime type. It returns without writing for a null value, null prefs,
 * an empty string or a type it does not handle.
 */
package gil.apps.mhtandroid.common;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

public class UtilsPrefs {

	/**
	 * The lint warning about commit() is suppressed because every method here waits for the write
	 * to finish, where apply() would return at once.
	 */
	@SuppressLint("ApplySharedPref")
	/**
	 * Go by the shared prefs - empty all the information from the prefs file saved locally
	 */
	public static void clearPrefs(SharedPreferences prefs){
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit(); // synchronously save
	}


	@SuppressLint("ApplySharedPref")
	/**
	 * Remove a certain object by the key name, from the preferences
	 * @param key
	 */
	public static void clearPrefByKey(String key, SharedPreferences prefs){
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(key);
		editor.commit(); // synchronously save
	}


	@SuppressLint("ApplySharedPref")
	/**
	 * Add an object to SharedPreferences according to its data type
	 */
	public static void addObjectToPrefs(Object object, String key, SharedPreferences prefs){
		if (object == null) return;

		if (prefs == null) return;

		SharedPreferences.Editor editor = prefs.edit();

		if (object instanceof String) {
			String data = (String) object;
			// An empty string is not stored, so any value already saved under the key stays as it
			// was.
			if (Utils.isNullOrEmpty(data)) return;

			editor.putString(key, data);
		}
		else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		}
		else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		}
		else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		}
		else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		}
		else return;


		// Reached only when one of the five handled types matched; a Double or any other type has
		// already returned with nothing written.
		editor.commit(); // saving the value synchronously
	}
}
