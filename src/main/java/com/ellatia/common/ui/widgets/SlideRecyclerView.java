/*
 * A plain RecyclerView with the two standard constructors and nothing added; its rows, their
 * layout and its scrolling come wholly from the adapter and layout manager given to it.
 */
package com.ellatia.common.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of units that a seller adds; its rows are laid out by its adapter.
 */
public class SlideRecyclerView extends RecyclerView {

    public SlideRecyclerView(Context context) {
        super(context);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
