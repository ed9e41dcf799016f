/*
 * Binds one SangamInfo per row of the shared bidding row layout, showing the sangam and its
 * points, and gives each row a delete icon. A tap on the icon calls DeleteSangam with the row's
 * position. The adapter removes nothing itself, so changing the list and refreshing RecyclerView
 * are left to the callback's host.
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

import com.lorvono.booking.R;
import com.lorvono.booking.model.SangamInfo;

import java.util.ArrayList;

/**
 * Lists the sangam bids being put together. The delete action is handed back through DeleteSangam.
 */
public class AdapterSangam extends RecyclerView.Adapter<AdapterSangam.DataHolder> {

    Context mContext;
    ArrayList<SangamInfo> sangamInfoArrayList;
    DeleteSangam mDeleteSangam;

    public AdapterSangam(Context mContext, ArrayList<SangamInfo> sangamInfoArrayList, DeleteSangam mDeleteSangam) {
        this.mContext = mContext;
        this.sangamInfoArrayList = sangamInfoArrayList;
        this.mDeleteSangam = mDeleteSangam;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The general bidding row; its digit, points and delete ids are reused for a sangam.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_biddings, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {

        SangamInfo sangamInfo = sangamInfoArrayList.get(position);
        holder.tvSangam.setText(sangamInfo.getSangam());
        holder.tvSangamPoints.setText(sangamInfo.getSangamPoints());

        // position is the value this row was bound with, captured by the lambda and handed over as
        // an index into sangamInfoArrayList.
        holder.btnDeleteSangam.setOnClickListener(v -> mDeleteSangam.onDeleteSangam(position));
    }

    @Override
    public int getItemCount() {
        return sangamInfoArrayList.size();
    }

    public interface DeleteSangam {
        void onDeleteSangam(int position);
    }

    public class DataHolder extends RecyclerView.ViewHolder {

        TextView tvSangam;
        TextView tvSangamPoints;
        /**
         * An ImageView acting as the delete button.
         */
        ImageView btnDeleteSangam;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            tvSangam = itemView.findViewById(R.id.tv_bidding_digit);
            tvSangamPoints = itemView.findViewById(R.id.tv_bidding_points);
            btnDeleteSangam = itemView.findViewById(R.id.iv_delete_bidding);
        }
    }
}
