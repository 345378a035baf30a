/*
 * Shows the stored referral code and offers two actions on it: tapping the share card opens a
 * system chooser with a text message, and tapping the code copies it to the clipboard. The message
 * text is rebuilt on every tap, from the session's share message or from a default with the store
 * link when that is empty. In both cases it ends with the displayed referral code.
 */
package com.project.masterapp.Fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.coin.money.lemon.R;
import com.project.masterapp.Utill.AdHelper;
import com.project.masterapp.Utill.AppUtils;
import com.project.masterapp.Utill.SessionManager;

public class ShareFragment extends Fragment implements View.OnClickListener {

    LinearLayout shareCard ;
    TextView referralText;

    Context context;
    SessionManager session;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_share, container,false);

        context =  getContext();
        AdHelper.showBannerAds(context,(LinearLayout)view.findViewById(R.id.linear_banner),"7");

        initViews(view);

        // The session is created before any click can arrive, which matters because onClick reads
        // the share message from it.
        session = new SessionManager(context);
        referralText.setText(session.getReferralCode());

        return view;
    }

    private void initViews(View view) {

        shareCard = view.findViewById(R.id.cvShare);
        referralText = view.findViewById(R.id.tvReferal);

        referralText.setOnClickListener(this);
        shareCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        AppUtils.clickEffect(v);

        String share_data = "" ;

        // An empty stored message falls back to the default text with the Play Store link for this
        // package. In both branches the referral code is appended from the text view, trimmed.
        if(session.getShareMessage().isEmpty()){

            share_data = "Hello, "+" This is "+ getString(R.string.app_name) +" about Finance, I Wish that you install it...\n\n Url : "+ "https://play.google.com/store/apps/details?id="+ context.getPackageName()+"\n\n Referral Code : "+referralText.getText().toString().trim();

        }else{
            share_data = session.getShareMessage()+"\n\n Referral Code : "+referralText.getText().toString().trim();
        }

        if (id == R.id.cvShare) {

            AppUtils.clickEffect(shareCard);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, share_data);

            // The chooser makes the user pick a target app each time instead of falling back to a
            // default handler.
            startActivity(Intent.createChooser(share, "Share App"));


        } else if (id == R.id.tvReferal) {

            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied text is the view content untrimmed, unlike the shared message, which
            // trims it.
            ClipData clip = ClipData.newPlainText("label", referralText.getText());
            clipboard.setPrimaryClip(clip);

            AppUtils.showToast("Referal Code Copied");

        }
    }

    @Override
    public void onDestroy() {
        // Uses the same key "7" that was passed to showBannerAds.
        AdHelper.reportFacebookClick(context, "7");
        super.onDestroy();
    }
}
