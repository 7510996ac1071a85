package five.star.collection.shayari.hindi.MitUtils.AdsGridServiceUtils;

/**
 * One of the maker's apps, as the server lists it.
 */
public class AdsAppData {

    private final String package_name;
    private final String app_name;

    public AdsAppData(String package_name, String app_name) {
        this.package_name = package_name;
        this.app_name = app_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getApp_name() {
        return app_name;
    }
}
