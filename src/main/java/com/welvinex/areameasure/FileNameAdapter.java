/*
 * Shows a list of strings in a RecyclerView, one per row. onCreateViewHolder inflates the
 * filename_simple_textview layout, and the holder caches its text view once. onBindViewHolder then
 * writes the string at the row's position into that view. The adapter keeps the caller's list
 * itself rather than a copy, so row count and text follow that list whenever the RecyclerView
 * rebinds.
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

public class FileNameAdapter extends RecyclerView.Adapter<FileNameAdapter.FileNameViewHolder> {
    View inflatedView;
    private List<String> fileNames;

    public FileNameAdapter(List<String> fileNames, Context context) {
        this.fileNames = fileNames;
    }

    public static class FileNameViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public FileNameViewHolder(View itemView) {
            super(itemView);
            // The lookup is done once per holder, so binding a recycled row never searches the
            // view tree again.
            label = itemView.findViewById(R.id.filename_simpletxt);
        }
    }

    @Override
    public void onBindViewHolder(FileNameViewHolder holder, final int position) {
        holder.label.setText(fileNames.get(position));
    }

    @Override
    public FileNameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params that suit the
        // RecyclerView, while leaving it to attach the row.
        inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.filename_simple_textview, parent, false);
        return new FileNameViewHolder(inflatedView);
    }

    @Override
    public int getItemCount() {
        return fileNames.size();
    }
}
