/*
 * Shows the user's request history. After a banner ad and view binding, loadHistory POSTs to
 * InitAPI.historyUrl with a header token and the session key under a parameter name from the
 * native HistoryJNI method. A successful reply's data array becomes HistoryItem objects shown by
 * the inner HistoryAdapter in a vertical RecyclerView. A false status or a malformed reply hides
 * the list and shows the llError view instead. Each row shows mobile, date, amount and status on a
 * card coloured from a six-colour cycle.
 */
package com.project.masterapp.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.project.masterapp.model.HistoryItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryFragment extends Fragment {
    Context context;
    /**
     * The llError view; after a response is handled it is toggled opposite to historyList, so
     * exactly one of the two is visible.
     */
    View emptyView;
    Dialog progressDialog = null;
    RecyclerView historyList;
    SessionManager sessionPrefs;
    public static String filterPending = "pending";
    public static String filterAll = "all";
    public static String filterTransfer = "transfer";

    /**
     * Implemented in native-lib, loaded by the static block; its result names the POST parameter
     * that carries the session key.
     */
    public native String HistoryJNI();

    static {
        System.loadLibrary("native-lib");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_history, container, false);
        context = this.getContext();
        sessionPrefs = new SessionManager(context);
        LinearLayout linearLayout = (LinearLayout) parentView.findViewById(R.id.linear_banner);
        AdHelper.showBannerAds(context, linearLayout, "7");

        // bindViews has to run before loadHistory, because the response handlers dereference
        // historyList and emptyView.
        bindViews(parentView);
        loadHistory();
        return parentView;
    }

    private void bindViews(View view) {
        historyList = (RecyclerView) view.findViewById(R.id.lvData);
        emptyView = (View) view.findViewById(R.id.llError);
    }

    private void loadHistory() {
        // Shown before the network check, so the offline branch and both response listeners each
        // dismiss it.
        progressDialog = AppUtils.showProgressDialog(context);
        if (AppUtils.isNetworkAvailable(context)) {
            // Final so the anonymous request can read it from getHeaders and getParams when Volley
            // builds the request.
            final SessionManager sessionManager = new SessionManager(context);
            // A fresh list for each call, captured by the listener, so repeated loads never mix
            // entries from different replies.
            final ArrayList<HistoryItem> historyItems = new ArrayList<HistoryItem>();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, InitAPI.historyUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            AppLogger.log("response ", "" + response);
                            AppUtils.dismissDialog(progressDialog);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // status and message are both required; if either is missing the
                                // JSONException goes to the catch, which shows llError.
                                String status = jsonObject.getString("status");
                                String msg = jsonObject.getString("message");
                                // A false status shows the empty view and hides the list without
                                // reading data.
                                if (status == "false" || status.equalsIgnoreCase("false")) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    historyList.setVisibility(View.GONE);
                                } else {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // Each entry needs all seven keys. One missing key throws
                                    // JSONException, so no adapter is set and llError is shown.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        HistoryItem historyItem = new HistoryItem();
                                        historyItem.mobile = jsonArray.getJSONObject(i).getString("MOBILE_NO");
                                        historyItem.id = jsonArray.getJSONObject(i).getString("ID");
                                        historyItem.skuName = jsonArray.getJSONObject(i).getString("SKUNAME");
                                        historyItem.requestCoin = jsonArray.getJSONObject(i).getString("REQUEST_COIN");
                                        historyItem.status = jsonArray.getJSONObject(i).getString("STATUS");
                                        historyItem.userId = jsonArray.getJSONObject(i).getString("USER_ID");
                                        historyItem.requestDate = jsonArray.getJSONObject(i).getString("REQUEST_DATE");

                                        historyItems.add(historyItem);
                                    }
                                    emptyView.setVisibility(View.GONE);
                                    historyList.setVisibility(View.VISIBLE);
                                    // The layout manager, animator and adapter are set on every
                                    // successful reply, replacing any adapter from an earlier
                                    // load.
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                    historyList.setLayoutManager(layoutManager);
                                    historyList.setItemAnimator(new DefaultItemAnimator());
                                    historyList.setAdapter(new HistoryAdapter(historyItems));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                emptyView.setVisibility(View.VISIBLE);
                                historyList.setVisibility(View.GONE);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Unlike a parse failure, a network error leaves both views' visibility
                    // unchanged.
                    AppUtils.dismissDialog(progressDialog);
                    AppLogger.trace(VolleyLog.TAG, "Error: " + error.getMessage());
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<String, String>();
                    // The token is read from the session each time Volley asks for the headers.
                    params.put("Xfirefoken", sessionManager.getHeaderToken());
                    return params;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // the parameter name comes from the native library
                    params.put(HistoryJNI(), sessionManager.getSessionKey());
                    AppLogger.log("HistoryJNI", sessionManager.getSessionKey());
                    return params;
                }
            };
            VolleySingleton.getInstance(context).addToRequestQueue(stringRequest, "AsyncCallShowAppList");
        } else {
            AppUtils.dismissDialog(progressDialog);
            AppUtils.showToast("Please check your internet connection");
        }
    }

    @Override
    public void onDestroy() {
        AdHelper.reportFacebookClick(context, "7");
        super.onDestroy();
    }


    /**
     * Binds HistoryItem rows into cell_history cards. The list is kept by reference, as passed in
     * by loadHistory.
     */
    public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
        private List<HistoryItem> items;

        /**
         * Looks up the six views of a cell_history row once per inflated row, so binding does not
         * repeat findViewById.
         */
        public class HistoryViewHolder extends RecyclerView.ViewHolder {
            public TextView amountText;
            public TextView mobileText;
            public TextView dateText;
            public LinearLayout mainLayout;
            public TextView statusText;
            public CardView cardView;

            public HistoryViewHolder(View view) {
                super(view);
                mobileText = (TextView) view.findViewById(R.id.tvMobile);
                dateText = (TextView) view.findViewById(R.id.tvDate);
                amountText = (TextView) view.findViewById(R.id.tvAmount);
                mainLayout = (LinearLayout) view.findViewById(R.id.llMain);
                statusText = view.findViewById(R.id.tvStatus);
                cardView = (CardView) view.findViewById(R.id.card_history);
            }
        }

        public HistoryAdapter(List<HistoryItem> items) {
            this.items = items;
        }

        @Override
        public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent with attachToRoot false, so layout params come from the
            // RecyclerView while the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_history, parent, false);
            return new HistoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(HistoryViewHolder holder, int position) {

            HistoryItem item = items.get(position);
            String mobile = item.mobile;
            // The amount is the rupee sign plus the raw REQUEST_COIN text with no numeric parsing,
            // so "50" becomes "₹ 50".
            String amount = "\u20b9 " + item.requestCoin;
            String date = item.requestDate;
            String status = item.status;
            holder.mobileText.setText(mobile);
            holder.dateText.setText(date);
            holder.amountText.setText(amount);
            holder.statusText.setText(status);

            // Same six-colour cycle by position; position 12 gives 0 and selects s1, and every
            // remainder sets a colour so recycled holders are always repainted.
            int i = position % 6;
            if (i == 0) {
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.s1));
            } else if (i == 1) {
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.s2));
            } else if (i == 2) {
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.s3));
            } else if (i == 3) {
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.s4));
            } else if (i == 4) {
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.s5));
            } else if (i == 5) {
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.s6));
            }

        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
