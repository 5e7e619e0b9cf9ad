/*
 * Menu for one message: a frame holding a column of message actions and, for sent group messages
 * with read receipts, a read-count header and a hidden list of readers. obtainView decides whether
 * read details apply, builds the reader list first, then the options column. The reader list is
 * filled from the message's cached receipt info and then refreshed from the server; a successful
 * refresh rewrites the message's receipt info and notifies the read receipt listener. show places
 * the popup centred below the anchor once the anchor has been laid out.
 */
package com.valratra.im.uikit.internal.ui.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.config.ConfigCenter;
import com.valratra.im.uikit.interfaces.MsgAction;
import com.valratra.im.uikit.internal.core.context.ContextHolder;
import com.valratra.im.uikit.internal.ui.popup.adapter.MaxHeightLinearLayoutManager;
import com.valratra.im.uikit.internal.ui.popup.adapter.ReadDetailAdapter;
import com.valratra.im.uikit.internal.userinfo.RongUserInfoManager;
import com.valratra.im.uikit.internal.utils.RongDateUtil;
import com.valratra.im.uikit.internal.utils.ScreenUtil;
import com.valratra.im.uikit.internal.utils.VibratorUtil;

import io.rong.imlib.ChannelClient;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.GroupMessageReader;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReadReceiptInfoV4;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息点击 popup
 */
public class MessageItemClickPopup extends BasePopupView<MsgAction<UiMessage>> {
    private final List<MsgAction<UiMessage>> msgActions;
    private final UiMessage uiMessage;
    private static final int PADDING_VALUE = 24;
    private static final int HEIGHT_VALUE = 42;
    /**
     * Set only when read details are shown; the view toggles check it and llOptContainer for null
     * before switching.
     */
    private LinearLayout llReadDetail;
    private LinearLayout llOptContainer;
    private TextView tvReadNum;
    private TextView tvCheck;
    private MessageReadReceiptListener mReadReceiptListener;

    public MessageItemClickPopup(Context context, List<MsgAction<UiMessage>> msgActions, UiMessage message) {
        super(context);
        this.msgActions = msgActions;
        this.uiMessage = message;
        // Base construction already got an empty layout with both fields null; this builds the
        // real content.
        setContentView(obtainView(context));
    }

    @Override
    protected View obtainView(Context context) {
        FrameLayout contentView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.rc_view_message_item_click_popup, null);
        // Base construction reaches this point with both fields null and returns the bare layout.
        if (msgActions == null || uiMessage == null) {
            return contentView;
        }

        boolean isShowReadDetail = isShowReadReceipt();

