/*
 * A read-only message list for the combined-message preview. onCreateView inflates the layout, and
 * initView wires a refresh layout (with refresh and load-more disabled) to a MessageRecyclerView
 * backed by a MessageListAdapter whose click handlers do nothing. setMessageListData replaces both
 * the local copy in mUiMessage and the adapter's data. scrollToTop jumps to the first item. Both
 * depend on initView having run.
 */
package com.valratra.im.uikit.internal.preview.combineV2.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.base.BaseComponent;
import com.valratra.im.uikit.chat.adapter.MessageListAdapter;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.interfaces.IViewProviderListener;
import com.valratra.im.uikit.internal.interfaces.IComponent;
import com.valratra.im.uikit.internal.widget.message.MessageItemDecoration;
import com.valratra.im.uikit.internal.widget.message.MessageRecyclerView;
import com.valratra.im.uikit.internal.widget.refresh.RongRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CombineMessageListComponent extends BaseComponent implements IComponent {

    protected final String TAG = "CombineMessageListComponent";
    protected RongRefreshLayout mRefreshLayout;
    protected MessageRecyclerView rvMessageList;
    protected MessageListAdapter mMessageListAdapter;
    /**
     * Holds a copy of the most recent list passed to setMessageListData.
     */
    protected final List<UiMessage> mUiMessage = new ArrayList<>();

    public CombineMessageListComponent(Context context) {
        super(context);
    }

    public CombineMessageListComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateView(Context context, LayoutInflater inflater, ViewGroup parent, AttributeSet attrs) {
        View view = inflater.inflate(R.layout.rc_combine_message_list_component, null, false);
        initView(view);
        return view;
    }

    protected void initView(View root) {
        mRefreshLayout = root.findViewById(R.id.rc_refresh);
        rvMessageList = root.findViewById(R.id.rc_message_list);
        rvMessageList.resetAddItemDecoration(new MessageItemDecoration(false));
        // The list has no paging, so both pull gestures are turned off.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        // Clicks are ignored, and long clicks return false, so they are not consumed.
        mMessageListAdapter = new MessageListAdapter(new IViewProviderListener<UiMessage>() {
            @Override
            public void onViewClick(int viewType, View view, int position, UiMessage data) {
            }

            @Override
            public boolean onViewLongClick(int viewType, View view, int position, UiMessage data) {
                return false;
            }
        });
        rvMessageList.setAdapter(mMessageListAdapter);
    }

    public void setMessageListData(List<UiMessage> result) {
        mUiMessage.clear();
        mUiMessage.addAll(result);
        // The adapter receives the caller's list itself, while mUiMessage keeps its own separate
        // copy.
        mMessageListAdapter.setDataCollection(result);
    }

    public void scrollToTop() {
        // The null check makes a call before onCreateView harmless.
        if (rvMessageList != null) {
            rvMessageList.scrollToPosition(0);
        }
    }
}
