package com.lorvono.booking.model;

/**
 * A date bids may be placed for. The betting screens keep a list of them; it holds no values yet.
 */
public class BettingDates {
}
