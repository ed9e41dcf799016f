/*
 * Only passes its arguments to AdapterBidding's constructor and overrides nothing, so layout,
 * binding and the delete callback all behave as in AdapterBidding.
 */
package com.lorvono.booking.adapters;

import android.content.Context;

import com.lorvono.booking.model.BiddingInfo;

import java.util.ArrayList;

/**
 * Lists the starline bids being put together, in the same rows as AdapterBidding. Starline bids
 * have no side, so the game type stays empty; DeleteBidding is AdapterBidding's.
 */
public class AdapterStarlineBidding extends AdapterBidding {

    public AdapterStarlineBidding(Context mContext, ArrayList<BiddingInfo> biddingInfoArrayList, DeleteBidding mDeleteBidding) {
        super(mContext, biddingInfoArrayList, mDeleteBidding);
    }
}
