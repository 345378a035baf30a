/*
 * Shows the signed-in user's team as a list. On view creation it shows a banner ad, then POSTs to
 * InitAPI.teamUrl with the session key under a parameter name returned by the native TeamJNI
 * method. The JSON reply's data array is turned into TeamMember objects and shown through the
 * inner TeamAdapter. Each row carries a 1-based index and one of six card colours in rotation. The
 * ListView shows llError whenever no adapter with items has been set, which covers a false status,
 * a parse failure and a network error.
 */
package com.project.masterapp.Fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.lemon.coin.money.lemon.R;
import com.project.masterapp.Utill.AdHelper;
import com.project.masterapp.Utill.AppLogger;
import com.project.masterapp.Utill.AppUtils;
import com.project.masterapp.Utill.InitAPI;
import com.project.masterapp.Utill.SessionManager;
import com.project.masterapp.Utill.VolleySingleton;
import com.project.masterapp.model.TeamMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupFragment extends Fragment {

    Context context;
    /**
     * Static, so each onCreateView replaces the list that other classes reach through
     * GroupFragment.teamListView.
     */
    public static ListView teamListView;
    /**
     * A new empty list is made on every onCreateView before loadTeam runs, so recreating the view
     * does not append the team a second time.
     */
    ArrayList<TeamMember> teamList;
    Dialog progressDialog = null;
    SessionManager sessionPrefs;

    /**
     * Implemented in native-lib, which the static block loads at class initialisation. Its result
     * is logged and used as the POST parameter name for the session key.
     */
    public native String TeamJNI();

    static {
        System.loadLibrary("native-lib");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_group, container, false);

        context = this.getContext();
        sessionPrefs = new SessionManager(context);
        LinearLayout linearLayout = view.findViewById(R.id.linear_banner);
        AdHelper.showAds(context, linearLayout, "7");
        teamList = new ArrayList<TeamMember>();
        teamListView = view.findViewById(R.id.listview_team);
        View emptyView = view.findViewById(R.id.llError);
        // Until an adapter with items is set, the ListView displays llError in its place.
        teamListView.setEmptyView(emptyView);

        SessionManager sessionManager = new SessionManager(context);
        loadTeam();
        return view;
    }

    private void loadTeam() {
        // The dialog is shown before the network check, so both the queued request's listeners and
        // the offline branch must dismiss it.
        progressDialog = AppUtils.showProgressDialog(context);
        if (AppUtils.isNetworkAvailable(context)) {
            AppLogger.log("JSON", TeamJNI());
            StringRequest stringRequest = new StringRequest(Request.Method.POST, InitAPI.teamUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            AppLogger.trace(VolleyLog.TAG, response);
                            AppLogger.log("response ", "" + response);
                            AppUtils.dismissDialog(progressDialog);

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // getString throws JSONException if status, message or total_child
                                // is missing. A reply lacking any of them therefore leaves the
                                // list without an adapter.
                                String status = jsonObject.getString("status");
                                String msg = jsonObject.getString("message");
                                String totalChild = jsonObject.getString("total_child");

                                // A false status sets no adapter, so the empty view stays on
                                // screen.
                                if (status == "false" || status.equalsIgnoreCase("false")) {

                                } else {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // Each entry must have EMAIL_ID and MOBILE_NO. A missing key
                                    // jumps to the catch below, and no adapter is set even for
                                    // entries already parsed.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        TeamMember team = new TeamMember();
                                        team.email = jsonArray.getJSONObject(i).getString("EMAIL_ID");
                                        team.mobile = jsonArray.getJSONObject(i).getString("MOBILE_NO");


                                        teamList.add(team);
                                    }
                                    // The adapter is attached once, after the whole array has been
                                    // parsed successfully.
                                    teamListView.setAdapter(new TeamAdapter(context, teamList));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or server failure only dismisses the dialog and logs the message;
                    // the list keeps showing its empty view.
                    AppUtils.dismissDialog(progressDialog);
                    AppLogger.trace(VolleyLog.TAG, "Error: " + error.getMessage());
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<String, String>();
                    return params;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // the parameter name comes from the native library
                    params.put(TeamJNI(), sessionPrefs.getSessionKey());
                    return params;
                }
            };
            // Volley delivers responses on the main thread, which is why the listeners above can
            // update views directly.
            VolleySingleton.getInstance(context).addToRequestQueue(stringRequest, "AsyncCallShowAppList");
        } else {
            AppUtils.dismissDialog(progressDialog);
            AppUtils.showToast("Please check your internet connection");
        }
    }

    @Override
    public void onDestroy() {
        // Uses the same placement id "7" that onCreateView passes to AdHelper.showAds.
        AdHelper.reportFacebookClick(context, "7");
        super.onDestroy();
    }

    /**
     * Lists the team members.
     */
    public class TeamAdapter extends BaseAdapter implements ListAdapter {
        /**
         * Held by reference, not copied, so the adapter reads whatever teamList contains when rows
         * are drawn.
         */
        private List<TeamMember> items;

        private Context context;

        public TeamAdapter(Context context, List<TeamMember> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int pos) {
            return items.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            // Every row reports id 0, so the ListView cannot tell rows apart by id.
            return 0;
        }

        @SuppressLint("ResourceType")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            // Reuses convertView when the ListView hands one back; only a fresh row is inflated
            // from cell_group.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.cell_group, null);
            }
            TextView mob = view.findViewById(R.id.tvName);
            TextView joining = view.findViewById(R.id.tvJoining);
            CardView card_view = view.findViewById(R.id.card_group);
            // Only the email goes into tvName; the parsed mobile number is not displayed by this
            // adapter.
            mob.setText(items.get(position).email);
            // Rows are numbered from 1, so position 0 shows "1.".
            joining.setText(String.valueOf(position + 1) + ".");

            // Cycles through six card colours; position 7 gives 7 % 6 = 1, which selects s2. Every
            // remainder sets a colour, so a recycled row never keeps the previous row's colour.
            int i = position % 6;
            if (i == 0) {
                card_view.setCardBackgroundColor(getResources().getColor(R.color.s1));
            } else if (i == 1) {
                card_view.setCardBackgroundColor(getResources().getColor(R.color.s2));
            } else if (i == 2) {
                card_view.setCardBackgroundColor(getResources().getColor(R.color.s3));
            } else if (i == 3) {
                card_view.setCardBackgroundColor(getResources().getColor(R.color.s4));
            } else if (i == 4) {
                card_view.setCardBackgroundColor(getResources().getColor(R.color.s5));
            } else if (i == 5) {
                card_view.setCardBackgroundColor(getResources().getColor(R.color.s6));
            }


            return view;
        }
    }

}
