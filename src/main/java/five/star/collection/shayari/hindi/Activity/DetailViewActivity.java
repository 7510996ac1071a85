/*
 * Shows the texts of the wishes table as swipeable pages, starting at the index the list screen
 * passed. Buttons step back or forward, and copy or share the current page as plain text. onCreate
 * loads a banner ad when online. initview then reads the intent extras, binds the views, routes
 * the four action buttons to onClick and creates the database helper. onResume fills
 * status_ArrayList and the pager on first display, and onPause saves the pager state so later
 * resumes restore it. Copy and share read status_ArrayList, the list the pager adapter is built
 * from, at the pager's current index.
 */
package five.star.collection.shayari.hindi.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import five.star.collection.shayari.hindi.R;
import five.star.collection.shayari.hindi.Utils.CustomPagerAdapter;
import five.star.collection.shayari.hindi.Utils.SQLiteHelper;
import five.star.collection.shayari.hindi.Utils.SQLiteListAdapter;

import java.io.IOException;
import java.util.ArrayList;

public class DetailViewActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView button_back;
    ViewPager vp_text_view;
    ImageView btn_previous;
    ImageView btn_next;
    ImageView btn_copy;
    ImageView btn_share;
    int a = 3;
    int position;
    int cat_id;
    int itemtype;
    String title2;
    ArrayList<String> cat_id_ArrayList = new ArrayList<>();
    ArrayList<String> status_id_ArrayList = new ArrayList<>();
    ArrayList<String> status_ArrayList = new ArrayList<>();
    Cursor cursor;
    Context context;
    SQLiteHelper helper_status;
    SQLiteDatabase db_status;
    SQLiteListAdapter adapter_list;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    /**
     * Pager state saved in onPause; while it is null, onResume runs the query and builds the
     * pages.
     */
    private Parcelable state;
    PagerAdapter page_adapter;
    String share, copy;
    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        adView = findViewById(R.id.adView);
        // The ad is requested only when a connection is reported; otherwise the ad view stays
        // empty.
        if (isOnline()) {
            AdRequest mAdRequest = new AdRequest.Builder().build();
            adView.loadAd(mAdRequest);
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("TAG", "onAdLoaded: loaded");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.e("TAG", "onAdFailedToLoad: fail");
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });
        // Must run before the back listener below, because it assigns button_back.
        initview();

        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden onBackPressed, which simply finishes this activity.
                onBackPressed();
            }
        });
    }

    private void initview() {
        button_back = findViewById(R.id.btn_back);
        vp_text_view = findViewById(R.id.vp_text_view);
        btn_previous = findViewById(R.id.btn_previous);
        btn_copy = findViewById(R.id.btn_copy);
        btn_share = findViewById(R.id.btn_share);
        btn_next = findViewById(R.id.btn_next);
        TextView txt_category = findViewById(R.id.txt_category);
        Intent intent = getIntent();
        // Missing extras default to 0, so a missing "position" opens the first page; "title" is
        // null when absent.
        cat_id = intent.getIntExtra("cat_id", 0);
        itemtype = intent.getIntExtra("itemtype", 0);
        position = intent.getIntExtra("position", 0);
        title2 = intent.getStringExtra("title");


        // All four buttons share this activity's onClick, which tells them apart by view id.
        btn_previous.setOnClickListener(this);
        btn_copy.setOnClickListener(this);
        btn_share.setOnClickListener(this);
        btn_next.setOnClickListener(this);

        // On an IOException only the trace is printed and helper_status stays null.
        try {
            helper_status = new SQLiteHelper(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    protected void onResume() {
        // After a pause the adapter is still set, so only the pager state is restored, keeping the
        // page the user had reached.
        if (state != null) {

            vp_text_view.requestFocus();
            vp_text_view.onRestoreInstanceState(state);
        } else {
            ShowSQLiteDBdata();
        }
        super.onResume();
    }

    @Override
    public void onPause() {

        state = vp_text_view.onSaveInstanceState();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    private void ShowSQLiteDBdata() {
        db_status = helper_status.getWritableDatabase();
        // Selecting all wishes into the cursor.
        String sqlStatement = "SELECT * FROM wishes";
        cursor = db_status.rawQuery(sqlStatement, null);
        // Clearing the lists.
        cat_id_ArrayList.clear();
        status_id_ArrayList.clear();
        status_ArrayList.clear();
        // With an empty table the lists stay empty and the pager gets an adapter with no texts.
        if (cursor.moveToFirst()) {
            do {
                // Adding id and text into the lists.
                status_id_ArrayList.add(cursor.getString(cursor.getColumnIndex("sms_id")));
                status_ArrayList.add(cursor.getString(cursor.getColumnIndex("sms")));

            } while (cursor.moveToNext());
        }

        cursor.close();
        adapter_list = new SQLiteListAdapter(DetailViewActivity.this, status_id_ArrayList, status_ArrayList);
        // The pager pages come from status_ArrayList, the list that copy and share index by the
        // current page.
        page_adapter = new CustomPagerAdapter(this, status_ArrayList);

        vp_text_view.setAdapter(page_adapter);
        // Keeps two pages on each side of the current one created, so nearby swipes do not rebuild
        // them.
        vp_text_view.setOffscreenPageLimit(2);
        // Set after setAdapter so the page exists; e.g. position 4 opens the fifth text, and
        // ViewPager clamps an index past the last page.
        vp_text_view.setCurrentItem(position);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_previous:
                // On the first page getItem(-1) gives -1, which ViewPager clamps to 0, so the page
                // does not move; true requests an animated scroll.
                vp_text_view.setCurrentItem(getItem(-1), true);
                break;
            case R.id.btn_next:
                vp_text_view.setCurrentItem(getItem(+1), true);
                break;
            case R.id.btn_copy:

                // Copy the text of the page currently shown.
                int pos = vp_text_view.getCurrentItem();
                String textCopy = status_ArrayList.get(pos);
                // Html.fromHtml parses markup in the stored text, and toString drops the styling,
                // so the clipboard receives plain text only.
                copy = Html.fromHtml(textCopy).toString();
                myClip = ClipData.newPlainText("text", copy);
                myClipboard.setPrimaryClip(myClip);

                Toast.makeText(getApplicationContext(), "Text Copied Successfully", Toast.LENGTH_SHORT).show();

                break;
            case R.id.btn_share:
                // Share the text of the page currently shown.
                int post = vp_text_view.getCurrentItem();
                String textShare = status_ArrayList.get(post);
                share = Html.fromHtml(textShare).toString();

                // An ACTION_SEND text/plain intent wrapped in a chooser, so the user picks the
                // receiving app each time.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");

                intent.putExtra(Intent.EXTRA_TEXT, share);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Entertainment");

                startActivity(Intent.createChooser(intent, "  SHARE VIA......"));
                break;

        }
    }

    /**
     * Returns an index relative to the current page with no bounds check; ViewPager keeps the
     * result within its page range.
     */
    private int getItem(int i) {
        return vp_text_view.getCurrentItem() + i;
    }
}
