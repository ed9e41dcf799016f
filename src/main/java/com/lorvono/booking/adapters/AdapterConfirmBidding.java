/*
 * Binds one BiddingInfo per row of the confirm layout. The caller hands in the context and the
 * list. onCreateViewHolder inflates a row, and DataHolder finds its three TextViews once.
 * onBindViewHolder then copies the digit, points and game type of the bid at that position into
 * them, and getItemCount sets how many rows RecyclerView asks for.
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
import com.lorvono.booking.model.BiddingInfo;

import java.util.ArrayList;

/**
 * Lists the bids in the confirm dialog: digit, points and, where the screen has sides, the side.
 */
public class AdapterConfirmBidding extends RecyclerView.Adapter<AdapterConfirmBidding.DataHolder> {

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    Context mContext;
    /**
     * The caller's list itself, not a copy, so the caller's later changes show once RecyclerView
     * is notified.
     */
    ArrayList<BiddingInfo> biddingInfoArrayList;

    public AdapterConfirmBidding(Context mContext, ArrayList<BiddingInfo> biddingInfoArrayList) {
        this.mContext = mContext;
        this.biddingInfoArrayList = biddingInfoArrayList;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_confirm_bidding, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {

        BiddingInfo biddingInfo = biddingInfoArrayList.get(position);
        holder.tvDigit.setText(biddingInfo.getBiddingDigit());
        holder.tvPoints.setText(biddingInfo.getBiddingPoints());
        // A bid built with the two-argument BiddingInfo constructor has a null game type here.
        holder.tvGameType.setText(biddingInfo.getBiddingGameType());
    }

    @Override
    public int getItemCount() {
        return biddingInfoArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {

        TextView tvDigit;
        TextView tvPoints;
        TextView tvGameType;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            tvDigit = itemView.findViewById(R.id.tv_confirm_digit);
            tvPoints = itemView.findViewById(R.id.tv_confirm_points);
            tvGameType = itemView.findViewById(R.id.tv_confirm_game_type);
        }
    }
}
