/*
 * Shows every row of the wishes table in a list, loads a banner ad when a network is available,
 * and opens DetailViewActivity for a tapped row. onCreate binds the views and creates the database
 * helper through initview, then installs the click listeners. onResume fills the list through
 * ShowSQLiteDBdata on first display. onPause saves the list view's state into a field, so later
 * resumes restore the scroll position instead of querying again. The two lists hold ids and texts
 * at matching indexes and are shared by the query and the click handler.
 */
package five.star.collection.shayari.hindi.Activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import five.star.collection.shayari.hindi.R;
import five.star.collection.shayari.hindi.Utils.SQLiteHelper;
import five.star.collection.shayari.hindi.Utils.SQLiteListAdapter;

import java.io.IOException;
import java.util.ArrayList;

public class CategoryActivity extends AppCompatActivity {
    int a = 1;
    String title;
    /**
     * Value of the "item" extra, 0 when absent; it is passed on unchanged to the detail screen as
     * "itemtype".
     */
    int item;
    ListView lV_main;
    TextView txt_category;
    ImageView button_back;
    Cursor cursor;
    SQLiteHelper SQLITEHELPER;
    SQLiteDatabase SQLITEDATABASE;
    SQLiteListAdapter ListAdapter;
    ArrayList<String> cat_id_ArrayList = new ArrayList<>();
    ArrayList<String> cat_name_ArrayList = new ArrayList<>();
    /**
     * List view state captured in onPause; it is null until the first pause, and that null is what
     * makes onResume run the query.
     */
    private Parcelable state;
    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        item = getIntent().getIntExtra("item", 0);


        adView = findViewById(R.id.adView);
        // The ad request is sent only when isOnline reports a connection; offline the ad view
        // stays empty and nothing here retries it.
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
        // Must run before the listeners below, since it assigns lV_main and button_back.
        initview();
        lV_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent detailIntent = new Intent(CategoryActivity.this, DetailViewActivity.class);
                Intent screen = new Intent(CategoryActivity.this, SQLiteListAdapter.class);
                screen.putExtra("an", a);
                detailIntent.putExtra("position", position);
                // cat_id is the one-based form of the row index, e.g. the third row (position 2)
                // sends 3.
                detailIntent.putExtra("cat_id", position + 1);
                detailIntent.putExtra("itemtype", item);
                // The title is the tapped row's text, because cat_name_ArrayList indexes follow
                // the adapter's rows.
                detailIntent.putExtra("title", cat_name_ArrayList.get(position));
                title = cat_name_ArrayList.get(position);
                startActivity(detailIntent);
            }
        });

        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initview() {
        txt_category = findViewById(R.id.txt_category);
        button_back = findViewById(R.id.btn_back);
        lV_main = findViewById(R.id.lv_main);

        // If the helper constructor throws, only the stack trace is printed and SQLITEHELPER stays
        // null.
        try {
            SQLITEHELPER = new SQLiteHelper(this);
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
        // After a pause the adapter is already set, so only the scroll and selection state is
        // restored.
        if (state != null) {
            lV_main.requestFocus();
            lV_main.onRestoreInstanceState(state);
        } else {
            ShowSQLiteDBdata();
        }
        super.onResume();
    }

    /*ShowSQLiteDBdata
     * Loads all rows of the wishes table and shows them in the list view*/

    private void ShowSQLiteDBdata() {
        // Opening SQLite database with write access.
        SQLITEDATABASE = SQLITEHELPER.getWritableDatabase();
        // Selecting all wishes into the cursor.
        String sqlStatement = "SELECT * FROM wishes";
        cursor = SQLITEDATABASE.rawQuery(sqlStatement, null);
        // Clearing the lists.
        cat_id_ArrayList.clear();
        cat_name_ArrayList.clear();

        // moveToFirst returns false for an empty table, which leaves both lists empty and the list
        // view blank.
        if (cursor.moveToFirst()) {
            do {
                // Adding id and text into the lists.
                cat_id_ArrayList.add(cursor.getString(cursor.getColumnIndex("sms_id")));
                cat_name_ArrayList.add(cursor.getString(cursor.getColumnIndex("sms")));
            } while (cursor.moveToNext());
        }
        // A new adapter is built after every query; the two lists stay index-aligned because each
        // row adds one entry to both.
        ListAdapter = new SQLiteListAdapter(CategoryActivity.this, cat_id_ArrayList, cat_name_ArrayList);
        lV_main.setAdapter(ListAdapter);

        cursor.close();

    }

    @Override
    public void onPause() {
        // Saved here so that the next onResume takes the restore branch.
        state = lV_main.onSaveInstanceState();
        super.onPause();
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network; a connection that is
     * still being set up also counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

}
