/*
 * Connects GameRatesActivity's twelve view fields to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view; the two-argument one searches a
 * given root. Each lookup uses findRequiredViewAsType, which throws if the id is absent or the
 * view has another type. unbind nulls the fields and may run only once.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class GameRatesActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null marks the bindings as cleared.
     */
    private GameRatesActivity target;

    public GameRatesActivity_ViewBinding(GameRatesActivity target) {
        // The decor view is the window's root, so every view inflated by setContentView lies
        // beneath it.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fails on the first lookup whose id is missing from the layout, so all twelve ids must exist
     * in game_rates_layout.
     */
    public GameRatesActivity_ViewBinding(GameRatesActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the exception message if this lookup fails.
        target.tvSingleDigitPrice = Utils.findRequiredViewAsType(source, R.id.tv_single_digit_price, "field 'tvSingleDigitPrice'", TextView.class);
        target.tvJodiDigitPrice = Utils.findRequiredViewAsType(source, R.id.tv_jodi_digit_price, "field 'tvJodiDigitPrice'", TextView.class);
        target.tvSinglePannaPrice = Utils.findRequiredViewAsType(source, R.id.tv_single_panna_price, "field 'tvSinglePannaPrice'", TextView.class);
        target.tvDoublePannaPrice = Utils.findRequiredViewAsType(source, R.id.tv_double_panna_price, "field 'tvDoublePannaPrice'", TextView.class);
        target.tvTriplePannaPrice = Utils.findRequiredViewAsType(source, R.id.tv_triple_panna_price, "field 'tvTriplePannaPrice'", TextView.class);
        target.tvHalfSangamPrice = Utils.findRequiredViewAsType(source, R.id.tv_half_sangam_price, "field 'tvHalfSangamPrice'", TextView.class);
        target.tvFullSangamPrice = Utils.findRequiredViewAsType(source, R.id.tv_full_sangam_price, "field 'tvFullSangamPrice'", TextView.class);
        target.tvStarlineSingleDigitPrice = Utils.findRequiredViewAsType(source, R.id.tv_starline_single_digit_price, "field 'tvStarlineSingleDigitPrice'", TextView.class);
        target.tvStarlineSinglePannaPrice = Utils.findRequiredViewAsType(source, R.id.tv_starline_single_panna_price, "field 'tvStarlineSinglePannaPrice'", TextView.class);
        target.tvStarlineDoublePannaPrice = Utils.findRequiredViewAsType(source, R.id.tv_starline_double_panna_price, "field 'tvStarlineDoublePannaPrice'", TextView.class);
        target.tvStarlineTriplePannaPrice = Utils.findRequiredViewAsType(source, R.id.tv_starline_triple_panna_price, "field 'tvStarlineTriplePannaPrice'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        GameRatesActivity target = this.target;
        // The activity is copied to a local first, and this.target is then nulled. Because of
        // that, a second unbind call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view.
        target.tvSingleDigitPrice = null;
        target.tvJodiDigitPrice = null;
        target.tvSinglePannaPrice = null;
        target.tvDoublePannaPrice = null;
        target.tvTriplePannaPrice = null;
        target.tvHalfSangamPrice = null;
        target.tvFullSangamPrice = null;
        target.tvStarlineSingleDigitPrice = null;
        target.tvStarlineSinglePannaPrice = null;
        target.tvStarlineDoublePannaPrice = null;
        target.tvStarlineTriplePannaPrice = null;
        target.mProgressBar = null;
    }
}
