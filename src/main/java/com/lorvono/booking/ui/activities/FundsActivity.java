/*
 * Shows a funds menu that passes on the wallet balance it was started with. The balance goes to
 * the add-funds and withdraw screens, and a third button opens the funds history. onCreate sets
 * the layout, binds the clicks, hides the toolbar's wallet amount and reads the balance; the click
 * handlers only read it.
 */
package com.lorvono.booking.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvono.booking.R;
import com.lorvono.booking.ui.BaseAppCompactActivity;

public class FundsActivity extends BaseAppCompactActivity {

    String walletBalance;
    Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funds);
        ButterKnife.bind(this);

        setUpToolbar(((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            tvToolbarTitle.setText(getString(R.string.funds));
            ivIcon.setOnClickListener((view) -> onBackPressed());
        }));

        intent = getIntent();
        // Null when the starting intent has no "wallet_balance" extra; both handlers then forward
        // that null as it is.
        walletBalance = intent.getStringExtra("wallet_balance");

    }

    @OnClick(R.id.btn_add_funds)
    void onAddFundsClick() {
        Intent addFundsIntent = new Intent(mActivity, AddFundsViaUpiActivity.class)
                .putExtra("wallet_balance", walletBalance);
        startActivityOnTop(addFundsIntent, false);
    }

    @OnClick(R.id.btn_withdraw_funds)
   void onWithdrawFundsClick() {
        Intent withdrawFundsIntent = new Intent(mActivity, WithdrawFundsActivity.class)
                .putExtra("wallet_balance", walletBalance);
        startActivityOnTop(withdrawFundsIntent, false);
    }

    @OnClick(R.id.btn_fund_history)
    void onFundHistoryClick() {
        // Unlike the other two handlers, this one passes no balance.
        startActivityOnTop(FundsHistoryActivity.class, false);
    }
}
