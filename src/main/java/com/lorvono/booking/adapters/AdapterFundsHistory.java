/*
 * Binds one FundsHistory per row of the funds history list. onCreateViewHolder inflates the row,
 * and DataHolder finds its five TextViews once per holder. onBindViewHolder writes the request at
 * that position into them, prefixing the amount with a rupee sign and joining date and time into
 * one view.
 */
package com.lorvono.booking.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.booking.R;
import com.lorvono.booking.model.FundsHistory;

import java.util.ArrayList;

/**
 * Lists the fund requests: deposit or withdrawal, amount, status, remark, date and time.
 */
public class AdapterFundsHistory extends RecyclerView.Adapter<AdapterFundsHistory.DataHolder> {

    Context mContext;
    ArrayList<FundsHistory> fundsHistoryArrayList;

    public AdapterFundsHistory(Context mContext, ArrayList<FundsHistory> fundsHistoryArrayList) {
        this.mContext = mContext;
        this.fundsHistoryArrayList = fundsHistoryArrayList;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_funds_history, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {

        FundsHistory fundsHistory = fundsHistoryArrayList.get(position);
        holder.tvTransType.setText(fundsHistory.getTrans_type());
        holder.tvAmount.setText("\u20B9" + fundsHistory.getAmount());
        holder.tvStatus.setText(fundsHistory.getStatus());
        holder.tvRemark.setText(fundsHistory.getRemark());
        // Date and time share one view, separated by a single space; either one being null prints
        // "null".
        holder.tvDate.setText(String.format("%s %s", fundsHistory.getDate(), fundsHistory.getTime()));
    }

    @Override
    public int getItemCount() {
        return fundsHistoryArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {

        TextView tvTransType;
        TextView tvAmount;
        TextView tvStatus;
        TextView tvRemark;
        TextView tvDate;

        /**
         * Views are looked up once here, so each bind only sets text.
         */
        public DataHolder(@NonNull View itemView) {
            super(itemView);
            tvTransType = itemView.findViewById(R.id.tv_fund_trans_type);
            tvAmount = itemView.findViewById(R.id.tv_fund_amount);
            tvStatus = itemView.findViewById(R.id.tv_fund_status);
            tvRemark = itemView.findViewById(R.id.tv_fund_remark);
            tvDate = itemView.findViewById(R.id.tv_fund_date);
        }
    }
}
