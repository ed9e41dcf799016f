/*
 * RecyclerView adapter listing past bids, one row per BiddingHistory entry. Each bind fills the
 * text fields, then uses the entry's result string to choose which of three result panels is
 * visible: pending, lost, or won with the amount. DataHolder binds its views with ButterKnife and
 * marks three result TextViews as selected when it is created.
 */
package com.lorvono.booking.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvono.booking.R;
import com.lorvono.booking.model.BiddingHistory;

import java.util.ArrayList;

public class AdapterBiddingHistory extends RecyclerView.Adapter<AdapterBiddingHistory.DataHolder> {

    Context mContext;
    /**
     * Held by reference; it is read on every bind and by getItemCount, so its size must match what
     * the adapter was last notified of.
     */
    ArrayList<BiddingHistory> biddingHistoryArrayList;

    public AdapterBiddingHistory(Context mContext, ArrayList<BiddingHistory> biddingHistoryArrayList) {
        this.mContext = mContext;
        this.biddingHistoryArrayList = biddingHistoryArrayList;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_bidding_history, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {

        BiddingHistory biddingHistory = biddingHistoryArrayList.get(position);
        // The row heading shows the entry's narration.
        holder.tvBidHistoryGameName.setText(biddingHistory.getNarration());
        holder.tvBidPlayedOn.setText(biddingHistory.getBidOn());
        holder.tvBidPlayedFor.setText(biddingHistory.getPlayFor());
        holder.tvBidHistoryId.setText(biddingHistory.getId());
        holder.tvBidHistoryDigit.setText(biddingHistory.getDigit());
        holder.tvBidHistoryPoints.setText(biddingHistory.getAmount());
        holder.tvBidHistoryTime.setText(biddingHistory.getBidTime());
        holder.tvTitleDigit.setText(biddingHistory.getDigitType());

        // Every bind makes exactly one panel visible and hides the other two, which a recycled row
        // needs so that a panel from its previous entry does not stay visible. Both comparisons
        // are exact and case-sensitive.
        if (biddingHistory.getResult().equals("Pending")) {
            holder.rlGameResultPending.setVisibility(View.VISIBLE);
            holder.rlGameLost.setVisibility(View.GONE);
            holder.rlGameWon.setVisibility(View.GONE);

        } else {
            if (biddingHistory.getResult().equals("LOSE")) {

                holder.rlGameResultPending.setVisibility(View.GONE);
                holder.rlGameLost.setVisibility(View.VISIBLE);
                holder.rlGameWon.setVisibility(View.GONE);

            } else {

                // Any result other than "Pending" or "LOSE" is read as a winning amount: a result
                // of "250" shows "You Won Rs. 250".
                holder.rlGameResultPending.setVisibility(View.GONE);
                holder.rlGameLost.setVisibility(View.GONE);
                holder.rlGameWon.setVisibility(View.VISIBLE);

                holder.tvBettingWon.setText("You Won Rs. " + biddingHistory.getResult());
            }
        }

    }

    @Override
    public int getItemCount() {
        return biddingHistoryArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it shifts when earlier entries change.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so holders are only reused for the same position,
        // while one layout is inflated for all of them.
        return position;
    }

    public class DataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_bid_history_game_name)
        TextView tvBidHistoryGameName;
        @BindView(R.id.tv_played_on)
        TextView tvBidPlayedOn;
        @BindView(R.id.tv_played_for)
        TextView tvBidPlayedFor;
        @BindView(R.id.tv_bid_history_id)
        TextView tvBidHistoryId;
        @BindView(R.id.tv_bid_history_digit)
        TextView tvBidHistoryDigit;
        @BindView(R.id.tv_bid_history_points)
        TextView tvBidHistoryPoints;
        @BindView(R.id.tv_bid_history_time)
        TextView tvBidHistoryTime;
        @BindView(R.id.tv_title_digit)
        TextView tvTitleDigit;
        @BindView(R.id.rl_lost)
        RelativeLayout rlGameLost;
        @BindView(R.id.rl_pending)
        RelativeLayout rlGameResultPending;
        @BindView(R.id.rl_won)
        RelativeLayout rlGameWon;
        @BindView(R.id.tv_betting_won)
        TextView tvBettingWon;
        @BindView(R.id.tv_betting_result)
        TextView tvBettingResult;
        @BindView(R.id.tv_betting_pending)
        TextView tvBettingPending;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Marking these selected starts marquee scrolling when the layout gives them marquee
            // ellipsizing; tvBettingResult and tvBettingPending get no text from this adapter.
            tvBettingWon.setSelected(true);
            tvBettingResult.setSelected(true);
            tvBettingPending.setSelected(true);

        }
    }

}
