/*
 * Binds one StarlineGameInfo per grid cell and hands play taps to the StarlineButtonPlayClick
 * given to the constructor. onBindViewHolder writes name, time, result and message. It then
 * derives isBettingOn from is_betting_on and uses that one value to enable the button and to guard
 * the click. The callback is called without a null check, so the host must pass one.
 */
package com.lorvono.booking.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;


import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.booking.R;
import com.lorvono.booking.model.StarlineGameInfo;

import java.util.ArrayList;

/**
 * Lists the starline games in a grid. Play is handed back through StarlineButtonPlayClick, and only while is_betting_on is "1".
 */
public class AdapterStarlineGames extends RecyclerView.Adapter<AdapterStarlineGames.DataHolder> {

    Context mContext;
    ArrayList<StarlineGameInfo> starlineGameInfoArrayList;
    StarlineButtonPlayClick mStarlineButtonPlayClick;

    public AdapterStarlineGames(Context mContext, ArrayList<StarlineGameInfo> starlineGameInfoArrayList, StarlineButtonPlayClick mStarlineButtonPlayClick) {
        this.mContext = mContext;
        this.starlineGameInfoArrayList = starlineGameInfoArrayList;
        this.mStarlineButtonPlayClick = mStarlineButtonPlayClick;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_starline_games, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {

        StarlineGameInfo starlineGameInfo = starlineGameInfoArrayList.get(position);
        holder.tvName.setText(starlineGameInfo.getName());
        holder.tvTime.setText(starlineGameInfo.getTime());
        holder.tvResult.setText(starlineGameInfo.getResult());
        holder.tvMsg.setText(starlineGameInfo.getMsg());

        // Null-safe comparison: only "1" opens play; "0", null or any other string keeps the
        // button off.
        boolean isBettingOn = "1".equals(starlineGameInfo.getIs_betting_on());
        // Applied on every bind, in both directions, since RecyclerView reuses holders that still
        // carry the last game's enabled state.
        holder.btnPlay.setEnabled(isBettingOn);
        // A fresh lambda per bind, so a tap reports the game this cell shows now; the flag is
        // checked again inside it.
        holder.btnPlay.setOnClickListener(v -> {
            if (isBettingOn) mStarlineButtonPlayClick.onStarlineButtonPlayClick(starlineGameInfo);
        });
    }

    @Override
    public int getItemCount() {
        return starlineGameInfoArrayList.size();
    }

    public interface StarlineButtonPlayClick {
        void onStarlineButtonPlayClick(StarlineGameInfo starlineGameInfo);
    }

    public class DataHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvTime;
        TextView tvResult;
        TextView tvMsg;
        /**
         * Same view ids as AdapterJackpotGames, since both inflate the starline games cell.
         */
        Button btnPlay;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_game_name);
            tvTime = itemView.findViewById(R.id.tv_game_time);
            tvResult = itemView.findViewById(R.id.tv_game_result);
            tvMsg = itemView.findViewById(R.id.tv_game_msg);
            btnPlay = itemView.findViewById(R.id.btn_play);
        }
    }
}
