// Stand-in for the native library MakSekure, which hides the address of the maker's server: a
// Robolectric shadow (registered in src/test/resources/robolectric.properties) that loads no library
// and gives the address of the local stand-in server from the system property "mitads.url".
package five.star.collection.shayari.hindi.stubs;

import five.star.collection.shayari.hindi.MitUtils.LoadMakSekure;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LoadMakSekure.class)
public class ShadowLoadMakSekure {

    public static final String PROPERTY = "mitads.url";

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected String MitAdsService() {
        return System.getProperty(PROPERTY);
    }
}
