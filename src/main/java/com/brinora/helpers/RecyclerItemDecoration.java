package com.brinora.helpers;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space (in pixels) below each row of a list.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public RecyclerItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is set, so every row, the last included, gets the space below it.
        outRect.bottom = space;
    }
}
