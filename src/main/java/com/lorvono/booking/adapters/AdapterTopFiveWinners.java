/*
 * Binds one TopFiveWinners per row. onCreateViewHolder inflates the winner row, and DataHolder
 * finds its four TextViews once. onBindViewHolder fills name, amount, game and digit from the item
 * at that position. The adapter shows as many rows as the list holds; nothing here cuts it to
 * five.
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
import com.lorvono.booking.model.TopFiveWinners;

import java.util.ArrayList;

/**
 * Lists the top winners: the user, the amount won, and the game and digit that won it.
 */
public class AdapterTopFiveWinners extends RecyclerView.Adapter<AdapterTopFiveWinners.DataHolder> {

    Context mContext;
    /**
     * Held as given; row order is the list's order, with no sorting by amount here.
     */
    ArrayList<TopFiveWinners> topFiveWinnersArrayList;

    public AdapterTopFiveWinners(Context mContext, ArrayList<TopFiveWinners> topFiveWinnersArrayList) {
        this.mContext = mContext;
        this.topFiveWinnersArrayList = topFiveWinnersArrayList;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_top_five_winners, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {

        TopFiveWinners topFiveWinners = topFiveWinnersArrayList.get(position);
        holder.tvUserName.setText(topFiveWinners.getUserName());
        holder.tvWinningAmount.setText("\u20B9" + topFiveWinners.getWinningAmount());
        holder.tvGameName.setText(topFiveWinners.getGameName());
        holder.tvDigit.setText(topFiveWinners.getDigit());
    }

    @Override
    public int getItemCount() {
        return topFiveWinnersArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {

        TextView tvUserName;
        TextView tvWinningAmount;
        TextView tvGameName;
        TextView tvDigit;

        /**
         * findViewById runs once per holder, so each bind only sets text.
         */
        public DataHolder(@NonNull View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.tv_winner_name);
            tvWinningAmount = itemView.findViewById(R.id.tv_winning_amount);
            tvGameName = itemView.findViewById(R.id.tv_winner_game);
            tvDigit = itemView.findViewById(R.id.tv_winner_digit);
        }
    }
}
