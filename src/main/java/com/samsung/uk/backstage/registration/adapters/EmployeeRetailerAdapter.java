/*
 * Feeds a spinner with retailers, labelling each row with the retailer's full name. The closed
 * view and the drop-down rows use the same item layout.
 */
package com.samsung.uk.backstage.registration.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.model.Retailer;

import java.util.List;

public class EmployeeRetailerAdapter extends ArrayAdapter<Retailer> {

    /**
     * This is the caller's list itself, not a copy, so later changes to it show once the adapter
     * is notified.
     */
    private final List<Retailer> retailers;

    public EmployeeRetailerAdapter(Context context, List<Retailer> retailers) {
        // No items are passed to the parent adapter; the count and the text come from retailers
        // through the overrides below.
        super(context, R.layout.registration_spinner_item);
        this.retailers = retailers;
    }

    @Override
    public int getCount() {
        return retailers.size();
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
            // The null parent means the row gets no parent layout parameters. A recycled
            // convertView skips inflation and is only relabelled.
            v = inflater.inflate(R.layout.registration_spinner_item, null, false);
        }

        SamsungTextView textView = v.findViewById(R.id.itemText);
        // For position 2, the label becomes retailers.get(2).getFullname(). Positions must lie
        // within the list's size.
        textView.setText(retailers.get(position).getFullname());
        return v;
    }
}
