/*
 * The chat screen's header bar. The left side holds a back button, portrait, title and connection
 * status. The right side holds one icon for each chat action not placed in the more window, and
 * the more action's icon opens a popup. Title and portrait come from the conversation identifier,
 * resolved through the user info manager and refreshed when the observer reports a matching user
 * or group. Only the chatActions constructor builds this content; with the XML constructors
 * chatActions stays null, so initView adds nothing.
 */
package com.valratra.im.uikit.internal.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.chat.action.chat.MoreChatAction;
import com.valratra.im.uikit.config.ConfigCenter;
import com.valratra.im.uikit.interfaces.ChatAction;
import com.valratra.im.uikit.interfaces.OnActionClickListener;
import com.valratra.im.uikit.internal.core.chat.handler.ChatStatusHandler;
import com.valratra.im.uikit.internal.ui.popup.ChatHeaderMorePopup;
import com.valratra.im.uikit.internal.userinfo.RongUserInfoManager;
import com.valratra.im.uikit.internal.userinfo.model.GroupUserInfo;
import com.valratra.im.uikit.internal.utils.RongKitUtil;
import com.valratra.im.uikit.internal.utils.ScreenUtil;
import com.valratra.im.uikit.internal.utils.StringUtil;

import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * 会话页面的标题栏
 * 根据配置展示连接状态
 */
public class ChatHeaderView extends BaseHeaderView {
    /**
     * Null for instances built from XML. initView then returns early and the view fields below
     * stay null.
     */
    private List<ChatAction<ConversationIdentifier>> chatActions;
    private AppCompatImageButton btnBack;
    private ImageView imgPortrait;
    private AppCompatTextView tvTitleView;
    private AppCompatTextView tvTitleStatus;
    private View.OnClickListener onBackClickListener;
    private OnActionClickListener<ChatAction<ConversationIdentifier>, Void> onChatActionListener;
    private ConversationIdentifier mIdentifier;
    private IRongCoreEnum.PushNotificationLevel notificationLevel;

    public ChatHeaderView(@NonNull Context context, List<ChatAction<ConversationIdentifier>> chatActions) {
        // The superclass constructor has already called initView with chatActions null, which
        // returned at once. Building happens in the second call below.
        super(context, null);
        this.chatActions = chatActions;
        initView(LayoutInflater.from(context));
    }

