/*
 * Shows a grid of the maker's apps. onCreate wires the back button and starts a MitGridAds
 * request, and the grid has no adapter until MitGridAds calls onMitGridLoading with the list
 * filled in. Tapping cell i opens the store page for the package at index i of that same list.
 */
package five.star.collection.shayari.hindi.MitUtils.AdsGridServiceUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import five.star.collection.shayari.hindi.MitUtils.PlayStoreGo;
import five.star.collection.shayari.hindi.R;

/**
 * The maker's apps in a grid; a tap opens that app's store page.
 */
public class TrendingAppActivity extends AppCompatActivity implements MitGridAds.OnMitAdsLoad {

    GridView adsGridView;
    MitGridAds mitAdsLibs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trending);
        adsGridView = findViewById(R.id.ads_gridview);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mitAdsLibs = new MitGridAds(this);
    }

    @Override
    public void onMitGridLoading() {
        // This runs only after arrMainPageAdData has been assigned, so both the adapter and the
        // click handler read a non-null list.
        adsGridView.setAdapter(new AdsGridAdapter(this, R.layout.ads_griditem, mitAdsLibs.arrMainPageAdData));
        adsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                PlayStoreGo.onClickToGoPlayStore(TrendingAppActivity.this,
                        mitAdsLibs.arrMainPageAdData.get(i).getPackage_name());
            }
        });
    }
}