        if (isShowReadDetail) {
            // The async refresh started here writes to tvReadNum and tvCheck, which initOptView
            // assigns afterwards; the callback checks them for null.
            initReadDetailView(context, contentView);
        }
        initOptView(context, contentView, isShowReadDetail);
        return contentView;
    }

    private void initOptView(Context context, FrameLayout contentView, boolean isShowReadDetail) {
        llOptContainer = contentView.findViewById(R.id.ll_opt_container);
        LinearLayout llReadDetailTitle = llOptContainer.findViewById(R.id.ll_read_detail_title);
        llReadDetailTitle.setVisibility(isShowReadDetail ? View.VISIBLE : View.GONE);
        if (isShowReadDetail) {
            tvReadNum = llOptContainer.findViewById(R.id.tv_read_num);

            // Falls back to 0 when the message or its receipt info is missing, which also hides
            // the check link.
            int readCount = 0;
            if (uiMessage.getMessage() != null && uiMessage.getMessage().getReadReceiptInfoV4() != null) {
                readCount = uiMessage.getMessage().getReadReceiptInfoV4().getReadCount();
            }

            tvReadNum.setText(String.valueOf(readCount));

            tvCheck = llOptContainer.findViewById(R.id.tv_check);
            tvCheck.setVisibility(readCount == 0 ? View.GONE : View.VISIBLE);
            // Swaps the options column for the reader list; the back button set up in
            // initReadDetailView swaps them back.
            tvCheck.setOnClickListener(v -> {
                if (llReadDetail != null && llOptContainer != null) {
                    llReadDetail.setVisibility(View.VISIBLE);
                    llOptContainer.setVisibility(View.GONE);
                }
            });
        }

        for (int i = 0; i < msgActions.size(); i++) {
            MsgAction<UiMessage> msgAction = msgActions.get(i);
            // Actions whose filter rejects this message get no row.
            if (!msgAction.filter(uiMessage)) continue;
            TextView textView = (TextView) View.inflate(context, R.layout.rc_view_message_item_action, null);
            textView.setText(msgAction.obtainTitle(context));
            textView.setCompoundDrawablesWithIntrinsicBounds(msgAction.obtainDrawable(context), null, null, null);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // 24dp horizontal padding on both sides and 42dp per row.
            textView.setPadding(ScreenUtil.dip2px(PADDING_VALUE), 0, ScreenUtil.dip2px(PADDING_VALUE), 0);
            textView.setHeight(ScreenUtil.dip2px(HEIGHT_VALUE));
            textView.setOnClickListener(v -> {
                // The action gets the row view itself, and then the listener is told.
                msgAction.onClick(textView, uiMessage);
                if (onActionClickListener != null) {
                    onActionClickListener.onActionClick(msgAction, null);
                }
            });
            llOptContainer.addView(textView);
        }
    }

    private void initReadDetailView(Context context, FrameLayout contentView) {
        llReadDetail = contentView.findViewById(R.id.ll_read_detail);
        llReadDetail.setVisibility(View.GONE);
        contentView.findViewById(R.id.ll_back).setOnClickListener(v -> {
            if (llReadDetail != null && llOptContainer != null) {
                llReadDetail.setVisibility(View.GONE);
                llOptContainer.setVisibility(View.VISIBLE);
            }
        });
        RecyclerView rvReadDetail = (RecyclerView) contentView.findViewById(R.id.rv_read_detail);
        // The layout manager caps the reader list's height at the rc_size_410 dimension, read
        // through the application-wide context.
        rvReadDetail.setLayoutManager(new MaxHeightLinearLayoutManager(context, (int) ContextHolder.getContext().getResources().getDimension(R.dimen.rc_size_410)));
        ReadDetailAdapter adapter = new ReadDetailAdapter(context);
        rvReadDetail.setAdapter(adapter);
        Message message = uiMessage.getMessage();
        if (message == null) return;
        // Shows the cached readers at once, so the list is filled while the refresh is pending.
        if (message.getReadReceiptInfoV4() != null && message.getReadReceiptInfoV4().getRespondUserIdList() != null) {
            setReadDetailAdapter(adapter, message.getReadReceiptInfoV4().getRespondUserIdList());
        }
        //刷新已读人列表
        ChannelClient.getInstance().getMessageReadReceiptV4(message.getTargetId(), message.getChannelId(), message.getUId(), new IRongCoreCallback.ResultCallbackEx<Integer, Integer, List<GroupMessageReader>>() {
            @Override
            public void onSuccess(Integer readCount, Integer respondCount, List<GroupMessageReader> groupMessageReaders) {
                // The number shown is the size of the returned reader list, not the readCount
                // argument; this only ever makes the check link visible, never hides it.
                setReadDetailAdapter(adapter, groupMessageReaders);
                int size = groupMessageReaders.size();
                if (tvReadNum != null) tvReadNum.setText(String.valueOf(size));
                if (tvCheck != null && size > 0) tvCheck.setVisibility(View.VISIBLE);
                // Writes the fresh counts and readers back onto the message, creating receipt info
                // if there was none, so the listener sees the updated message.
                ReadReceiptInfoV4 readReceiptInfoV4 = uiMessage.getMessage().getReadReceiptInfoV4();
                if (readReceiptInfoV4 == null) {
                    readReceiptInfoV4 = new ReadReceiptInfoV4();
                }
                readReceiptInfoV4.setReadCount(readCount);
                readReceiptInfoV4.setTotalCount(respondCount);
                readReceiptInfoV4.setRespondUserIdList(groupMessageReaders);
                uiMessage.getMessage().setReadReceiptInfoV4(readReceiptInfoV4);
                if (mReadReceiptListener != null) {
                    mReadReceiptListener.onMessageReadReceipt(uiMessage);
                }
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode errorCode) {

            }
        });
    }

    private void setReadDetailAdapter(ReadDetailAdapter adapter, List<GroupMessageReader> groupMessageReaders) {
        List<ReadDetailAdapter.ReadDetailData> datas = new ArrayList<>();
        for (GroupMessageReader reader : groupMessageReaders) {
            // Each reader's profile is looked up by user id and paired with the reader's read time
            // and the message.
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(reader.getUserId());
            datas.add(new ReadDetailAdapter.ReadDetailData(userInfo, reader.getReadTime(), uiMessage.getMessage()));
        }

        if (!datas.isEmpty()) {
            //排序
            Collections.sort(datas, (o1, o2) -> Long.compare(o2.getReadTime(), o1.getReadTime()));
        }

        adapter.setData(datas);
    }

    private boolean isShowReadReceipt() {
        Message message = uiMessage.getMessage();
        // Read details apply only when the message is in a group, was sent from this side, has a
        // non-empty UId and the read receipt feature is on, and its sent time is not over 30 days
        // old.
        boolean isGroupType = message.getConversationType() == Conversation.ConversationType.GROUP;
        boolean isSendStatus = message.getMessageDirection().equals(Message.MessageDirection.SEND);
        boolean containReadID = (message.getUId() != null && !TextUtils.isEmpty(message.getUId()));
        boolean isGroupV4SendStatus = isGroupType && isSendStatus && containReadID && ConfigCenter.getFeatureConfig().isReadReceiptEnabled();

        boolean over30Days = RongDateUtil.isOver30Days(uiMessage.getSentTime());

        return isGroupV4SendStatus && !over30Days;
    }

    public void show(View anchor) {
        // Posting defers measuring and placement until the anchor is laid out, so its size and
        // screen position are final.
        anchor.post(() -> {
            // UNSPECIFIED lets the content take its natural size, which is then used to centre it.
            getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int contentViewWidth = getContentView().getMeasuredWidth();
            int contentViewHeight = getContentView().getMeasuredHeight();
            int[] locationInt = new int[2];
            anchor.getLocationOnScreen(locationInt); //获取在屏幕上的绝对坐标
            int height = anchor.getHeight();
            int screenHeight = ScreenUtil.getScreenHeight(anchor.getContext());
            // x centres the popup under the anchor and y puts its top at the anchor's bottom: an
            // anchor at (100, 300), 200 wide and 50 high, with content 160 wide, gives (120, 350).
            super.showAtLocation(anchor, Gravity.NO_GRAVITY,
                    locationInt[0] + anchor.getWidth() / 2 - contentViewWidth / 2, locationInt[1] + height);
            showBackgroundShadow();
            // Gives haptic feedback as the menu appears.
            VibratorUtil.startVibrator(VibratorUtil.VIBRATOR_PATTERN, -1);
        });
    }

    public void setMessageReadReceiptListener(MessageReadReceiptListener listener) {
        this.mReadReceiptListener = listener;
    }

    /**
     * Called after a successful read receipt refresh, with the message whose receipt info was just
     * replaced.
     */
    public interface MessageReadReceiptListener {
        void onMessageReadReceipt(UiMessage uiMessage);
    }
}
