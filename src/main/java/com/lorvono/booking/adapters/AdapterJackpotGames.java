/*
 * Binds one JackpotGameInfo per grid cell using the starline games cell layout, and reports play
 * taps to the JackpotButtonPlayClick passed in. onBindViewHolder writes name, time, result and
 * message. It then derives isBettingOn from is_betting_on and uses that value both to enable the
 * button and to guard the click. The callback is called without a null check, so the host must
 * supply one.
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
import com.lorvono.booking.model.JackpotGameInfo;

import java.util.ArrayList;

/**
 * Lists the jackpot games in a grid, in the starline games' row. Play is handed back through JackpotButtonPlayClick, and only while is_betting_on is "1".
 */
public class AdapterJackpotGames extends RecyclerView.Adapter<AdapterJackpotGames.DataHolder> {

    Context mContext;
    ArrayList<JackpotGameInfo> jackpotGameInfoArrayList;
    JackpotButtonPlayClick mJackpotButtonPlayClick;

    public AdapterJackpotGames(Context mContext, ArrayList<JackpotGameInfo> jackpotGameInfoArrayList, JackpotButtonPlayClick mJackpotButtonPlayClick) {
        this.mContext = mContext;
        this.jackpotGameInfoArrayList = jackpotGameInfoArrayList;
        this.mJackpotButtonPlayClick = mJackpotButtonPlayClick;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same cell as AdapterStarlineGames, so the view ids in DataHolder are shared with it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_starline_games, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {

        JackpotGameInfo jackpotGameInfo = jackpotGameInfoArrayList.get(position);
        holder.tvName.setText(jackpotGameInfo.getName());
        holder.tvTime.setText(jackpotGameInfo.getTime());
        holder.tvResult.setText(jackpotGameInfo.getResult());
        holder.tvMsg.setText(jackpotGameInfo.getMsg());

        // Compared as "1".equals(...) so a null flag counts as off rather than throwing; "1"
        // enables play, and "0", null or anything else disables it.
        boolean isBettingOn = "1".equals(jackpotGameInfo.getIs_betting_on());
        // Set on every bind, on or off, because a recycled holder keeps the enabled state of the
        // game it showed before.
        holder.btnPlay.setEnabled(isBettingOn);
        // Replaced on each bind so a tap reports the game now shown in this cell, not one from an
        // earlier bind.
        holder.btnPlay.setOnClickListener(v -> {
            if (isBettingOn) mJackpotButtonPlayClick.onJackpotButtonPlayClick(jackpotGameInfo);
        });
    }

    @Override
    public int getItemCount() {
        return jackpotGameInfoArrayList.size();
    }

    public interface JackpotButtonPlayClick {
        void onJackpotButtonPlayClick(JackpotGameInfo jackpotGameInfo);
    }

    public class DataHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvTime;
        TextView tvResult;
        TextView tvMsg;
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
