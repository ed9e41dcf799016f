/*
 * Binds the notifications screen's list, empty-state text and progress bar into fields of the
 * target activity, and clears them again on unbind. The one-argument constructor searches the
 * window's decor view. Each lookup throws if the id is missing or the view has another type.
 * unbind may run only once; a second call throws.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class NotificationsActivity_ViewBinding implements Unbinder {
    private NotificationsActivity target;

    public NotificationsActivity_ViewBinding(NotificationsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
        this.target = target;

        target.rvNotifications = Utils.findRequiredViewAsType(source, R.id.rv_notifications, "field 'rvNotifications'", RecyclerView.class);
        target.tvNoNotificationsAvailable = Utils.findRequiredViewAsType(source, R.id.tv_no_notifications_available, "field 'tvNoNotificationsAvailable'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so its view fields can
        // still be nulled after the binding is marked as cleared.
        NotificationsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvNotifications = null;
        target.tvNoNotificationsAvailable = null;
        target.mProgressBar = null;
    }
}
