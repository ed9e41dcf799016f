/*
 * Adds no behaviour of its own over ArrayAdapter: resource is the layout inflated for each
 * suggestion, and digitsArrayList is the set of Digits offered and filtered.
 */
package com.lorvono.booking.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.lorvono.booking.model.Digits;

import java.util.ArrayList;

/**
 * Suggests digits in the betting screens' AutoCompleteTextViews. ArrayAdapter shows and filters
 * each item by its toString, which is the digit, and getItem hands back the Digits.
 */
public class AdapterDigits extends ArrayAdapter<Digits> {

    public AdapterDigits(Context context, int resource, ArrayList<Digits> digitsArrayList) {
        super(context, resource, digitsArrayList);
    }
}
