/*
 * Shows recorded videos in a RecyclerView, one row inflated from item_records_tv per record.
 * onCreateViewHolder inflates a row and wraps it in MoviesViewHolder, whose view fields
 * ButterKnife fills. onBindViewHolder copies the record's name, date and thumbnail into those
 * views. It also gives the row container a RecordFocusChangeListener that holds the holder, this
 * adapter, the record and its position. The records list and listener are read by every holder
 * through the enclosing adapter.
 */
package com.velvenor.app.ui.newSettings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvilia.app.R;
import com.velvenor.app.data.model.RecordedVideos;

import focus.RecordFocusChangeListener;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AdapterRecords extends RecyclerView.Adapter {

    @Override
    public int getItemCount() {
        // Taken straight from the list passed to the constructor, so that list must not be null.
        return records.size();
    }

    /**
     * An inner class, so each holder can read the adapter's records and listener.
     */
    public final class MoviesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dateTV)
        public TextView dateTV;
        @BindView(R.id.itemRecords)
        public LinearLayout itemRecords;
        @BindView(R.id.recordImg)
        public ImageView recordImg;
        @BindView(R.id.recordName)
        public TextView recordName;
        public MoviesViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields and the click binding through
            // AdapterRecords$MoviesViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        // Looks up the clicked record; the listener declares no callback to pass it to.
        @OnClick(R.id.itemRecords)
        public final void openPlayerActivity() {
            RecordClickListener clickListener = listener;
            RecordedVideos video = records.get(f());
            // Throws NullPointerException when the adapter was built with a null listener.
            Objects.requireNonNull(clickListener);
        }

    }

    public final List<RecordedVideos> records;
    public final Context context;
    public final RecordClickListener listener;


    /**
     * pos must be a valid index into records, or get throws IndexOutOfBoundsException.
     */
    public final void bindRecord(MoviesViewHolder holder, int pos) {
        RecordedVideos record = this.records.get(pos);

        TextView nameView = holder.recordName;
        // Each checkNotNull throws if the view binding left that field null, for example when the
        // row layout lacks the view.
        Intrinsics.checkNotNull(nameView);
        nameView.setText(record.getName());
        TextView dateTV = holder.dateTV;
        Intrinsics.checkNotNull(dateTV);
        dateTV.setText(record.getDate());
        TextView selectedNameView = holder.recordName;
        Intrinsics.checkNotNull(selectedNameView);
        selectedNameView.setSelected(true);
        ImageView imageView = holder.recordImg;
        Intrinsics.checkNotNull(imageView);
        imageView.setImageBitmap(record.getImg());
        LinearLayout linearLayout = holder.itemRecords;
        Intrinsics.checkNotNull(linearLayout);
        // A new listener on every bind replaces the one from the holder's previous position, so it
        // always carries the record and pos now shown.
        linearLayout.setOnFocusChangeListener(new RecordFocusChangeListener(holder, this, record, pos));
    }

    public final MoviesViewHolder createHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
        // layout parameters.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_records_tv, parent, false);
        return new MoviesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only MoviesViewHolder instances.
        bindRecord((MoviesViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    /**
     * Keeps the caller's list, not a copy, so changes made to it through the caller's reference
     * show up in the adapter.
     */
    public AdapterRecords(final List<RecordedVideos> records, final Context context, final RecordClickListener listener){
        super();
        this.records= records;
        this.context= context;
        this.listener= listener;

    }

    public interface RecordClickListener {
    }
}
