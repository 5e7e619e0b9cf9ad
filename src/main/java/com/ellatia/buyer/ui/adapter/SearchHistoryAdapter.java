/*
 * Turns each search-history string into a label in a flow layout and reports the tapped text and
 * its index to the listener given at construction.
 */
package com.ellatia.buyer.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellatia.buyer.R;
import com.ellatia.common.ui.adapter.FlowAdapter;

/**
 * 搜索历史
 */

public class SearchHistoryAdapter extends FlowAdapter<String> {

    public SearchHistoryAdapter(OnItemClinkLister onItemClinkLister) {
        this.onItemClinkLister  = onItemClinkLister;
    }

    @Override
    public View getView(ViewGroup parent,final String item, final int position) {
        // Inflating with a null root drops the layout params declared on the XML root.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.buyer_adapter_search_history
                , null);
    }

    @Override
    public void initView(View view,final String item, final int position) {
        TextView tv = view.findViewById(R.id.label);
        tv.setText(item);
        // Every tap reaches the listener unthrottled; a null listener passed to the constructor
        // would fail here on the first tap.
        tv.setOnClickListener(v -> onItemClinkLister.onItem(item,position));
    }



    OnItemClinkLister onItemClinkLister;
    public interface OnItemClinkLister{
        void onItem(String content, int position);


    }
}
