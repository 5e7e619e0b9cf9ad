/*
 * Adapter for label rows, drawing each LabelModel with the view providers registered in the label
 * list config.
 */
package com.valratra.im.uikit.chatlist.adapter;

import com.valratra.im.uikit.base.BaseAdapter;
import com.valratra.im.uikit.config.ConfigCenter;
import com.valratra.im.uikit.internal.core.chatlist.model.LabelModel;

import java.util.List;

/**
 * 标签列表适配器, with the providers of the label list config
 */
public class LabelListAdapter extends BaseAdapter<LabelModel> {

    public LabelListAdapter() {
        // The data is null until setDataCollection is called, and the provider manager is fetched
        // from ConfigCenter here at construction.
        super(null, ConfigCenter.getLabelListConfig().getProviderManager());
    }

    @Override
    public void setDataCollection(List<LabelModel> dataCollection) {
        super.setDataCollection(dataCollection);
        // Each new collection redraws the whole list, with no per-item change tracking.
        notifyDataSetChanged();
    }
}
