/*
 * Feeds a spinner from a caller-supplied channel list, showing each channel's name in one inflated
 * row layout for both the closed spinner and its dropdown. The list is kept in this adapter rather
 * than handed to the superclass, so the count and item lookups are overridden to read from it, and
 * getView and getDropDownView both go through createView.
 */
package com.samsung.uk.samsung.one.common.main.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.uk.samsung.one.R;
import com.samsung.uk.samsung.one.common.ui.components.SamsungTextView;
import com.samsung.uk.samsung.one.model.Channel;

import java.util.List;

public class ChannelAdapter extends ArrayAdapter<Channel> {

    private List<Channel> channelList;

    public ChannelAdapter(Context context, List<Channel> channelList ){
        // Only the context reaches the superclass, so its own item store starts empty; that is why
        // getCount and getItem read channelList instead.
        super(context, android.R.layout.simple_spinner_dropdown_item);
        this.channelList = channelList;
    }

    @Override
    public int getCount() {
        return channelList.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createView(convertView, position);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createView(convertView, position);
    }

    @Override
    public Channel getItem(int i) {
        return channelList.get(i);
    }

    /**
     * A recycled convertView is reused as is, and otherwise a fresh row is inflated with no
     * parent. In both cases the row's text is then overwritten with the name at position, which
     * must lie within channelList or get throws.
     */
    private View createView(View convertView, int position) {
        View view;
        if (convertView == null) {
            view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.channel_spinner_item, null, false);
        } else {
            view = convertView;
        }
        SamsungTextView samsungTextView = view.findViewById(R.id.itemText);
        samsungTextView.setText(channelList.get(position).getChannelName());
        return view;
    }
}
