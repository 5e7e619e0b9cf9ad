/*
 * Shows a recalled message as a centred notice. bindViewHolder runs the shared row binding first
 * and then undoes its side-specific parts, hiding both portraits and centring the row, so the
 * order of these calls matters. The notice text is the same string the summary gives. The edit
 * button appears only for one's own recalls that kept their text, and it hands a tap to the list
 * listener.
 */
package com.valratra.im.uikit.chat.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.base.BaseViewHolder;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.interfaces.IViewProviderListener;
import com.valratra.im.uikit.internal.userinfo.RongUserInfoManager;
import com.valratra.im.uikit.internal.utils.StringUtil;

import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RecallNotificationMessage;

import java.util.List;

/**
 * <p>撤回通知模板</p>: "... recalled a message" in the middle of the list, without portraits; the
 * sender of a recalled text may edit it again (action tag -8).
 */
public class RecallNotificationMessageItemProvider extends BaseMessageItemProvider<RecallNotificationMessage> {

    @Override
    protected BaseViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_information_notification_message, parent, false);
        return new BaseViewHolder(parent.getContext(), view);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, UiMessage uiMessage, int position, List<UiMessage> list,
                               IViewProviderListener<UiMessage> listener) {
        // Must run first: the base binding makes one portrait visible and sets a side gravity, and
        // the lines below override both.
        super.bindViewHolder(holder, uiMessage, position, list, listener);
        // 通知居中显示, without portraits
        holder.setVisible(R.id.rc_left_portrait, false);
        // The name label and send marks keep whatever the base binding set.
        holder.setVisible(R.id.rc_right_portrait, false);
        ((LinearLayout) holder.getView(R.id.rc_layout)).setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected void bindMessageContentViewHolder(BaseViewHolder holder, BaseViewHolder parentHolder, RecallNotificationMessage content,
                                                UiMessage uiMessage, int position, List<UiMessage> list,
                                                IViewProviderListener<UiMessage> listener) {
        // Reuses getSummarySpannable, so the row and the chat list show the same words.
        holder.setText(R.id.rc_msg, getSummarySpannable(holder.getContext(), content));
        // Example: your own recall whose recall content is "hi" shows the button. A received
        // recall, or your own one with null or empty recall content, hides it.
        boolean canEdit = Message.MessageDirection.SEND.equals(uiMessage.getMessageDirection())
                && !TextUtils.isEmpty(content.getRecallContent());
        holder.setVisible(R.id.rc_edit, canEdit);
        // The listener is set even while the button is hidden.
        holder.setOnClickListener(R.id.rc_edit, v -> {
            if (listener != null) {
                listener.onViewClick(-8, v, position, uiMessage);
            }
        });
    }

    @Override
    protected boolean onItemClick(BaseViewHolder holder, RecallNotificationMessage content, UiMessage uiMessage, int position,
                                  List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returns false, and the base class ignores the value, so a tap on the notice runs nothing
        // else.
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent content) {
        return content instanceof RecallNotificationMessage;
    }

    /**
     * "You recalled a message" for the current user, else the operator's name before it.
     */
    @Override
    public Spannable getSummarySpannable(Context context, RecallNotificationMessage content) {
        String operatorId = content.getOperatorId();
        String name;
        // Compared by value with the current user's id.
        if (TextUtils.equals(operatorId, RongCoreClient.getInstance().getCurrentUserId())) {
            name = StringUtil.getString(R.string.rc_you);
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(operatorId);
            // Without cached user info, the raw operator id is used as the name.
            name = user == null ? operatorId : RongUserInfoManager.getInstance().getUserDisplayName(user);
        }
        // The name and the recalled string are joined with no separator, so any spacing must come
        // from the resources.
        return new SpannableString(name + StringUtil.getString(R.string.rc_message_recalled));
    }
}