    public ChatHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        if(chatActions == null){
            return;
        }
        View inflate = inflater.inflate(R.layout.rc_view_header_chat_left, llLeftContainer, true);
        btnBack = inflate.findViewById(R.id.btn_back);
        imgPortrait = inflate.findViewById(R.id.img_portrait);
        tvTitleView = inflate.findViewById(R.id.tv_title);
        tvTitleStatus = inflate.findViewById(R.id.tv_title_status);
        // Starting visibility comes from config; switchStatus later updates it.
        boolean enableTitleStatus = ConfigCenter.isShowConnectingStatus();
        if (enableTitleStatus) {
            tvTitleStatus.setVisibility(VISIBLE);
        }else {
            tvTitleStatus.setVisibility(GONE);
        }
        btnBack.setOnClickListener(view -> {
            if(onBackClickListener != null){
                onBackClickListener.onClick(view);
            }
        });
        int i=0;
        if(chatActions == null){
            return;
        }
        for (; i < chatActions.size() ; i++){
            ChatAction<ConversationIdentifier> action = chatActions.get(i);
            // Actions flagged for the more window get no icon. They still reach the popup, which
            // is given the full list.
            if(action.isLocationMoreWindow()){
                continue;
            }
            // Inflated with no parent. addView gives it LinearLayout.LayoutParams, which is why
            // the cast after addRightView works.
            ImageView actionView = (ImageView) inflater.inflate(R.layout.rc_view_item_header_chat_list_select_right,null);
            actionView.setImageDrawable(action.obtainDrawable(getContext(),null));
            actionView.setPadding(ScreenUtil.dip2px(4),ScreenUtil.dip2px(4),ScreenUtil.dip2px(4),ScreenUtil.dip2px(4));
            // The tag is the action's simple class name, so an icon can be found by its action
            // type.
            actionView.setTag(action.getClass().getSimpleName());
            actionView.setOnClickListener(v->{
                // The more action opens the popup instead of notifying the listener.
                if(action instanceof MoreChatAction){
                    showMorePopup(actionView);
                    return;
                }
                if(onChatActionListener != null){
                    onChatActionListener.onActionClick(action,null);
                }
            });
            // -1 passes the index check and appends, so icons appear in list order.
            addRightView(actionView,-1);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) actionView.getLayoutParams();
            // Adds a 10 dp left margin to every icon except the one at list position 0, spacing
            // the icons apart.
            if(i != 0){
                layoutParams.leftMargin = ScreenUtil.dip2px(10);
            }
            layoutParams.gravity = Gravity.CENTER;
            actionView.setLayoutParams(layoutParams);
        }
        // Registered only when content was built, and removed in onDetachedFromWindow.
        observeUserInfoChange();
    }

    public void addChatData(ConversationIdentifier identifier){
        if(identifier == null){
            return;
        }
        mIdentifier = identifier;
        // Shows the title and portrait at once from cached info; later changes arrive through the
        // observer.
        updateUserInfo();
    }

    public void switchStatus(ChatStatusHandler.Status status) {
        if (tvTitleStatus != null) {
            tvTitleStatus.setText(status.getDescription());
            // A status whose description equals the rc_chat_list_title string is always hidden.
            // Any other status follows the config setting.
            if (TextUtils.equals(status.getDescription(), StringUtil.getString(R.string.rc_chat_list_title))) {
                tvTitleStatus.setVisibility(GONE);
            } else {
                tvTitleStatus.setVisibility(ConfigCenter.isShowConnectingStatus() ? VISIBLE : GONE);
            }
        }
    }

    public void notifyNotificationLevel(IRongCoreEnum.PushNotificationLevel notificationLevel){
        // Only stored here; it is passed to the popup each time the popup opens.
        this.notificationLevel = notificationLevel;
    }

    public void setOnChatActionListener(OnActionClickListener<ChatAction<ConversationIdentifier>, Void> onChatActionListener) {
        this.onChatActionListener = onChatActionListener;
    }

    public void setOnBackClickListener(OnClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    private void showMorePopup(View attachView) {
        // A new popup is built on every click, with the full action list and the current
        // notification level.
        ChatHeaderMorePopup popup = new ChatHeaderMorePopup(getContext(), chatActions, notificationLevel);
        popup.setBackgroundShadow(true);
        popup.setActionClickListener((action, view) -> {
            popup.dismiss();
            if (onChatActionListener != null) {
                ((OnActionClickListener) onChatActionListener).onActionClick(action, view);
            }
        });
        int offsetX = 0;
        if (attachView != null) {
            // Shifts the popup left by the dimension minus the icon width. For example, with a 381
            // px dimension and a 48 px icon, the offset is -333.
            offsetX = -(int) (getResources().getDimension(R.dimen.rc_size_127) - attachView.getWidth());
        }
        popup.showAsDropDown(attachView, offsetX, 0);
    }

    private void observeUserInfoChange(){
        RongUserInfoManager.getInstance().addUserDataObserver(userDataObserver);
    }

    private void updateUserInfo(){
        if (mIdentifier == null){
            return;
        }
        final boolean isGroup = Conversation.ConversationType.GROUP.equals(mIdentifier.getType());
        // Default portrait drawable, chosen by conversation type, for when no info is cached.
        Uri imgUrl = RongKitUtil.getUriFromDrawableRes(isGroup ? R.drawable.rc_default_group_portrait : R.drawable.rc_default_portrait);
        // The title falls back to the target id when no name is found.
        String title = mIdentifier.getTargetId();
        Conversation.ConversationType conversationType = mIdentifier.getType();
        if (isGroup) {
            Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(title);
            if (groupInfo != null) {
                title = groupInfo.getName();
            }
            // When info exists, its portrait replaces the default even if it is null; a null URI
            // then skips loading.
            imgUrl = groupInfo != null ? groupInfo.getPortraitUri() : imgUrl;
        } else {
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(title);
            if (userInfo != null) {
                title = userInfo.getName();
            }
            imgUrl = userInfo != null ? userInfo.getPortraitUri() : imgUrl;
        }
        tvTitleView.setText(title);
        if (imgUrl != null) {
            // Loading is left to the image engine from config, which is also given the
            // conversation type.
            ConfigCenter.getFeatureConfig().getKitImageEngine().loadChatHeaderPortrait(getContext(), imgUrl.toString(), imgPortrait, conversationType);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in initView, so a detached header stops receiving updates.
        RongUserInfoManager.getInstance().removeUserDataObserver(userDataObserver);
    }

    private final RongUserInfoManager.UserDataObserver userDataObserver = new RongUserInfoManager.UserDataObserver() {

        @Override
        public void onUserUpdate(UserInfo info) {
            // Refreshes only when the updated user is this conversation's target.
            if (mIdentifier != null && TextUtils.equals(mIdentifier.getTargetId(), info.getUserId())){
                updateUserInfo();
            }
        }

        @Override
        public void onGroupUpdate(Group info) {
            // Refreshes only when the updated group is this conversation's target.
            if (mIdentifier != null && TextUtils.equals(mIdentifier.getTargetId(), info.getId())){
                updateUserInfo();
            }
        }

        @Override
        public void onGroupUserInfoUpdate(GroupUserInfo info) {

        }
    };
}
