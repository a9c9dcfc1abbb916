package com.samsung.uk.backstage.registration.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.model.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter that reads rows from its own list rather than from ArrayAdapter's storage.
 */
public class EmployeeStoreAdapter extends ArrayAdapter<Store> {

    private final List<Store> stores;

    public EmployeeStoreAdapter(Context context, List<Store> stores) {
        // No items go to the superclass, so its internal list stays empty; count and rows come
        // from stores.
        super(context, R.layout.registration_spinner_item);
        // A copy, so clearData leaves the caller's list (the retailer's stores) as it is.
        this.stores = new ArrayList<>(stores);
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return createView(convertView, position);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return createView(convertView, position);
    }

    private View createView(View convertView, int position) {
        // assign the view we are converting to a local variable
        View v = convertView;

        // first check to see if the view is null. if so, we have to inflate it.
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
                    .LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.registration_spinner_item, null, false);
        }

        SamsungTextView textView = v.findViewById(R.id.itemText);
        // Text is set on every call because a recycled view still holds the previous row's name.
        textView.setText(stores.get(position).getFullname());
        return v;
    }

    public void clearData() {
        stores.clear();
        notifyDataSetChanged();
    }
}
