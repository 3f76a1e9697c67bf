package com.welvinex.areameasure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each segment's name and length in a two-line row. The list is kept by reference, so
 * changes to it appear only after the adapter is notified.
 */
public class DistanceAdapter extends BaseAdapter {
    private List<StringPair> items;
    private Context context;

    public DistanceAdapter(List<StringPair> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(items.get(position).getFirst());
        ((TextView) row.findViewById(android.R.id.text2)).setText(items.get(position).getSecond());
        return row;
    }
}
