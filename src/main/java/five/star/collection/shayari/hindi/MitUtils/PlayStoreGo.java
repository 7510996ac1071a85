/*
 * Opens pages outside the app from a given activity: the privacy policy address held in Constant,
 * or a store page built from a package name, each as an ACTION_VIEW intent.
 */
package five.star.collection.shayari.hindi.MitUtils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import five.star.collection.shayari.hindi.Utils.Constant;

public class PlayStoreGo {

    public static void onClickPrivacy(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.strPrivacyUrl)));
    }

    public static void onClickToGoPlayStore(Activity activity, String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
