/*
 * Shows the message being replied to above the input box, as a "reply" heading with the sender's
 * name plus a preview of the message. The constructor inflates the layout through onCreateView,
 * which looks up the child views and routes the close icon to the cancel listener.
 * notifyReferenceMessage then fills the views for each new message. It resolves the name through
 * getDisplayName and chooses the preview by content type: a thumbnail for images, the file name
 * for files, and the text for text and reference messages.
 */
package com.valratra.im.uikit.internal.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.valratra.im.uikit.R;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.internal.userinfo.RongUserInfoManager;
import com.valratra.im.uikit.internal.userinfo.model.GroupUserInfo;
import com.valratra.im.uikit.internal.utils.ScreenUtil;
import com.valratra.im.uikit.internal.utils.StringUtil;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.ReferenceMessage;
import io.rong.message.TextMessage;

/**
 * 引用消息控件
 */
public class ReferenceInputView extends FrameLayout {
    /**
     * The four preview views are found in onCreateView; if a layout lacks any of them, the field
     * stays null and notifyReferenceMessage returns without drawing anything.
     */
    private ImageView ivMsgReference;
    private TextView tvReferenceName;
    private TextView tvReferenceType;
    private TextView tvReferenceContent;

    /**
     * Stays null until setOnCancelClickListener is called; the close icon does nothing while it is
     * null.
     */
    private OnClickListener onCancelClickListener;

    public ReferenceInputView(@NonNull Context context) {
        this(context, null);
    }

