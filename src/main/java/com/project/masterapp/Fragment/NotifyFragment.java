/*
 * Shows notifications in a RecyclerView. onCreateView stores the context and views in static
 * fields, shows a banner ad and calls loadNotifications. That method POSTs InitAPI.apiKey under a
 * parameter name from the native FragNotificationJNI method. A successful reply's data array
 * becomes NotificationItem objects shown by the inner NotifyAdapter, while a false status swaps in
 * the llError view. Because the fields are static, a response always updates the views of the most
 * recently created fragment view. The progress dialog appears only while AppUtils.showLoader is
 * set.
 */
package com.project.masterapp.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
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
import com.project.masterapp.model.NotificationItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotifyFragment extends Fragment {
    /**
     * Static state shared by every instance and by loadNotifications; each onCreateView overwrites
     * it, and it stays set after the fragment is destroyed until replaced.
     */
    static Context context;
    static View emptyView;
    static RecyclerView recyclerView;
    static Dialog progressDialog = null;

    /**
     * Implemented in native-lib, loaded by the static block; its result names the POST parameter
     * that carries InitAPI.apiKey.
     */
    public native String FragNotificationJNI();

    static {
        System.loadLibrary("native-lib");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View parentView = inflater.inflate(R.layout.fragment_notify, container, false);
        context = this.getContext();
        emptyView = parentView.findViewById(R.id.llError);
        LinearLayout linearLayout = parentView.findViewById(R.id.linear_banner);
        AdHelper.showBannerAds(context, linearLayout, "7");
        recyclerView = parentView.findViewById(R.id.recycler_view);
        // Called only after the static views are assigned, because the response handler reads
        // them.
        loadNotifications();

        return parentView;
    }

    public void loadNotifications() {
        // Here the network check comes before any dialog is created; on the offline branch
        // dismissDialog receives whatever progressDialog already holds, possibly null.
        if (AppUtils.isNetworkAvailable(context)) {
            // When showLoader is false no new dialog is made and progressDialog keeps its previous
            // value, which the listeners below still dismiss.
            if (AppUtils.showLoader)
                progressDialog = AppUtils.showProgressDialog(context);
            final SessionManager sessionManager = new SessionManager(context);
            final ArrayList<NotificationItem> notificationItems = new ArrayList<NotificationItem>();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, InitAPI.notificationUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Dismissed before the null check, so the dialog closes even when the
                            // reply has no body.
                            AppUtils.dismissDialog(progressDialog);
                            AppLogger.log("Notification_api", response);
                            if (response == null)
                                return;

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String status = jsonObject.getString("status");
                                String msg = jsonObject.getString("message");

                                // A false status shows the empty view and hides the list without
                                // reading data.
                                if (status.equalsIgnoreCase("false")) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                } else {
                                    // Each entry needs all six keys. A missing one throws, and the
                                    // catch only prints the trace, leaving both views as they
                                    // were.
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        NotificationItem notificationItem = new NotificationItem();
                                        notificationItem.id = jsonArray.getJSONObject(i).getString("ID");
                                        notificationItem.type = jsonArray.getJSONObject(i).getString("TYPE");
                                        notificationItem.skuName = jsonArray.getJSONObject(i).getString("SKUNAME");
                                        notificationItem.infoText = jsonArray.getJSONObject(i).getString("INFO_TEXT");
                                        notificationItem.insertDate = jsonArray.getJSONObject(i).getString("I_DATE");
                                        notificationItem.updateDate = jsonArray.getJSONObject(i).getString("U_DATE");
                                        notificationItems.add(notificationItem);
                                    }
                                    emptyView.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    // A new layout manager and adapter are set on every successful
                                    // reply, replacing any earlier ones.
                                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                    recyclerView.setAdapter(new NotifyAdapter(notificationItems));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error only closes the dialog and logs; the views keep their
                    // current visibility.
                    AppUtils.dismissDialog(progressDialog);
                    AppLogger.trace(VolleyLog.TAG, "Error: " + error.getMessage());
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<String, String>();
                    // No extra headers are added; the empty map leaves only Volley's defaults.
                    return params;
                }

                @Override
                protected Map<String, String> getParams() {
                    // The body carries InitAPI.apiKey rather than a session key, so the request is
                    // the same for every signed-in user.
                    Map<String, String> params = new HashMap<String, String>();
                    // the parameter name comes from the native library
                    params.put(FragNotificationJNI(), InitAPI.apiKey);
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
        // Uses the same placement id "7" as the banner shown in onCreateView.
        AdHelper.reportFacebookClick(context, "7");
        super.onDestroy();
    }

    /**
     * Binds NotificationItem rows into cell_notification cards. Only infoText is written to a
     * view; titleText is looked up but never set here.
     */
    public class NotifyAdapter extends RecyclerView.Adapter<NotifyAdapter.NotifyViewHolder> {
        private ArrayList<NotificationItem> items;
        public String label = "";
        /**
         * Overwritten on every bind, so it refers to whichever row was bound last, not to any
         * particular visible row.
         */
        NotificationItem currentItem;

        public NotifyAdapter(ArrayList<NotificationItem> items) {
            this.items = items;
        }

        public class NotifyViewHolder extends RecyclerView.ViewHolder {
            public TextView messageText;
            public TextView titleText;
            CardView cardView;

            public NotifyViewHolder(View view) {
                super(view);
                messageText = (TextView) view.findViewById(R.id.txtMsg);
                titleText = (TextView) view.findViewById(R.id.txtTitle);
                cardView = (CardView) view.findViewById(R.id.ll_card);
            }
        }

        @Override
        public NotifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false, so the RecyclerView supplies layout params and attaches the
            // row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_notification, parent, false);
            return new NotifyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final NotifyViewHolder holder, int position) {
            currentItem = items.get(position);
            holder.messageText.setText(currentItem.infoText);

            // Six-colour cycle by position; position 5 gives 5 and selects s6, and every remainder
            // sets a colour so recycled holders are repainted.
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
            // Counts the list passed to the constructor; an empty data array gives zero rows while
            // the list itself stays visible.
            return items.size();
        }
    }
}
