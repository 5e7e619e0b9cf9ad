/*
 * Shows a list of users as rows with a name and a portrait and reports taps on them through a
 * listener. The caller supplies the users with setData and sets the listener. Each bound row loads
 * its portrait through the image engine from ConfigCenter's feature config.
 */
package com.valratra.im.uikit.internal.core.feature.mention;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.config.ConfigCenter;
import com.valratra.im.uikit.interfaces.OnItemClickListener;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MentionMemberAdapter extends RecyclerView.Adapter<MentionMemberAdapter.MentionMemberViewHolder> {

    /**
     * Starts empty so getItemCount returns zero before setData is called.
     */
    private List<UserInfo> mUserInfoList = new ArrayList<>();
    private final Context mContext;
    private OnItemClickListener<UserInfo> mListener;

    public MentionMemberAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener<UserInfo> listener) {
        mListener = listener;
    }

    /**
     * Keeps the given list reference as is and does not notify the RecyclerView, so the caller
     * must trigger a refresh to show the new rows.
     */
    public void setData(List<UserInfo> list) {
        mUserInfoList = list;
    }

    @NonNull
    @Override
    public MentionMemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MentionMemberViewHolder(LayoutInflater.from(mContext).inflate(R.layout.rc_item_mention_member, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MentionMemberViewHolder holder, int position) {
        UserInfo userInfo = mUserInfoList.get(position);
        // A null entry leaves the row's name and image as they were, but it still gets a click
        // handler that passes null as the item.
        if (userInfo != null) {
            holder.name.setText(userInfo.getName());
            // Without a portrait the image view is cleared so a recycled row shows no other image.
            if (userInfo.getPortraitUri() != null) {
                ConfigCenter.getFeatureConfig().getKitImageEngine().loadImage(mContext, userInfo.getPortraitUri().toString(), holder.portrait);
            } else {
                holder.portrait.setImageDrawable(null);
            }
        }
        // The listener is read at click time, so one set after binding still gets clicks; position
        // is the index captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, position, userInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUserInfoList.size();
    }

    static class MentionMemberViewHolder extends RecyclerView.ViewHolder {
        ImageView portrait;
        TextView name;

        public MentionMemberViewHolder(@NonNull View itemView) {
            super(itemView);
            // These ids must exist in rc_item_mention_member, the layout inflated in
            // onCreateViewHolder.
            portrait = itemView.findViewById(R.id.rc_user_portrait);
            name = itemView.findViewById(R.id.rc_user_name);
        }
    }
}
