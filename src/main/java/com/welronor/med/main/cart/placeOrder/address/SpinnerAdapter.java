/*
 * Array adapter for spinners that forces black text on both the closed spinner view and each
 * dropdown row, reusing the base adapter's view building and only recoloring its result.
 */
package com.welronor.med.main.cart.placeOrder.address;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welronor.med.R;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<String> {
    public SpinnerAdapter(Context context, int textViewResourceId,
                          List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes the layout given as textViewResourceId has a TextView root; any other
        // root makes this throw ClassCastException.
        TextView v = (TextView) super.getView(position, convertView, parent);
        v.setTextColor(getContext().getResources().getColor(R.color.black));
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView v = (TextView) super.getDropDownView(position, convertView, parent);
        v.setTextColor(getContext().getResources().getColor(R.color.black));
        return v;
    }
}
