/*
 * Shows read-receipt rows in a RecyclerView. Each ReadDetailData pairs a reader's UserInfo with a
 * read timestamp and the message that was read. setData swaps in a whole list and redraws every
 * row. onBindViewHolder then fills the name, the formatted time and the portrait for each
 * position, handing the message to the configured image engine when it loads the portrait.
 */
package com.valratra.im.uikit.internal.ui.popup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.config.ConfigCenter;
import com.valratra.im.uikit.internal.utils.RongDateUtil;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ReadDetailAdapter extends RecyclerView.Adapter<ReadDetailAdapter.ReadDetailViewHolder> {
    private final Context mContext;
    /**
     * Starts empty, so the item count is zero until setData is called.
     */
    private List<ReadDetailData> mUserInfoList = new ArrayList<>();

    public ReadDetailAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list reference rather than copying it, then rebinds all rows.
     */
    public void setData(List<ReadDetailData> data) {
        this.mUserInfoList = data;
        notifyDataSetChanged();
    }

    @Override
    public ReadDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rc_view_item_read_detail, parent, false);
        return new ReadDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReadDetailViewHolder holder, int position) {
        UserInfo userInfo = mUserInfoList.get(position).userInfo;
        // Rows with a null userInfo clear the name, time and portrait, so a recycled holder shows
        // nothing from the previous row.
        if (userInfo != null) {
            holder.name.setText(userInfo.getName());
            holder.time.setText(RongDateUtil.getMessageFormatDate(mUserInfoList.get(position).readTime));
            // Without a portrait URI the image view is cleared.
            if (userInfo.getPortraitUri() != null) {
                // Uses the holder's own view context instead of mContext, and forwards the row's
                // message with the portrait URI string.
                ConfigCenter.getFeatureConfig()
                    .getKitImageEngine()
                    .loadChatMessagePortrait(
                        holder.itemView.getContext(),
                        userInfo.getPortraitUri().toString(),
                        holder.portrait,
                        mUserInfoList.get(position).message);
            } else {
                holder.portrait.setImageDrawable(null);
            }
        } else {
            holder.name.setText("");
            holder.time.setText("");
            holder.portrait.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return mUserInfoList.size();
    }

    /**
     * Resolves the three child views once per created holder, so binding a recycled row does no
     * view lookups.
     */
    static class ReadDetailViewHolder extends RecyclerView.ViewHolder {
        ImageView portrait;
        TextView name;
        TextView time;

        public ReadDetailViewHolder(View itemView) {
            super(itemView);
            portrait = itemView.findViewById(R.id.iv_portrait);
            name = itemView.findViewById(R.id.tv_user_name);
            time = itemView.findViewById(R.id.tv_read_time);
        }
    }

    /**
     * Immutable row model. The enclosing adapter reads userInfo and message directly, and only
     * readTime has a public getter for outside callers.
     */
    public static class ReadDetailData {
        private final UserInfo userInfo;
        private final long readTime;
        private final Message message;

        public ReadDetailData(UserInfo userInfo, long readTime, Message message) {
            this.userInfo = userInfo;
            this.readTime = readTime;
            this.message = message;
        }

        public long getReadTime() {
            return readTime;
        }
    }
}
