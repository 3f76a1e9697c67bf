/*
 * Fills RecyclerView rows built from the my_text_view layout, setting each row's fnholdertxt text
 * to the string at its position. It keeps a reference to the caller's list rather than a copy, so
 * getItemCount and binding read the list's current contents.
 */
package com.welvinex.areameasure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.falcon.gpslandareacalculator.R;

import java.util.List;

public class TextItemAdapter extends RecyclerView.Adapter<TextItemAdapter.TextViewHolder> {
    View inflatedView;
    private List<String> items;

    public TextItemAdapter(List<String> items, Context context) {
        this.items = items;
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public TextViewHolder(View itemView) {
            super(itemView);
            // A row layout without this id would leave label null, and binding would then throw.
            label = itemView.findViewById(R.id.fnholdertxt);
        }
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, final int position) {
        // The position comes from the RecyclerView and stays below getItemCount, provided the list
        // does not shrink without the adapter being notified.
        holder.label.setText(items.get(position));
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_text_view, parent, false);

        return new TextViewHolder(inflatedView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
