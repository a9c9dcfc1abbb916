/*
 * Feeds a list of teams to a spinner and shows each team's name in a row built from the
 * registration spinner item layout. The same row is used for the closed view and the drop-down.
 * The row count and every row come from the list passed to the constructor. clearData empties that
 * same list and tells the spinner to redraw.
 */
package com.samsung.uk.backstage.registration.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.model.registration.Team;

import java.util.List;

public class EmployeeTeamAdapter extends ArrayAdapter<Team> {

    /**
     * Held by reference, not copied, so clearData also empties the caller's list. It must not be
     * null, because getCount reads its size.
     */
    private List<Team> teams;

    public EmployeeTeamAdapter(@NonNull Context context, List<Team> teams) {
        // The base adapter gets only the layout and no items, so getCount below is what sets how
        // many rows appear.
        super(context, R.layout.registration_spinner_item);
        this.teams = teams;
    }

    @Override
    public int getCount() {
        return teams.size();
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

    /**
     * Reuses a recycled row when the spinner passes one and inflates a new row only when it is
     * null, then sets the text from the team at position. A position at or past the list size
     * throws.
     */
    private View createView(@Nullable View rowView, int position) {
        if(rowView == null)
            rowView =  ((LayoutInflater)getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.registration_spinner_item, null, false);

        SamsungTextView itemText = rowView.findViewById(R.id.itemText);
        itemText.setText(this.teams.get(position).getTeamName());

        return rowView;
    }

    public void clearData() {
        teams.clear();
        notifyDataSetChanged();
    }
}
