package gil.apps.mhtandroid.activities;

import android.app.Activity;

import java.text.SimpleDateFormat;

/**
 * Base of the app's activities; dateFormat is the day format that list headers show.
 */
public class BaseActivity extends Activity {

    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
}
