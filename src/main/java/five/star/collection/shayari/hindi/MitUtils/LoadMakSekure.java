/*
 * Loads the native library once, when the class initializes, and exposes a native method that
 * returns a string.
 */
package five.star.collection.shayari.hindi.MitUtils;

import android.content.Context;

public class LoadMakSekure {

    static {
        System.loadLibrary("MakSekure");
    }

    Context mContext;
    public LoadMakSekure(Context context) {
        this.mContext = context;
    }

    public native String MitAdsService();
}
