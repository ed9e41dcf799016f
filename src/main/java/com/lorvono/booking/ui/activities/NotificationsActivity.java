/*
 * Lists notifications fetched from the server in a vertical list, with placeholder text when there
 * are none. Each resume reloads the data. getNotificationsData empties the shared list, requests
 * notification.php and rebuilds the list from the records array. showNoNotificationsAvailable then
 * switches between the list and the placeholder. The toolbar back icon opens DashboardActivity
 * instead of returning to the previous screen.
 */
package com.lorvono.booking.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorvono.booking.App;
import com.lorvono.booking.R;
import com.lorvono.booking.adapters.AdapterNotifications;
import com.lorvono.booking.model.Notifications;
import com.lorvono.booking.ui.BaseAppCompactActivity;
import com.lorvono.booking.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationsActivity extends BaseAppCompactActivity {

    @BindView(R.id.rv_notifications)
    RecyclerView rvNotifications;
    @BindView(R.id.tv_no_notifications_available)
    TextView tvNoNotificationsAvailable;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    AdapterNotifications adapterNotifications;
    /**
     * Shared by reference with the adapter, which redraws only after notifyDataSetChanged.
     */
    ArrayList<Notifications> notificationsArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);

        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            // The back icon goes to DashboardActivity rather than calling onBackPressed.
            ivIcon.setOnClickListener(v -> startActivityOnTop(DashboardActivity.class, true));
            tvToolbarTitle.setText(getResources().getString(R.string.notifications));
            rlUserWalletAmount.setVisibility(View.GONE);

        });

        notificationsArrayList = new ArrayList<>();
        // The adapter receives the application context, not the activity.
        adapterNotifications = new AdapterNotifications(getApplicationContext(), notificationsArrayList);
        rvNotifications.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        rvNotifications.setAdapter(adapterNotifications);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back to this screen refreshes the list.
        if (CommonUtils.isConnected()) {
            getNotificationsData();
        } else {
            CommonUtils.showNoInternetDialog(this);
        }
    }

    private void getNotificationsData() {
        RequestQueue requestQueue = App.getInstance().getRequestQueue();
        mProgressBar.setVisibility(View.VISIBLE);
        // Cleared before each request so results from the previous resume are not duplicated,
        // and the adapter is told at once, whether or not the request succeeds.
        notificationsArrayList.clear();
        adapterNotifications.notifyDataSetChanged();
        // Sends a GET with the access token in the query string and no body.
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET,(mPrefManager.getBaseUrl1().
                concat("notification.php?api_access_token="+mPrefManager.getAccessToken())),
                null, response -> {
            // Hidden before parsing, so the bar is gone whether or not parsing succeeds.
            mProgressBar.setVisibility(View.GONE);
            try {
                // Each record needs id, title, description and date as strings. A missing key
                // throws, is caught below, and skips the empty-state update.
                JSONArray jsonArray = response.getJSONArray("records");
                for (int i = 0; i < jsonArray.length(); i++){
                    Notifications notifications = new Notifications();
                    JSONObject notifiyObject = jsonArray.getJSONObject(i);
                    notifications.setId(notifiyObject.getString("id"));
                    notifications.setTitle(notifiyObject.getString("title"));
                    notifications.setDescription(notifiyObject.getString("description"));
                    notifications.setDate(notifiyObject.getString("date"));
                    notificationsArrayList.add(notifications);
                }
                adapterNotifications.notifyDataSetChanged();
                // Runs only after a full parse. After a failed request or parse, the placeholder
                // and the list keep their earlier visibility.
                showNoNotificationsAvailable();

            }catch (Exception e){
                e.printStackTrace();
            }

        }, error -> {
            mProgressBar.setVisibility(View.GONE);
            Log.e("Error", error.toString());
        });

        requestQueue.add(objectRequest);
        // Sets a 15000 ms timeout per try, with Volley's default retry count and backoff
        // multiplier.
        objectRequest.setRetryPolicy(
                new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    /**
     * Exactly one of the list and the placeholder ends up visible. Zero items, for example records
     * [], shows the text and hides the list; one or more items show the list.
     */
    private void showNoNotificationsAvailable() {
        if (notificationsArrayList.size() == 0) {
            tvNoNotificationsAvailable.setVisibility(View.VISIBLE);
            rvNotifications.setVisibility(View.GONE);
        } else {
            tvNoNotificationsAvailable.setVisibility(View.GONE);
            rvNotifications.setVisibility(View.VISIBLE);
        }
    }
}
