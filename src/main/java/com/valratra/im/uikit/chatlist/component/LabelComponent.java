/*
 * Shows labels in a horizontal RecyclerView backed by a LabelListAdapter. The adapter is created
 * in onCreateView, and setLabelListData and setLabelClickListener use it without a null check, so
 * both must be called after the view is created.
 */
package com.valratra.im.uikit.chatlist.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.base.BaseComponent;
import com.valratra.im.uikit.chatlist.adapter.LabelListAdapter;
import com.valratra.im.uikit.interfaces.OnItemClickListener;
import com.valratra.im.uikit.internal.core.chatlist.model.LabelModel;
import com.valratra.im.uikit.internal.widget.FixedLinearLayoutManager;

import java.util.List;

public class LabelComponent extends BaseComponent {
    private RecyclerView rvLabelList;
    private LabelListAdapter mLabelListAdapter;
    private OnItemClickListener<?> onLabelClickListener;

    public LabelComponent(@NonNull Context context) {
        super(context);
    }

    public LabelComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup, AttributeSet attributeSet) {
        View rootView = layoutInflater.inflate(R.layout.rc_label_list_component, null, false);
        // The inflated layout's root is itself the RecyclerView, so it is cast and returned
        // directly with no wrapper.
        rvLabelList = (RecyclerView) rootView;
        // Horizontal and not reversed, so labels follow the data order along the row.
        rvLabelList.setLayoutManager(new FixedLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mLabelListAdapter = new LabelListAdapter();
        rvLabelList.setAdapter(mLabelListAdapter);
        return rvLabelList;
    }

    public void setLabelListData(List<LabelModel> labelListData) {
        mLabelListAdapter.setDataCollection(labelListData);
    }

    /**
     * The listener is handed to the adapter, which reports a tapped label with its LabelModel.
     */
    public <T> void setLabelClickListener(OnItemClickListener<T> itemClickListener) {
        onLabelClickListener = itemClickListener;
        // The cast is unchecked, so the compiler accepts any T even though the adapter hands the
        // listener LabelModel items; the field only keeps a reference to the same listener.
        mLabelListAdapter.setItemClickListener((OnItemClickListener<LabelModel>) onLabelClickListener);
    }

    public RecyclerView getRecyclerView() {
        return rvLabelList;
    }

    /**
     * Despite its name, this returns the label adapter, not a chat list adapter.
     */
    public LabelListAdapter getChatListAdapter() {
        return mLabelListAdapter;
    }
}
