/*
 * Shows the user's referral code and an HTML "how it works" text, both read from preferences.
 * Tapping the code copies it to the clipboard, shows a toast and reveals the copied indicator. The
 * refer button sends an ACTION_SEND plain-text intent built around the same code.
 */
package com.lorvono.booking.ui.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvono.booking.App;
import com.lorvono.booking.R;
import com.lorvono.booking.ui.BaseAppCompactActivity;

public class ActivityReferAndEarn extends BaseAppCompactActivity {

    @BindView(R.id.ic_copied_indicator) ImageView icCopiedIndicator;
    @BindView(R.id.tv_referral_code) TextView tvReferralCode;
    @BindView(R.id.tv_how_it_works_msg) TextView tvHowItWorksMsg;
    @BindView(R.id.btn_refer_now) Button btnReferNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_and_earn);
        ButterKnife.bind(this);

        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            tvToolbarTitle.setText("Refer and Earn");
            ivIcon.setOnClickListener(v -> onBackPressed());
        });

        // The referral code shown here is also what the share text uses, since both call
        // getReferrerId.
        tvReferralCode.setText(mPrefManager.getReferrerId());
        // The stored text is parsed as HTML so its markup shows as formatted text rather than as
        // raw tags.
        tvHowItWorksMsg.setText(Html.fromHtml(mPrefManager.getHowToReferText()));

        tvReferralCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager=(ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                // Copies the text currently displayed, which is the referrer id set in onCreate,
                // under the clip label "label".
                clipboardManager.setPrimaryClip(ClipData.newPlainText("label",tvReferralCode.getText().toString()));
                App.showToast("Copied to clipboard",Toast.LENGTH_SHORT);
                // Nothing in this class hides the indicator again, so it stays visible after the
                // first copy.
                icCopiedIndicator.setVisibility(View.VISIBLE);
            }
        });

         btnReferNow.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The referrer id appears twice in the shared text: once as the code to type in
                // and once as the id parameter of the link.
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "Download NumberPlay app and win big money. \nPlay Matka Online. Fast And Secure.\n\n" +
                                " Click \"Register via referral code\" on registration page and insert referral code : "+mPrefManager.getReferrerId()+"\n"
                                +"\nhttps://referral-portal.example/refer.php?id="+mPrefManager.getReferrerId());
                sendIntent.setType("text/plain");
                // Starts the intent directly rather than through a chooser, so the system resolves
                // which app receives the text.
                startActivity(sendIntent);
             }
         });

    }
}
