/*
 * Binds one ResultHistory per row with two views, result and time. onCreateViewHolder inflates the
 * row, DataHolder finds both views once per holder, and onBindViewHolder fills them from the item
 * at that position. The row count follows the list size.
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
import com.lorvono.booking.model.ResultHistory;

import java.util.ArrayList;

/**
 * Lists the results declared on the picked date, each with its time.
 */
public class AdapterResultHistory extends RecyclerView.Adapter<AdapterResultHistory.DataHolder> {

    Context mContext;
    /**
     * Kept by reference, so refilling this list and notifying RecyclerView is enough to show new
     * results.
     */
    ArrayList<ResultHistory> resultHistoryArrayList;

    public AdapterResultHistory(Context mContext, ArrayList<ResultHistory> resultHistoryArrayList) {
        this.mContext = mContext;
        this.resultHistoryArrayList = resultHistoryArrayList;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_result_history, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {

        ResultHistory resultHistory = resultHistoryArrayList.get(position);
        holder.tvResult.setText(resultHistory.getResult());
        // Both values are shown as received; the time is not reformatted.
        holder.tvTime.setText(resultHistory.getTime());
    }

    @Override
    public int getItemCount() {
        return resultHistoryArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder in the constructor, not on each bind.
         */
        TextView tvResult;
        TextView tvTime;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            tvResult = itemView.findViewById(R.id.tv_result);
            tvTime = itemView.findViewById(R.id.tv_result_time);
        }
    }
}
