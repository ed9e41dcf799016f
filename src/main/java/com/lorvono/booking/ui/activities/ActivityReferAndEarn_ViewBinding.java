/*
 * Connects ActivityReferAndEarn's four view fields to the views with matching ids under a root
 * view, and sets them back to null on unbind.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class ActivityReferAndEarn_ViewBinding implements Unbinder {
  private ActivityReferAndEarn target;

  public ActivityReferAndEarn_ViewBinding(ActivityReferAndEarn target) {
    // Uses the activity window's decor view as the root to search for view ids.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityReferAndEarn_ViewBinding(ActivityReferAndEarn target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested type, and the
    // quoted field name is used in the message.
    target.icCopiedIndicator = Utils.findRequiredViewAsType(source, R.id.ic_copied_indicator, "field 'icCopiedIndicator'", ImageView.class);
    target.tvReferralCode = Utils.findRequiredViewAsType(source, R.id.tv_referral_code, "field 'tvReferralCode'", TextView.class);
    target.tvHowItWorksMsg = Utils.findRequiredViewAsType(source, R.id.tv_how_it_works_msg, "field 'tvHowItWorksMsg'", TextView.class);
    target.btnReferNow = Utils.findRequiredViewAsType(source, R.id.btn_refer_now, "field 'btnReferNow'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityReferAndEarn target = this.target;
    // target is set to null before the fields are cleared, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icCopiedIndicator = null;
    target.tvReferralCode = null;
    target.tvHowItWorksMsg = null;
    target.btnReferNow = null;
  }
}
