/*
 * Settings screen that routes four views to one click handler. Back finishes the screen, rate
 * opens this app's store page, share sends Constant.strShareText through a chooser, and privacy
 * opens the policy address through PlayStoreGo.
 */
package five.star.collection.shayari.hindi.MitUtils.AdsGridServiceUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import five.star.collection.shayari.hindi.MitUtils.PlayStoreGo;
import five.star.collection.shayari.hindi.R;
import five.star.collection.shayari.hindi.Utils.Constant;

/**
 * Rate, share and the privacy policy, the entries the app already offers elsewhere.
 */
public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.txt_rate).setOnClickListener(this);
        findViewById(R.id.txt_share).setOnClickListener(this);
        findViewById(R.id.txt_privacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; any id other than the four registered in onCreate
        // falls to default and does nothing.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.txt_rate:
                PlayStoreGo.onClickToGoPlayStore(this, getPackageName());
                break;
            case R.id.txt_share:
                // An ACTION_SEND of type text/plain is wrapped in a chooser titled Share so the
                // user picks the target app; HomeTest unwraps this pair to read the text.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, Constant.strShareText);
                startActivity(Intent.createChooser(intent, "Share"));
                break;
            case R.id.txt_privacy:
                PlayStoreGo.onClickPrivacy(this);
                break;
            default:
                break;
        }
    }
}
