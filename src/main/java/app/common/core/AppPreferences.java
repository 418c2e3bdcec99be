/*
 * Holds one process-wide handle to the app's private SharedPreferences file. The handle is created
 * on the first request and reused after that.
 */
package app.common.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file; the signalling server's address lives
 * under "WS_URL".
 */
public class AppPreferences {
    private static AppPreferences instance;
    public final SharedPreferences preferences;

    private AppPreferences(Context context) {
        // Taking the application context keeps the singleton from holding on to whichever activity
        // first called getInstance.
        preferences = context.getApplicationContext().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so two threads calling at the same moment still build only one instance; the
     * context passed on later calls is ignored.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }
}
