/*
 * Binds one Notifications item per row. onCreateViewHolder inflates the notification row, and
 * DataHolder finds the title, description and date views once per holder. onBindViewHolder copies
 * the item at that position into them as they are, with nothing formatted or filtered. The row
 * count is the list's size, so an empty list shows an empty RecyclerView.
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
import com.lorvono.booking.model.Notifications;

import java.util.ArrayList;

/**
 * Lists the notifications from notification.php: title, description and date.
 */
public class AdapterNotifications extends RecyclerView.Adapter<AdapterNotifications.DataHolder> {

    Context mContext;
    /**
     * The caller's list itself; after changing it, the caller has to notify the adapter for
     * RecyclerView to redraw.
     */
    ArrayList<Notifications> notificationsArrayList;

    public AdapterNotifications(Context mContext, ArrayList<Notifications> notificationsArrayList) {
        this.mContext = mContext;
        this.notificationsArrayList = notificationsArrayList;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_notifications, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {

        Notifications notifications = notificationsArrayList.get(position);
        holder.tvTitle.setText(notifications.getTitle());
        holder.tvDescription.setText(notifications.getDescription());
        // The date is shown as the string received, with no parsing or reformatting.
        holder.tvDate.setText(notifications.getDate());
    }

    @Override
    public int getItemCount() {
        return notificationsArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvDescription;
        TextView tvDate;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_notification_title);
            tvDescription = itemView.findViewById(R.id.tv_notification_description);
            tvDate = itemView.findViewById(R.id.tv_notification_date);
        }
    }
}
