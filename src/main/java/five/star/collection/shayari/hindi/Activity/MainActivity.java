/*
 * Runs the home screen: six image buttons lead to navigation, sharing, privacy and exit actions,
 * an ad grid is filled when the ad loader reports data, and a server is asked whether a newer
 * version exists. onCreate must get the service base URL from LoadMakSekure before
 * getUpdateAvailable builds its request URL from it. The version check runs asynchronously, and
 * its reply may open the static update dialog. That dialog's "Remind Me Later" and "Update"
 * buttons store a flag and a timestamp in SpUtil, which later replies read to decide whether seven
 * days have passed. Back and the exit button both lead to the same confirmation dialog.
 */
package five.star.collection.shayari.hindi.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.MobileAds;

import five.star.collection.shayari.hindi.BuildConfig;
import five.star.collection.shayari.hindi.MitUtils.AdsGridServiceUtils.AdsGridAdapter;
import five.star.collection.shayari.hindi.MitUtils.AdsGridServiceUtils.AppController;
import five.star.collection.shayari.hindi.MitUtils.AdsGridServiceUtils.ConnectivityReceiver;
import five.star.collection.shayari.hindi.MitUtils.AdsGridServiceUtils.MitGridAds;
import five.star.collection.shayari.hindi.MitUtils.AdsGridServiceUtils.SettingsActivity;
import five.star.collection.shayari.hindi.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import five.star.collection.shayari.hindi.MitUtils.LoadMakSekure;
import five.star.collection.shayari.hindi.MitUtils.PlayStoreGo;
import five.star.collection.shayari.hindi.MitUtils.UnderlineTextView;
import five.star.collection.shayari.hindi.R;
import five.star.collection.shayari.hindi.Utils.Constant;
import five.star.collection.shayari.hindi.Utils.SpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, MitGridAds.OnMitAdsLoad {

    LinearLayout layoutAdstext;
    GridView adsGridView;
    /**
     * Passed to CategoryActivity as the "item" extra when the start button is tapped; nothing in
     * this class changes it.
     */
    int type = 2;
    ImageView btn_start, btn_setting, btn_privacy, btn_shareapp, btn_trendingapp, btn_exit;
    /**
     * The activity itself, kept so anonymous listeners and the static dialog helper can start
     * activities, finish, or build dialogs against it.
     */
    Activity mContext;
    /**
     * Ad loader whose arrMainPageAdData fills the home grid and whose arrExitAppAdData fills the
     * exit dialog grid.
     */
    MitGridAds mitAdsLibs;
    private LoadMakSekure loadMakSekure;
    /**
     * Empty until onCreate fills it; getUpdateAvailable appends the endpoint name to it.
     */
    private String APP_URL = "";
    /**
     * Number of days after a "Remind Me Later" tap before the update dialog may show again.
     */
    private static final int DAYS_UNTIL_PROMPT = 7;
    /**
     * Static, so it survives across instances within one process but starts at 0 in each new
     * process; 0 means no reminder timestamp has been taken in this process yet.
     */
    private static long date_firstLaunch;
    /**
     * Static so that showRateDialog, itself static, can store it and onDestroy can dismiss it.
     */
    private static AlertDialog alertDialog;
    /**
     * Last value of the server's "flag" field; it is set only from the version check reply.
     */
    boolean isUpdateAvailableApp;
    Boolean isRemindMeLater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, getString(R.string.APP_ID));
        mContext = this;
        // Both helpers take the activity, so mContext must be assigned before them.
        mitAdsLibs = new MitGridAds(mContext);
        loadMakSekure = new LoadMakSekure(mContext);
        // Base URL of the ads service, supplied by the native library
        APP_URL = loadMakSekure.MitAdsService();

        // Runs after APP_URL is set, because the request URL is built from it; the reply arrives
        // later, after initView has run.
        getUpdateAvailable();

        initView();
    }

    /**
     * Looks up the home ad grid views and registers this activity as the click listener for the
     * six buttons, so onClick dispatches on the tapped view's id.
     */
    private void initView() {
        layoutAdstext = findViewById(R.id.layout_adstext);
        adsGridView = findViewById(R.id.ads_gridview);

        btn_start = findViewById(R.id.btn_start);
        btn_start.setOnClickListener(this);

        btn_setting = findViewById(R.id.btn_setting);
        btn_setting.setOnClickListener(this);

        btn_shareapp = findViewById(R.id.btn_shareapp);
        btn_shareapp.setOnClickListener(this);

        btn_trendingapp = findViewById(R.id.btn_trendingapp);
        btn_trendingapp.setOnClickListener(this);

        btn_privacy = findViewById(R.id.btn_privacy);
        btn_privacy.setOnClickListener(this);

        btn_exit = findViewById(R.id.btn_exit);
        btn_exit.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The privacy action opens only while ConnectivityReceiver reports a connection; offline,
        // the tap does nothing.
        switch (view.getId()) {
            case R.id.text_privacy:
                if (ConnectivityReceiver.isConnected()) {
                    PlayStoreGo.onClickPrivacy(mContext);
                }
                break;
            case R.id.btn_start:
                Intent i = new Intent(MainActivity.this, CategoryActivity.class);
                i.putExtra("item", type);
                startActivity(i);
                break;
            case R.id.btn_setting:
                startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
                break;
            case R.id.btn_trendingapp:
                startActivity(new Intent(getApplicationContext(), TrendingAppActivity.class));
                break;
            case R.id.btn_shareapp:
                // Sends Constant.strShareText through a system chooser; any exception from
                // starting it is printed and the tap is otherwise ignored.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String shareMessage = Constant.strShareText;
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(intent, "Share"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_privacy:
                if (ConnectivityReceiver.isConnected()) {
                    PlayStoreGo.onClickPrivacy(mContext);
                }
                break;
            case R.id.btn_exit:
                // Does not finish here; only the dialog's yes button finishes the activity.
                showOnBackAdsDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the update dialog if it still exists and clears the static reference, so a
        // later instance starts without it.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        showOnBackAdsDialog();
    }

    /**
     * Builds and shows an exit confirmation dialog. Yes dismisses it and finishes the activity; no
     * only dismisses it. When a connection exists and exit-ad data is non-empty, it also shows an
     * ad grid whose items open the Play Store page of the tapped entry's package.
     */
    public void showOnBackAdsDialog() {
        final Dialog adDialog = new Dialog(mContext);
        adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view_dialog = LayoutInflater.from(mContext).inflate(R.layout.layout_onbackdialog, null);
        ImageView btnNoBackAdsDialog = view_dialog.findViewById(R.id.btn_no_backadsdialog);
        ImageView btnYesBackAdsDialog = view_dialog.findViewById(R.id.btn_yes_backadsdialog);

        final LinearLayout layout = view_dialog.findViewById(R.id.layout_bdadstext);
        final GridView adsGridViewDialog = view_dialog.findViewById(R.id.ads_gridview);

        UnderlineTextView underlineTextView = view_dialog.findViewById(R.id.privacy);
        underlineTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlayStoreGo.onClickPrivacy(mContext);
            }
        });

        adDialog.setContentView(view_dialog);
        // Back and outside taps cannot close it, so only the two buttons do.
        adDialog.setCancelable(false);
        adDialog.setCanceledOnTouchOutside(false);
        adDialog.show();

        // Applied after show() so the window attributes are in place; the dialog spans the full
        // screen width while its height follows its content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = adDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        if (ConnectivityReceiver.isConnected()) {
            // When offline or when the list is empty, the grid and its header are left as the
            // layout defines them.
            if (mitAdsLibs.arrExitAppAdData.size() != 0) {
                adsGridViewDialog.setVisibility(View.VISIBLE);
                layout.setVisibility(View.VISIBLE);
                AdsGridAdapter adapter = new AdsGridAdapter(mContext, R.layout.ads_griditem, mitAdsLibs.arrExitAppAdData);
                adsGridViewDialog.setAdapter(adapter);
                adsGridViewDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long row) {
                        // Position i indexes the same list the adapter was built from, so it
                        // matches the tapped cell.
                        String packageName = mitAdsLibs.arrExitAppAdData.get(i).getPackage_name();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName
                                + "&&referrer=five.star.collection.shayari.hindi")));
                    }
                });
            }
        }

        btnNoBackAdsDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adDialog.dismiss();
            }
        });

        btnYesBackAdsDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adDialog.dismiss();
                mContext.finish();
            }
        });
    }

    @Override
    public void onMitGridLoading() {
        // Callback from MitGridAds.OnMitAdsLoad; the home ad grid and header are shown whenever
        // the main-page list is non-null, even if it is empty.
        if (mitAdsLibs.arrMainPageAdData != null) {
            adsGridView.setVisibility(View.VISIBLE);
            layoutAdstext.setVisibility(View.VISIBLE);
            AdsGridAdapter adapter = new AdsGridAdapter(mContext, R.layout.ads_griditem, mitAdsLibs.arrMainPageAdData);
            adsGridView.setAdapter(adapter);
            adsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                    String packageName = mitAdsLibs.arrMainPageAdData.get(i).getPackage_name();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName
                            + "&&referrer=five.star.collection.shayari.hindi")));
                }
            });
        }
    }

    /**
     * Shows the update prompt as an AlertDialog kept in the static field. "Update" clears the
     * remind flag and resets date_firstLaunch to 0, so the next positive reply shows the dialog at
     * once, and then opens this app's Play Store page.
     */
    public static void showRateDialog(final Activity mContext) {
        alertDialog = new AlertDialog.Builder(mContext, R.style.MyAlertDialogStyle)
                .setTitle("New update available!")
                .setMessage("New Update Availble to download. \nPlease Update This app to enjoy latest features.We have removed some minor bugs for you. \nThanks you.")
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        SpUtil.getInstance().putBoolean("is_remind_me_later", false);
                        date_firstLaunch = 0;
                        PlayStoreGo.onClickToGoPlayStore(mContext, mContext.getPackageName());
                        di.dismiss();
                    }
                })

                .setNegativeButton("Remind Me Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int arg1) {
                        // Only the first "Remind Me Later" in a process since the last "Update"
                        // records the timestamp; later taps keep it, so the seven days count from
                        // that first tap.
                        if (date_firstLaunch == 0) {
                            date_firstLaunch = System.currentTimeMillis();
                            SpUtil.getInstance().putLong("date_first_launch", date_firstLaunch);
                            SpUtil.getInstance().putBoolean("is_remind_me_later", true);
                        }
                        di.dismiss();
                    }
                })
                .create();
        // Cancelable, so back or outside taps close it without changing the stored flag or
        // timestamp.
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    /**
     * POSTs this app's package name and version code as a form body to APP_URL plus
     * "check_version_code" through the shared AppController queue, then reads a boolean "flag"
     * from the JSON reply. A true flag shows the update dialog unless a pending reminder is
     * younger than seven days. A parse failure, a missing flag or a network error is only logged.
     */
    public void getUpdateAvailable() {

        try {

            String url = APP_URL + "check_version_code";

            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            Log.e("TAG", "onResponse: " + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                isUpdateAvailableApp = jsonObject.getBoolean("flag");

                                // Reads what the "Remind Me Later" button stored; the timestamp
                                // defaults to 0, so a missing value lets the dialog show at once.
                                isRemindMeLater = SpUtil.getInstance().getBoolean("is_remind_me_later");
                                long dateFirstLaunch = SpUtil.getInstance()
                                        .getLong("date_first_launch", 0);
                                Log.e("TAG", "onCreate: " + isUpdateAvailableApp);
                                // A reply after the screen is gone shows nothing.
                                if (isUpdateAvailableApp && !mContext.isDestroyed()) {
                                    if (isRemindMeLater) {
                                        // Worked number: 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms,
                                        // which still fits in an int before it is added to the
                                        // long timestamp; a tap stored at time T allows the dialog
                                        // again from T + 604,800,000.
                                        if (System.currentTimeMillis() >= dateFirstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                                            showRateDialog(mContext);
                                        }
                                    } else {
                                        showRateDialog(mContext);
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Error Grid Ads", "==>" + error.getMessage());
                }
            }

            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("package_name", mContext.getPackageName());
                    params.put("version_code", String.valueOf(BuildConfig.VERSION_CODE));
                    return params;
                }

                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded; charset=UTF-8";
                }

            };
            // Volley delivers the result to the listeners above; any exception while building or
            // queueing the request is printed and the check is skipped.
            AppController.getInstance().addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
