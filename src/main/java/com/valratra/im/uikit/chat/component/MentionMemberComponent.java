/*
 * Shows a member list for choosing a user to mention, inside a SmartDragLayout panel. onCreateView
 * inflates the layout, connects the RecyclerView to a MentionMemberAdapter, and passes item clicks
 * to the listener set through clickPanel. That listener is read on each click, so it can be set at
 * any time. notifyDataChange hands the list to the adapter, and openPanel and closePanel toggle
 * this component's visibility and then the drag layout.
 */
package com.valratra.im.uikit.chat.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.base.BaseComponent;
import com.valratra.im.uikit.interfaces.OnItemClickListener;
import com.valratra.im.uikit.internal.core.feature.mention.MentionMemberAdapter;
import com.valratra.im.uikit.internal.interfaces.IChatMentionMemberPanel;
import com.valratra.im.uikit.internal.interfaces.IComponent;
import com.valratra.im.uikit.internal.widget.FixedLinearLayoutManager;
import com.valratra.im.uikit.internal.widget.drag.SmartDragLayout;

import io.rong.imlib.model.UserInfo;

import java.util.List;

public class MentionMemberComponent extends BaseComponent implements IComponent, IChatMentionMemberPanel {

    protected OnItemClickListener<UserInfo> mClickListener;
    protected static final String TAG = "MentionMemberComponent";
    protected RecyclerView rvMemberList;
    protected SmartDragLayout mDragLayout;
    private MentionMemberAdapter mMemberListAdapter;

    public MentionMemberComponent(Context context) {
        super(context);
    }

    public MentionMemberComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateView(Context context, LayoutInflater inflater, ViewGroup root, AttributeSet attrs) {
        // Inflated with no parent and attach set to false; the returned view is what onCreateView
        // hands back.
        View view = inflater.inflate(R.layout.rc_mention_member_list_component, null, false);
        mDragLayout = view.findViewById(R.id.smart_drag_layout);

        rvMemberList = view.findViewById(R.id.rc_member_list);
        rvMemberList.setLayoutManager(new FixedLinearLayoutManager(context));
        mMemberListAdapter = new MentionMemberAdapter(getContext());
        rvMemberList.setAdapter(mMemberListAdapter);
        // Clicks with no listener set are dropped rather than queued.
        mMemberListAdapter.setOnItemClickListener((view1, position, data) -> {
            if(mClickListener!=null){
                mClickListener.onItemClick(view1,position,data);
            }
        });
        return view;
    }

    @Override public void notifyDataChange(List<UserInfo> userInfos) {
        // Ignored until onCreateView has created the adapter.
        if(mMemberListAdapter!=null){
            mMemberListAdapter.setData(userInfos);
        }
    }

    @Override public void openPanel() {
        // Visibility changes before the null check, so before view creation these panel calls only
        // show or hide the component itself.
        this.setVisibility(VISIBLE);
        if(mDragLayout==null){
            return;
        }
        mDragLayout.open();
    }

    @Override public void closePanel() {
        this.setVisibility(GONE);
        if(mDragLayout==null){
            return;
        }
        mDragLayout.close();
    }

    @Override public void clickPanel(OnItemClickListener<UserInfo> itemClickListener) {
        mClickListener=itemClickListener;
    }
}
