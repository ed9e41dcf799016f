/*
 * Binds one SangamInfo per row, reusing the confirm-bidding row layout. onCreateViewHolder
 * inflates that row, and DataHolder looks up the digit and points views once. onBindViewHolder
 * puts the sangam in the digit view with its points beside it, and the row count is the list's
 * size.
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
import com.lorvono.booking.model.SangamInfo;

import java.util.ArrayList;

/**
 * Lists the sangam bids in the confirm dialog: the sangam and its points.
 */
public class AdapterConfirmSangam extends RecyclerView.Adapter<AdapterConfirmSangam.DataHolder> {

    Context mContext;
    /**
     * Kept by reference; an empty list shows no rows.
     */
    ArrayList<SangamInfo> sangamInfoArrayList;

    public AdapterConfirmSangam(Context mContext, ArrayList<SangamInfo> sangamInfoArrayList) {
        this.mContext = mContext;
        this.sangamInfoArrayList = sangamInfoArrayList;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same layout as AdapterConfirmBidding, so the view ids below are that row's digit and
        // points ids.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_confirm_bidding, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {

        SangamInfo sangamInfo = sangamInfoArrayList.get(position);
        holder.tvDigit.setText(sangamInfo.getSangam());
        holder.tvPoints.setText(sangamInfo.getSangamPoints());
    }

    @Override
    public int getItemCount() {
        return sangamInfoArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the sangam text, though the view id names a digit.
         */
        TextView tvDigit;
        TextView tvPoints;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            tvDigit = itemView.findViewById(R.id.tv_confirm_digit);
            tvPoints = itemView.findViewById(R.id.tv_confirm_points);
        }
    }
}
