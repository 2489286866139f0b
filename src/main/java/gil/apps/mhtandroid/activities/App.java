package gil.apps.mhtandroid.activities;

import android.app.Application;

/**
 * The application; keeps its running instance for helpers that have no context of their own.
 */
public class App extends Application {

    private static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static App GetApp() {
        return app;
    }
}
