/*
 * Subclasses the AndroidX grid layout manager only to change what happens when focus search runs
 * out of views. Both constructors pass their arguments straight to the base class.
 */
package com.velvenor.app.ui.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Matches the base class constructor that takes layout XML attributes, so this manager can
     * also be created from attributes rather than only in code.
     */
    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Keeps focus on the current view when no next view can be found.
    @Override
    public View onFocusSearchFailed(View focused, int focusDirection, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return focused;
    }
}
