/*
 * Shows the user's wallet balances and lets them send a transfer request only when the typed
 * amount matches a price the server returned. When the view is created, it binds the widgets,
 * fills in the stored mobile number and posts a details request to the wallet endpoint. The reply
 * fills the balance fields and stores expensesPrice. A tap on the transfer button compares the
 * input with that stored price and, on a match, posts to the same endpoint again with the mobile
 * number added as a third parameter. Both requests take their form keys from the native
 * RequestJNI() string and send the session token as a header.
 */
package com.project.masterapp.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lemon.coin.money.lemon.R;
import com.project.masterapp.Utill.AdHelper;
import com.project.masterapp.Utill.AppLogger;
import com.project.masterapp.Utill.AppUtils;
import com.project.masterapp.Utill.InitAPI;
import com.project.masterapp.Utill.SessionManager;
import com.project.masterapp.Utill.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestFragment extends Fragment implements View.OnClickListener {

    Context context;
    /**
     * Both requests share this field, and each listener dismisses whatever dialog the field holds
     * at the moment the listener runs.
     */
    Dialog progressDialog = null;

    TextView mobileText;
    EditText amountInput;
    TextView transferButton;
    TextView currentBalanceText;
    TextView selfIncomeText;
    TextView totalBalanceText;
    TextView referenceBalanceText;
    TextView transferAmountText;
    /**
     * Holds the price string from the last successful wallet reply. The typed amount is compared
     * with it as text. It stays null until a reply arrives, and equalsIgnoreCase(null) is false,
     * so no input can match before then.
     */
    String expensesPrice;
    SessionManager session ;

    static {
        // Loads the library behind RequestJNI() once, when the class is first loaded, so the
        // native method is bound before getParams() can call it.
        System.loadLibrary("native-lib");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_request, container, false);

        // The context and session are set before initViews, which needs the context for the
        // typeface, and before the session is read below.
        context =  getContext();
        session = new SessionManager(context);
        // The banner key "7" is the same key passed to reportFacebookClick in onDestroy().
        AdHelper.showBannerAds(context,(LinearLayout)view.findViewById(R.id.linear_banner),"7");

        // initViews must run before the text is set and before any reply, because it assigns every
        // field the response handlers write to.
        initViews(view);

        mobileText.setText(session.getMobile());
        // The details request starts immediately. Until it answers, expensesPrice is null and the
        // transfer button cannot pass validation.
        loadTransferDetails();

        return view;

    }

    /**
     * Looks up every widget the fragment writes to and registers this fragment as the transfer
     * button's listener, so taps reach onClick.
     */
    private void initViews(View view) {

        mobileText = view.findViewById(R.id.tvMobile);
        amountInput = view.findViewById(R.id.edAmount);
        transferButton = view.findViewById(R.id.cvTransfer);
        currentBalanceText = view.findViewById(R.id.tvcurrent_bal);
        selfIncomeText = view.findViewById(R.id.tvIncome_self);
        totalBalanceText = view.findViewById(R.id.tvTotalBalance);
        referenceBalanceText = view.findViewById(R.id.tvRefrence_bal);
        transferAmountText = view.findViewById(R.id.tv_transfer_amount);

        amountInput.setTypeface(AppUtils.getTypeface(context));

        transferButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        // The click effect runs for any view routed here, but only the transfer button's id leads
        // to further work.
        AppUtils.clickEffect(view);
        int id = view.getId();
        if (id == R.id.cvTransfer) {
            verifyAmountAndTransfer();
        }

    }

    /**
     * Validation has two steps. Blank or whitespace-only input gets an inline error. Otherwise the
     * raw text must equal expensesPrice, ignoring case. The second step does not trim, so with
     * expensesPrice "50", the input "50" passes but "50 " or "50.0" shows the invalid-amount
     * toast.
     */
    private void verifyAmountAndTransfer() {

        if (amountInput.getText().toString().trim().isEmpty()) {
            amountInput.setError("Required");
        }else {

            if(amountInput.getText().toString().equalsIgnoreCase(expensesPrice)){
                requestTransfer();
            }else{
                AppUtils.showToast("Invalid Amount...!");
            }
        }
    }

    /**
     * Posts the transfer to the wallet endpoint. Unlike loadTransferDetails, it shows the server
     * message before checking status and adds the mobile number as a third form field. On success
     * it refreshes the same balance fields and expensesPrice from the reply.
     */
    private void requestTransfer() {

        if (AppUtils.isNetworkAvailable(context)) {

            progressDialog = AppUtils.showProgressDialog(context);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, InitAPI.walletUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    AppLogger.log("wallate", response);

                    AppUtils.dismissDialog(progressDialog);

                    // The dialog is already dismissed above, so returning here leaves no spinner
                    // behind.
                    if (response == null || response == "") {

                        return;
                    }

                    try {

                        JSONObject jsonObject =new JSONObject(response);
                        String status = jsonObject.getString("status");
                        String message = jsonObject.getString("message");

                        // The message is shown whatever the status, so a rejected transfer still
                        // tells the user why before the return below.
                        AppUtils.showToast(message);

                        // Any status equal to "false", ignoring case, stops here and leaves the
                        // balances and expensesPrice unchanged. Any other value falls through to
                        // read the data object.
                        if (status == "false" || status.equalsIgnoreCase("false")) return;

                        // getString throws JSONException for a missing key, which jumps to the
                        // catch. expensesPrice is assigned first, so it can change even when a
                        // later key is missing, and then no text view is updated.
                        JSONObject dataObj = jsonObject.getJSONObject("data");

                        expensesPrice = dataObj.getString("EXPENSES_PRICE");
                        String totalBalance = dataObj.getString("TOTAL_AMOUNT");
                        String selfBalance = dataObj.getString("SELF_AMOUNT");
                        String referenceBalance = dataObj.getString("REFERENCE_AMOUNT");
                        String bonusBalance = dataObj.getString("BONUS_AMOUNT");
                        String currentBalance = dataObj.getString("CURRENT_AMOUNT");



                        // With EXPENSES_PRICE "50", the label reads "Request Transfer amount is
                        // Rs. 50", and that same string becomes the value the next input must
                        // match.
                        transferAmountText.setText("Request Transfer amount is Rs. "+expensesPrice);

                        currentBalanceText.setText(currentBalance);
                        selfIncomeText.setText(selfBalance);
                        totalBalanceText.setText(totalBalance);
                        referenceBalanceText.setText(referenceBalance);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                    // On a network or server error the dialog is closed and the error is only
                    // logged. No toast is shown, and the balances keep their earlier values.
                    AppUtils.dismissDialog(progressDialog);
                    AppLogger.log("VolleyError123", volleyError + "");

                }
            }) {

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Xfirefoken", session.getToken());
                    return params;
                }

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();

                    try {
                        // Parameter keys are supplied by the native library
                        JSONObject mainJSons = new JSONObject(RequestJNI());
                        JSONArray mainJSonArr = mainJSons.getJSONArray("Wallet");
                        String param1 = mainJSonArr.get(0).toString();
                        String param2 = mainJSonArr.get(1).toString();
                        String param3 = mainJSonArr.get(2).toString();

                        params.put(param1, InitAPI.appId);
                        params.put(param2, session.getUserId());
                        params.put(param3, session.getMobile());


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return params;
                }
            };

            // Both wallet requests go onto the shared queue under the same tag.
            VolleySingleton.getInstance(context).addToRequestQueue(stringRequest, "AsyncCallShowAppList");

        } else {

            // No dialog is opened on this path, so the dismiss call acts on whatever the field
            // already holds.
            AppUtils.dismissDialog(progressDialog);
            AppUtils.showToast("Please check your internet connection");
        }

    }

    /**
     * Fetches the current balances and the required transfer price. It sends only the first two
     * native keys, for app id and user id, and parses the reply the same way as requestTransfer.
     */
    private void loadTransferDetails() {

        if (AppUtils.isNetworkAvailable(context)) {

            progressDialog = AppUtils.showProgressDialog(context);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, InitAPI.walletUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    AppLogger.log("with_details",response);

                    AppUtils.dismissDialog(progressDialog);

                    if (response == null || response == "") {
                        return;
                    }

                    try {

                        JSONObject jsonObject =new JSONObject(response);
                        String status = jsonObject.getString("status");
                        String message = jsonObject.getString("message");

                        // Unlike requestTransfer, the message here is read but not shown, so a
                        // false status returns without any toast.
                        if (status == "false" || status.equalsIgnoreCase("false")) return;

                        JSONObject dataObj = jsonObject.getJSONObject("data");

                        expensesPrice = dataObj.getString("EXPENSES_PRICE");
                        String totalBalance = dataObj.getString("TOTAL_AMOUNT");
                        String selfBalance = dataObj.getString("SELF_AMOUNT");
                        String referenceBalance = dataObj.getString("REFERENCE_AMOUNT");
                        String bonusBalance = dataObj.getString("BONUS_AMOUNT");
                        String currentBalance = dataObj.getString("CURRENT_AMOUNT");

                        transferAmountText.setText("Request Transfer amount is Rs. "+expensesPrice);

                        currentBalanceText.setText(currentBalance);
                        selfIncomeText.setText(selfBalance);
                        totalBalanceText.setText(totalBalance);
                        referenceBalanceText.setText(referenceBalance);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    AppUtils.dismissDialog(progressDialog);
                    AppLogger.log("VolleyError123", volleyError + "");

                }
            }) {

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Xfirefoken", session.getToken());
                    return params;
                }

                @Override
                protected Map<String, String> getParams() {
                    // Only entries 0 and 1 of the "Wallet" array are used here. With fewer than
                    // two entries, JSONException leaves the map empty.
                    Map<String, String> params = new HashMap<>();
                    try {
                        // Parameter keys are supplied by the native library
                        JSONObject mainJSons = new JSONObject(RequestJNI());
                        JSONArray mainJSonArr = mainJSons.getJSONArray("Wallet");
                        String param1 = mainJSonArr.get(0).toString();
                        String param2 = mainJSonArr.get(1).toString();

                        params.put(param1, InitAPI.appId);
                        params.put(param2, session.getUserId());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return params;
                }
            };

            VolleySingleton.getInstance(context).addToRequestQueue(stringRequest, "AsyncCallShowAppList");

        } else {
            // Offline, only a toast appears. expensesPrice stays null, so no amount can pass
            // verification unless the view is created again with a connection.
            AppUtils.showToast("Please check your internet connection");
        }
    }

    @Override
    public void onDestroy() {
        // Credits a pending Facebook click under key "7" before the superclass call.
        AdHelper.reportFacebookClick(context, "7");

        super.onDestroy();
    }

    /**
     * The returned string must parse as a JSON object holding a "Wallet" array. requestTransfer
     * reads three entries from it, and loadTransferDetails reads two.
     */
    public native String RequestJNI();
}
