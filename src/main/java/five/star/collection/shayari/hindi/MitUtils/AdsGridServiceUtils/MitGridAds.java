/*
 * Posts this app's package name to the get_apps address and parses the reply's apps array into
 * AdsAppData. It stores the list in both public fields, then notifies the activity through
 * OnMitAdsLoad if the activity implements it. The request starts in the constructor through
 * AppController's shared queue, so the fields fill in later, when Volley delivers the response. A
 * failed request or malformed JSON is only logged: the fields stay as they were and the callback
 * is skipped.
 */
package five.star.collection.shayari.hindi.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import five.star.collection.shayari.hindi.MitUtils.LoadMakSekure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the maker's server for its other apps and hands them to the activity once they are in.
 */
public class MitGridAds {

    public interface OnMitAdsLoad {
        void onMitGridLoading();
    }

    /**
     * Null until the server answers.
     */
    public ArrayList<AdsAppData> arrMainPageAdData;
    /**
     * Empty until the server answers, since the exit dialog reads its size at any time.
     */
    public ArrayList<AdsAppData> arrExitAppAdData = new ArrayList<>();

    public MitGridAds(final Activity activity) {
        String url = new LoadMakSekure(activity).MitAdsService() + "get_apps";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Expects {"apps":[{"package_name":...,"app_name":...}]}; a reply with
                            // one entry for example.one named One yields a one-item list. A
                            // missing key anywhere throws JSONException before any field is
                            // assigned, so the whole reply is dropped.
                            JSONArray apps = new JSONObject(response).getJSONArray("apps");
                            ArrayList<AdsAppData> list = new ArrayList<>();
                            for (int i = 0; i < apps.length(); i++) {
                                JSONObject app = apps.getJSONObject(i);
                                list.add(new AdsAppData(app.getString("package_name"), app.getString("app_name")));
                            }
                            // After this, both fields point at the same list object.
                            arrMainPageAdData = list;
                            arrExitAppAdData = list;
                            if (activity instanceof OnMitAdsLoad) {
                                ((OnMitAdsLoad) activity).onMitGridLoading();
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
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends these as the POST form body: a single field, package_name, set to
                // the asking activity's package.
                Map<String, String> params = new HashMap<>();
                params.put("package_name", activity.getPackageName());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
}
