/*
 * Feeds a spinner from a caller-supplied list of channel options, showing each option's channel
 * name in one custom row layout for both the closed spinner and its open drop-down. The list
 * reference is kept here instead of being handed to the base adapter, so item count, item lookup
 * and row binding all read that same list.
 */
package com.samsung.uk.backstage.common.main.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.samsung.uk.backstage.R;
import com.samsung.uk.backstage.common.ui.components.SamsungTextView;
import com.samsung.uk.backstage.model.localprofile.ChannelOption;

import java.util.List;

/**
 * The class used to populate the channels in the drop down.
 */
public class ChannelAdapter extends ArrayAdapter<ChannelOption> {

    /**
     * Sole item source for this adapter; it must be non-null, since getCount, getItem and row
     * binding dereference it without checks.
     */
    private List<ChannelOption> channelList;

    public ChannelAdapter(Context context, List<ChannelOption> channelList) {
        // The base adapter gets no items of its own, which is why getCount and getItem are
        // overridden to read channelList instead.
        super(context, android.R.layout.simple_spinner_dropdown_item);
        this.channelList = channelList;
    }

    @Override
    public int getCount() {
        return channelList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(convertView, position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createView(convertView, position);
    }

    @Override
    public ChannelOption getItem(int position) {
        return channelList.get(position);
    }

    /**
     * Shared by the closed view and the drop-down rows: a recycled view is reused as is, and only
     * a null one is inflated, then the row text is set to the channel name at that position.
     */
    private View createView(View view, int position) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.channel_spinner_item, null, false);
        }
        SamsungTextView textView = view.findViewById(R.id.itemText);
        textView.setText(channelList.get(position).getChannelname());
        return view;
    }
}
