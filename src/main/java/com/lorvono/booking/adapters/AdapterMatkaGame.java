/*
 * Binds one MatkaGameInfo per grid cell and routes two taps to the host. The info icon always
 * reports its game to ButtonInfoClick, while the play button reports to ButtonPlayClick only when
 * the game's bidding status is "1". Both callbacks come in through the constructor and are called
 * without a null check, so each must be set. Holders are recycled, so onBindViewHolder resets
 * text, listeners and the enabled state every time.
 */
package com.lorvono.booking.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;


import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.booking.R;
import com.lorvono.booking.model.MatkaGameInfo;

import java.util.ArrayList;

/**
 * Lists the main markets in a grid: name, result, open and close times and the status message. The info and play buttons are handed back through ButtonInfoClick and ButtonPlayClick; play only while the bidding status is "1".
 */
public class AdapterMatkaGame extends RecyclerView.Adapter<AdapterMatkaGame.DataHolder> {

    Context mContext;
    ArrayList<MatkaGameInfo> matkaGameInfoArrayList;
    ButtonInfoClick mButtonInfoClick;
    ButtonPlayClick mButtonPlayClick;

    public AdapterMatkaGame(Context mContext, ArrayList<MatkaGameInfo> matkaGameInfoArrayList, ButtonInfoClick mButtonInfoClick, ButtonPlayClick mButtonPlayClick) {
        this.mContext = mContext;
        this.matkaGameInfoArrayList = matkaGameInfoArrayList;
        this.mButtonInfoClick = mButtonInfoClick;
        this.mButtonPlayClick = mButtonPlayClick;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_matka_game, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {

        MatkaGameInfo matkaGameInfo = matkaGameInfoArrayList.get(position);
        holder.tvName.setText(matkaGameInfo.getName());
        holder.tvResult.setText(matkaGameInfo.getResult());
        holder.tvOpenTime.setText(matkaGameInfo.getOpen_time());
        holder.tvCloseTime.setText(matkaGameInfo.getClose_time());
        holder.tvMsg.setText(matkaGameInfo.getMsg());

        // No status check here: info is available whatever the bidding status.
        holder.btnInfo.setOnClickListener(v -> mButtonInfoClick.onButtonInfoClick(matkaGameInfo));

        // Null-safe test: "1" means bids are open; "0", null or any other value closes play.
        boolean isBettingOn = "1".equals(matkaGameInfo.getBidding_status());
        // Set both ways on every bind so a recycled cell does not keep an earlier game's enabled
        // state.
        holder.btnPlay.setEnabled(isBettingOn);
        // A new listener per bind captures this position's game and flag, so a tap never reports a
        // game the cell no longer shows.
        holder.btnPlay.setOnClickListener(v -> {
            if (isBettingOn) mButtonPlayClick.onButtonPlayClick(matkaGameInfo);
        });
    }

    @Override
    public int getItemCount() {
        return matkaGameInfoArrayList.size();
    }

    public interface ButtonInfoClick {
        void onButtonInfoClick(MatkaGameInfo matkaGameInfo);
    }

    public interface ButtonPlayClick {
        void onButtonPlayClick(MatkaGameInfo matkaGameInfo);
    }

    public class DataHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvResult;
        TextView tvOpenTime;
        TextView tvCloseTime;
        TextView tvMsg;
        /**
         * An ImageView used as a button; any View takes a click listener.
         */
        ImageView btnInfo;
        Button btnPlay;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_game_name);
            tvResult = itemView.findViewById(R.id.tv_game_result);
            tvOpenTime = itemView.findViewById(R.id.tv_open_time);
            tvCloseTime = itemView.findViewById(R.id.tv_close_time);
            tvMsg = itemView.findViewById(R.id.tv_game_msg);
            btnInfo = itemView.findViewById(R.id.iv_game_info);
            btnPlay = itemView.findViewById(R.id.btn_play);
        }
    }
}
