/*
 * Binds the views of one recorded-video row into MoviesViewHolder and wires a click on the row
 * container to openPlayerActivity. The container is the only view fetched with findRequiredView,
 * because the click listener is attached to it directly. The name, date and image views are looked
 * up with findViewById and cast to their expected widget types.
 */
package com.velvenor.app.ui.newSettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilia.app.R;

import decoder.StringDecoder;

public final class AdapterRecords$MoviesViewHolder_ViewBinding implements Unbinder {
    public AdapterRecords$MoviesViewHolder_ViewBinding(AdapterRecords.MoviesViewHolder target, View source) {
        String itemDescription = StringDecoder.decode("", 3);
        View view = Utils.findRequiredView(source, R.id.itemRecords, itemDescription);
        target.itemRecords = Utils.castView(view, R.id.itemRecords, StringDecoder.decode("", 36),
                LinearLayout.class);
        // ButterKnife's debouncing listener ignores clicks that follow too quickly on an earlier
        // one, so a rapid double tap triggers openPlayerActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.openPlayerActivity();
            }
        });
        String recordNameDescription = StringDecoder.decode("", 3);
        // Cast to TextView; a row whose view with this id is of another type fails here while the
        // holder is being built.
        target.recordName = Utils.castView(source.findViewById(R.id.recordName),
                R.id.recordName, recordNameDescription, TextView.class);
        String dateDescription = StringDecoder.decode("", 146);
        target.dateTV = Utils.castView(source.findViewById(R.id.dateTV),
                R.id.dateTV, dateDescription,
                TextView.class);
        String imageDescription = StringDecoder.decode("", 213);
        target.recordImg = Utils.castView(source.findViewById(R.id.recordImg),
                R.id.recordImg, imageDescription,
                ImageView.class);
    }

    // No references are kept by this binding, so there is nothing to release.
    @Override
    public void unbind() {
    }
}
