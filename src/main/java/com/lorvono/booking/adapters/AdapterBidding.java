/*
 * RecyclerView adapter for a list of bids, showing the digit, points and game type of each entry
 * in a row. Deleting is delegated: each row's delete icon calls DeleteBidding with that row's
 * position, and the adapter itself never removes an entry from the list.
 */
package com.lorvono.booking.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvono.booking.R;
import com.lorvono.booking.model.BiddingInfo;

import java.util.ArrayList;

public class AdapterBidding extends RecyclerView.Adapter<AdapterBidding.DataHolder> {

    Context mContext;
    ArrayList<BiddingInfo> biddingInfoArrayList;
    /**
     * Receives delete clicks; it must be non-null, because the click handler calls it without a
     * check.
     */
    DeleteBidding mDeleteBidding;

    public AdapterBidding(Context mContext, ArrayList<BiddingInfo> biddingInfoArrayList, DeleteBidding mDeleteBidding) {
        this.mContext = mContext;
        this.biddingInfoArrayList = biddingInfoArrayList;
        this.mDeleteBidding = mDeleteBidding;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_biddings, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {

        BiddingInfo biddingInfo = biddingInfoArrayList.get(position);

        holder.tvBiddingaDigit.setText(biddingInfo.getBiddingDigit());
        holder.tvBiddingPoints.setText(biddingInfo.getBiddingPoints());
        holder.tvBiddingGameType.setText(biddingInfo.getBiddingGameType());

        // The listener is set again at every bind, so a recycled holder reports the position it
        // was last bound to, not the one it was created for.
        holder.btnDeleteBidding.setOnClickListener(v -> mDeleteBidding.onDeleteBidding(position));

    }

    @Override
    public int getItemCount() {
        return biddingInfoArrayList.size();
    }

    /**
     * Implemented by the owner of the list; pos is the adapter position of the row whose delete
     * icon was tapped.
     */
    public interface DeleteBidding {
        void onDeleteBidding(int pos);
    }

    public class DataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_bidding_digit)
        TextView tvBiddingaDigit;
        @BindView(R.id.tv_bidding_points)
        TextView tvBiddingPoints;
        @BindView(R.id.tv_bidding_game_type)
        TextView tvBiddingGameType;
        @BindView(R.id.iv_delete_bidding)
        ImageView btnDeleteBidding;


        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
