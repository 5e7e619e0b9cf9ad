/*
 * Adds nothing to QuickRecyclerAdapter except a constructor that passes the context and layout ids
 * through unchanged, so all row logic stays in the parent and the subclasses.
 */
package com.ellatia.common.ui.adapter;

import android.content.Context;

import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;

/**
 * The list adapter of the seller's paged lists (products, inquiries): rows from the given layouts,
 * bound by convert.
 */
public abstract class QuickRecyclerHeadFootAdapter<T> extends QuickRecyclerAdapter<T> {

    public QuickRecyclerHeadFootAdapter(Context context, int[] layoutResIds) {
        super(context, layoutResIds);
    }
}
