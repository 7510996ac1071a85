/*
 * Shared helper whose getters and setters each look up the app_preferences file through
 * AppController, so every call needs the application's onCreate to have run first.
 */
package five.star.collection.shayari.hindi.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import five.star.collection.shayari.hindi.MitUtils.AdsGridServiceUtils.AppController;

/**
 * The application's preferences, opened through AppController on each call.
 */
public class SpUtil {

    private static final SpUtil instance = new SpUtil();

    public static SpUtil getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return AppController.getInstance().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but the in-memory value is visible to the next
        // get at once.
        preferences().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // A key that was never stored reads as false.
        return preferences().getBoolean(key, false);
    }

    public void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }
}