    public ReferenceInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReferenceInputView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // onCreateView is called from the superclass-side constructor, so a subclass override runs
        // before that subclass's own field initializers.
        final View rootView = onCreateView(context, attrs, this);
        addView(rootView);
    }

    protected View onCreateView(Context context, AttributeSet attrs, ViewGroup parent) {
        // Inflated with attachToRoot false, so the view comes back unattached and the constructor
        // adds it exactly once.
        final View rootView =
                LayoutInflater.from(context).inflate(R.layout.rc_input_reference_view, parent, false);
        this.ivMsgReference = rootView.findViewById(R.id.iv_msg_reference);
        this.tvReferenceName = rootView.findViewById(R.id.tv_reference_name);
        this.tvReferenceType = rootView.findViewById(R.id.tv_reference_type);
        this.tvReferenceContent = rootView.findViewById(R.id.tv_reference_content);
        final View ivClose = rootView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(
                (view) -> {
                    if (onCancelClickListener != null) {
                        onCancelClickListener.onClick(view);
                    }
                });
        return rootView;
    }

    void setOnCancelClickListener(final OnClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    /**
     * Null message, null inner message or null content all return before any view changes, so the
     * last shown preview stays on screen.
     */
    void notifyReferenceMessage(UiMessage uiMessage) {
        if (uiMessage == null
                || uiMessage.getMessage() == null
                || uiMessage.getMessage().getContent() == null) {
            return;
        }

        MessageContent content = uiMessage.getMessage().getContent();
        // The views can be null when an overriding onCreateView skips the lookups; nothing is
        // drawn in that case.
        if (this.ivMsgReference == null
                || this.tvReferenceType == null
                || this.tvReferenceName == null
                || this.tvReferenceContent == null) {
            return;
        }

        // The heading is the localized reply label, one space, then the display name, for example
        // the label followed by " Alice".
        String ref = StringUtil.getString(R.string.rc_reply);
        ref += " " + getDisplayName(uiMessage);
        this.tvReferenceName.setVisibility(VISIBLE);
        this.tvReferenceName.setText(ref);

        // The image view shows only for ImageMessage; every other type hides it, so a stale
        // thumbnail from an earlier image never lingers.
        this.ivMsgReference.setVisibility(content instanceof ImageMessage ? VISIBLE : GONE);
        if (content instanceof ImageMessage) {
            ImageMessage imageMessage = (ImageMessage) content;
            // Source preference is thumbnail URI, then local path, then remote media URL; if all
            // three are null the image view is shown but nothing is loaded into it.
            Uri displayUri = null;
            if (imageMessage.getThumUri() != null) {
                displayUri = imageMessage.getThumUri();
            } else if (imageMessage.getLocalPath() != null) {
                displayUri = imageMessage.getLocalPath();
            } else if (imageMessage.getMediaUrl() != null) {
                displayUri = imageMessage.getMediaUrl();
            }
            if (displayUri != null) {
                // Corners are rounded by 3dp, converted to pixels, and SIZE_ORIGINAL loads the
                // image at full size so its intrinsic size can drive the layout below.
                RequestOptions options =
                        RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(3)))
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                Glide.with(this.ivMsgReference.getContext())
                        .load(displayUri)
                        .apply(options)
                        .listener(
                                new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(
                                            GlideException e,
                                            Object model,
                                            Target<Drawable> target,
                                            boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(
                                            Drawable drawable,
                                            Object model,
                                            Target<Drawable> target,
                                            DataSource dataSource,
                                            boolean isFirstResource) {
                                        // Width is scaled to keep the aspect ratio at the view's
                                        // measured height: a 400x200 drawable in a view measured
                                        // 60px high gets a width of 60*400/200 = 120.
                                        int width = drawable.getIntrinsicWidth();
                                        int height = drawable.getIntrinsicHeight();
                                        int targetHeight = ivMsgReference.getMeasuredHeight();
                                        ViewGroup.LayoutParams lp = ivMsgReference.getLayoutParams();
                                        // A zero intrinsic height would divide by zero, so in that
                                        // case the layout params are left as they are.
                                        if (height > 0) {
                                            lp.width = targetHeight * width / height;
                                            lp.height = targetHeight;
                                        }
                                        ivMsgReference.setLayoutParams(lp);
                                        // Returning false lets Glide go on and set the drawable
                                        // into the image view itself.
                                        return false;
                                    }
                                })
                        .into(this.ivMsgReference);
            }

            // Images show the localized image label in the type line instead of a text preview.
            this.tvReferenceType.setVisibility(VISIBLE);
            this.tvReferenceType.setText(StringUtil.getString(R.string.rc_image));
            this.tvReferenceContent.setVisibility(GONE);
        } else if (content instanceof FileMessage) {
            this.tvReferenceType.setVisibility(GONE);
            this.tvReferenceContent.setVisibility(VISIBLE);
            FileMessage fileMessage = (FileMessage) content;
            this.tvReferenceContent.setText(fileMessage.getName());
        } else if (content instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) content;
            // A null text body becomes an empty preview rather than being passed to the builder.
            SpannableStringBuilder spannableStringBuilder =
                    new SpannableStringBuilder(
                            textMessage.getContent() != null ? textMessage.getContent() : "");
            this.tvReferenceContent.setVisibility(VISIBLE);
            this.tvReferenceContent.setText(spannableStringBuilder);
            this.tvReferenceType.setVisibility(GONE);
        } else if (content instanceof ReferenceMessage) {
            // Replying to a reply previews only that message's own typed text, falling back to
            // empty when it is null.
            ReferenceMessage referenceMessage = (ReferenceMessage) content;
            this.tvReferenceContent.setVisibility(VISIBLE);
            SpannableStringBuilder spannableStringBuilder =
                    new SpannableStringBuilder(
                            referenceMessage.getEditSendText() != null
                                    ? referenceMessage.getEditSendText()
                                    : "");
            this.tvReferenceContent.setText(spannableStringBuilder);
            this.tvReferenceType.setVisibility(GONE);
        }
    }

    /**
     * 获取用户展示名称
     */
    @NonNull
    private String getDisplayName(UiMessage uiMessage) {
        // In groups the group-specific nickname is tried first, keyed by the conversation's target
        // id and the sender id. Otherwise it falls back to the user's display name, and finally to
        // the raw sender id, so the result is never null.
        if (uiMessage
                .getMessage()
                .getConversationType()
                .equals(Conversation.ConversationType.GROUP)) {
            GroupUserInfo groupUserInfo =
                    RongUserInfoManager.getInstance()
                            .getGroupUserInfo(
                                    uiMessage.getMessage().getTargetId(),
                                    uiMessage.getMessage().getSenderUserId());
            if (groupUserInfo != null && !TextUtils.isEmpty(groupUserInfo.getNickname())) {
                // A found group entry wins only when it has a nickname set.
                return groupUserInfo.getNickname();
            }
        }

        // Reached for non-group chats, and for group members with no nickname or no group entry.
        UserInfo info =
                RongUserInfoManager.getInstance().getUserInfo(uiMessage.getMessage().getSenderUserId());
        if (info != null) {
            return RongUserInfoManager.getInstance().getUserDisplayName(info);
        }
        // Last resort when no user info is cached: the heading shows the sender's id instead of a
        // name.
        return uiMessage.getMessage().getSenderUserId();
    }
}
