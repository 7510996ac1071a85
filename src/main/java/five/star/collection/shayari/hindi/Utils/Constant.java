package five.star.collection.shayari.hindi.Utils;

import five.star.collection.shayari.hindi.BuildConfig;

public class Constant {

    /**
     * A placeholder: the maker's real privacy policy address is not known.
     */
    public static final String strPrivacyUrl = "https://example.com/privacy-policy";

    public static final String strShareText = "Five Star Shayari: Hindi shayari to read, copy and share.\n"
            + "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;
}
