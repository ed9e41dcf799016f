/*
 * Connects the game dashboard's seven bet-type buttons to the activity's click handlers and
 * removes those connections on unbind. Each button is looked up by id and kept in its own field so
 * that unbind can reach it. It then gets a DebouncingOnClickListener that calls exactly one
 * handler on the target. Butter Knife's debouncing drops rapid repeated clicks, so a double tap
 * does not start two screens.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class OpenGameDashboardActivity_ViewBinding implements Unbinder {
    private OpenGameDashboardActivity target;

    /**
     * Held only so unbind can detach each listener; nothing else reads these fields.
     */
    private View singleAnkView;
    private View jodiView;
    private View singlePattiView;
    private View doublePattiView;
    private View triplePattiView;
    private View halfSangamView;
    private View fullSangamView;

    public OpenGameDashboardActivity_ViewBinding(OpenGameDashboardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView throws if its id is absent from the layout, and the message names the
     * handler that could not be bound.
     */
    public OpenGameDashboardActivity_ViewBinding(OpenGameDashboardActivity target, View source) {
        this.target = target;

        // One local is reused for all seven lookups, so each result must be stored in its field
        // before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_single_ank, "method 'onSingleAnkClick'");
        singleAnkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener uses the constructor's target parameter, not the field,
                // so clearing the field alone would not stop it.
                target.onSingleAnkClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_jodi, "method 'onJodiClick'");
        jodiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onJodiClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_single_patti, "method 'onSinglePattiClick'");
        singlePattiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSinglePattiClick();
            }
        });
        // The description names onSingleDoublePatti, the handler that the double patti button
        // calls.
        view = Utils.findRequiredView(source, R.id.btn_double_patti, "method 'onSingleDoublePatti'");
        doublePattiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSingleDoublePatti();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_triple_patti, "method 'onSingleTriplePatti'");
        triplePattiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSingleTriplePatti();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_half_sangam, "method 'onHalfSangamClick'");
        halfSangamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHalfSangamClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_full_sangam, "method 'onFullSangamClick'");
        fullSangamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFullSangamClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Detaching each listener drops the only remaining reference these views hold to the
        // activity through the anonymous classes.
        singleAnkView.setOnClickListener(null);
        singleAnkView = null;
        jodiView.setOnClickListener(null);
        jodiView = null;
        singlePattiView.setOnClickListener(null);
        singlePattiView = null;
        doublePattiView.setOnClickListener(null);
        doublePattiView = null;
        triplePattiView.setOnClickListener(null);
        triplePattiView = null;
        halfSangamView.setOnClickListener(null);
        halfSangamView = null;
        fullSangamView.setOnClickListener(null);
        fullSangamView = null;
    }
}
