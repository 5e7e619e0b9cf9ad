/*
 * Runs the text row of the chat input: an edit box between configurable action buttons, an
 * emoji/keyboard toggle, and a send button that shares space with a hold-to-record voice control.
 * Typed text flows through DefaultTextWatcher, which notifies the edit listener and MentionHelper,
 * and switches between the send button and the voice control. sendMessage turns the text into a
 * TextMessage and hands it to the MessageSender as a plain message or as a reply, depending on the
 * reference set by notifyReferenceMessage. The send button and voice control exist only after
 * setInputAction has added a SendInputAction, and every use of them checks for null first.
 */
package com.valratra.im.uikit.internal.ui;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.chat.action.input.KeyboardInputAction;
import com.valratra.im.uikit.chat.action.input.MoreInputAction;
import com.valratra.im.uikit.chat.action.input.SendInputAction;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.interfaces.InputAction;
import com.valratra.im.uikit.interfaces.MessageSender;
import com.valratra.im.uikit.interfaces.OnInputModeClickListener;
import com.valratra.im.uikit.interfaces.OnOperateChangeListener;
import com.valratra.im.uikit.internal.consts.InputMode;
import com.valratra.im.uikit.internal.consts.RecordMode;
import com.valratra.im.uikit.internal.core.callback.IResultCallback;
import com.valratra.im.uikit.internal.core.manager.MentionHelper;
import com.valratra.im.uikit.internal.interfaces.IAudioHandler;
import com.valratra.im.uikit.internal.interfaces.IEditTextListener;
import com.valratra.im.uikit.internal.utils.BuriedPointHelper;
import com.valratra.im.uikit.internal.utils.InputUtil;
import com.valratra.im.uikit.internal.utils.PermissionUtil;
import com.valratra.im.uikit.internal.utils.ScreenUtil;
import com.valratra.im.uikit.internal.utils.StringUtil;
import com.valratra.im.uikit.internal.utils.ToastUtils;
import com.valratra.im.uikit.internal.widget.drag.DragLayout;

import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * 输入frame，包括 EditText 输入框和旁边的功能按钮
 */
public class TextInputView extends FrameLayout {

    /**
     * Holds the inflated layout; setInputAction looks up the left and right containers in it and
     * returns early while it is null.
     */
    private View rootView;
    private final TextWatcher mTextWatcher = new DefaultTextWatcher();
    private EditText etInput;
    private DragLayout dlVoice;
    private ImageButton ivEmoji;
    private AppCompatImageButton ivKeyboard;
    private ImageButton ivAdd;
    private AppCompatImageButton ivSend;
    private FrameLayout flKeyboard;
    private MessageSender sendMessageHandler;
    private OnInputModeClickListener onInputModeClickListener;
    private OnClickListener onSendMessageClickListener;
    private OnOperateChangeListener<Boolean> onDragListener;
    /**
     * When true, giving focus to the edit box also reports an input-click event.
     */
    private boolean isOriginalComponent;
    private IEditTextListener iEditTextListener;

    // 引用模式及被引用的消息
    private boolean isReferenceMode;
    /**
     * Non-null exactly when isReferenceMode is true; notifyReferenceMessage sets both together.
     */
    private UiMessage referenceMessage;
    private IAudioHandler audioHandler;


    /**
     * Limit on the untrimmed length; longer text is refused with a toast and stays in the box.
     */
    private static final int MAX_MESSAGE_LENGTH_TO_SEND = 5000;
    private static final int INT_1000 = 1000;

    /**
     * Assigned after onCreateView returns, which is fine because the listeners registered there
     * read it only when events fire.
     */
    private final MentionHelper mentionHelper;

    public TextInputView(@NonNull Context context) {
        this(context, null);
    }

    public TextInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final View rootView = onCreateView(context, attrs, this);
        addView(rootView);
        mentionHelper = new MentionHelper();
    }

    protected View onCreateView(Context context, AttributeSet attrs, ViewGroup parent) {
        rootView = LayoutInflater.from(context).inflate(R.layout.rc_input_text_view, parent, false);
        etInput = rootView.findViewById(R.id.et_input);
        // Every edit, including programmatic setText calls such as draft restore and the clear in
        // sendMessage, goes through this watcher.
        etInput.addTextChangedListener(mTextWatcher);
        etInput.setOnFocusChangeListener(
                (v, hasFocus) -> {
                    // Gaining focus switches the row to keyboard mode, which also tells the mode
                    // listener TEXT and opens the soft keyboard.
                    if (hasFocus) {
                        switchInputMode(true);
                        if (isOriginalComponent) {
                            BuriedPointHelper.getInstance()
                                    .report("GlobalIMUIKit-conversation_input_click-S");
                        }
                    }
                });
        etInput.setOnKeyListener(
                (v, keyCode, event) -> {
                    // Only this one key code on this one action reaches the mention helper, with
                    // the cursor position; returning false still lets the edit box handle the key
                    // normally.
                    if (keyCode == 67 && event.getAction() == 0) {
                        mentionHelper.onDeleteClick(etInput, etInput.getSelectionStart());
                    }
                    return false;
                });
        ivEmoji = rootView.findViewById(R.id.iv_emoji);
        ivKeyboard = rootView.findViewById(R.id.iv_keyboard);
        flKeyboard = rootView.findViewById(R.id.fl_keyboard);
        // The emoji button switches to emoji mode, and the keyboard button switches back.
        ivEmoji.setOnClickListener(v -> switchInputMode(false));
        ivKeyboard.setOnClickListener(v -> switchInputMode(true));
        return rootView;
    }

    void setAudioHandler(@NonNull final IAudioHandler audioHandler) {
        this.audioHandler = audioHandler;
    }

    void setInputChangeListener(@NonNull final IEditTextListener iEditTextListener) {
        this.iEditTextListener = iEditTextListener;
        // The draft is requested as soon as the listener is set, so set it once the view exists;
        // the callback fills the box only when the draft is non-empty.
        this.iEditTextListener.onTakeOutDraft(new IResultCallback<String>() {
            @Override
            public void onResult(String draft) {
                if (etInput==null){
                    return;
                }
                if (TextUtils.isEmpty(draft)) {
                    return;
                }
                etInput.setText(draft);
                // The cursor is moved to the end of the restored draft. The restore itself passes
                // through the watcher like any edit.
                etInput.setSelection(draft.length());
            }
        });
    }

    void setMessageSender(final MessageSender sendMessage) {
        this.sendMessageHandler = sendMessage;
    }

    void setInputModeClickListener(final OnInputModeClickListener onInputModeClickListener) {
        this.onInputModeClickListener = onInputModeClickListener;
    }

    void setSendMessageClickListener(final OnClickListener onSendMessageClickListener) {
        this.onSendMessageClickListener = onSendMessageClickListener;
    }

    void setDragListener(final OnOperateChangeListener<Boolean> onDragListener) {
        this.onDragListener = onDragListener;
    }

    /**
     * The current text, even an empty string, is handed to the listener to store as the draft.
     */
    void onPause() {
        if (etInput != null && etInput.getText() != null) {
            if (iEditTextListener != null) {
                iEditTextListener.onSaveTextMessageDraft(etInput.getText().toString());
            }
        }
    }

    void onDestroy() {
        if (etInput != null && etInput.getText() != null) {
            if (iEditTextListener != null) {
                iEditTextListener.onSaveTextMessageDraft(etInput.getText().toString());
            }
        }
    }

    class DefaultTextWatcher implements TextWatcher {

        /**
         * This Called after the text is changed.
         */
        @Override
        public void afterTextChanged(Editable s) {
        }

        /**
         * This Called before the text is changed.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Saves the draft when the input becomes empty, forwards the change to the listener and
         * the mention handling, and toggles the send button and the voice view.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clearing the box saves an empty draft, so a sent or deleted message does not come
            // back as a draft.
            if ((s == null || s.length() == 0) && iEditTextListener != null) {
                iEditTextListener.onSaveTextMessageDraft(etInput.getText().toString());
            }

            // A pure deletion is recast as a negative count from the end of the removed range:
            // deleting 2 characters at index 5 gives start 7, count -2.
            if (count == 0) {
                start += before;
                count = -before;
            }

            // An event where nothing was added or removed (count and before both 0) does not
            // notify the listener.
            if (count != 0 && TextInputView.this.iEditTextListener != null) {
                TextInputView.this.iEditTextListener.onTextChanged();
            }
            if (s != null) {
                // 处理 @ 用户逻辑
                mentionHelper.onTextChanged(start, count, s.toString(), onInputModeClickListener);

                // Non-empty text shows the send button and hides the voice control; empty text
                // does the reverse.
                boolean hasText = s.length() > 0;
                if (ivSend != null) {
                    ivSend.setVisibility(hasText ? View.VISIBLE : View.GONE);
                }
                if (dlVoice != null) {
                    dlVoice.setVisibility(hasText ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    private void sendMessage() {
        // Null, empty or whitespace-only input sends nothing and leaves the box as it is.
        if (etInput == null
                || TextUtils.isEmpty(etInput.getText())
                || TextUtils.isEmpty(etInput.getText().toString().trim())) {
            return;
        }
        String editTxt = etInput.getText().toString();


        // For example, 5001 characters shows the too-long toast and returns before the box is
        // cleared.
        if (!TextUtils.isEmpty(editTxt) && editTxt.length() > MAX_MESSAGE_LENGTH_TO_SEND) {
            ToastUtils.show(StringUtil.getString(R.string.rc_input_text_too_long));
            return;
        }

        // Clearing first fires the watcher, which saves an empty draft and swaps back to the voice
        // control. The sent message carries the trimmed text.
        etInput.setText("");
        TextMessage messageContent = TextMessage.obtain(editTxt.trim());

        // 处理 @ 用户信息
        mentionHelper.handleMentionInfo(messageContent);
        //发送消息.
        if (sendMessageHandler != null) {
            // In reply mode the stored reference message goes with the text. Reply mode is not
            // cleared here; it stays until notifyReferenceMessage is called with null.
            if (isReferenceMode) {
                sendMessageHandler.onSendReferenceMessage(referenceMessage, messageContent);
            } else {
                sendMessageHandler.onSendTextMessage(messageContent);
            }
        }
    }

    /**
     * @param isKeyBoardMode : true 使用键盘模式 ；false 表情模式
     */
    private void switchInputMode(boolean isKeyBoardMode) {
        // Keyboard mode offers the emoji button, and emoji mode offers the keyboard button, so
        // exactly one toggle is visible.
        ivEmoji.setVisibility(isKeyBoardMode ? VISIBLE : GONE);
        ivKeyboard.setVisibility(isKeyBoardMode ? GONE : VISIBLE);

        if (onInputModeClickListener != null) {
            onInputModeClickListener.onInputModeClick(isKeyBoardMode ? InputMode.TEXT : InputMode.EMOJI);
        }

        if (etInput != null) {
            // Opening is deferred with post so it runs after the current focus and layout pass;
            // closing happens at once.
            if (isKeyBoardMode) {
                // 通过 post 延后弹出键盘
                etInput.post(() -> InputUtil.forceSetSoftInputKeyBoard(etInput, true, true));
            } else {
                InputUtil.forceSetSoftInputKeyBoard(etInput, false, true);
            }
        }
    }

    EditText obtainEditText() {
        return this.etInput;
    }

    /**
     * When isFocusChange is true, the emoji button is shown and the keyboard button hidden; input
     * mode listeners are not told.
     */
    void forceSetSoftInputKeyBoard(
            boolean isOpen, boolean immediate, boolean isFocusChange) {
        // Does nothing until both the edit box and the keyboard button have been found.
        if (etInput != null && ivKeyboard != null) {
            if (isFocusChange) {
                // An opened keyboard offers the emoji button, as keyboard mode does; a closed one
                // leaves the bar as it starts, with the emoji button too.
                ivKeyboard.setVisibility(GONE);
                ivEmoji.setVisibility(VISIBLE);
            }
            InputUtil.forceSetSoftInputKeyBoard(etInput, isOpen, immediate);
        }
    }

    public void setReEditMessageContent(String reEditMessageContent) {

        if (etInput == null) {
            return;
        }

        // Non-blank existing text gets a newline and the content appended, with the cursor at the
        // end; blank or whitespace-only text is replaced outright.
        if (etInput.getText().toString().trim().length() > 0) {
            String text = etInput.getText().toString();
            etInput.setText(text + "\n" + reEditMessageContent);
            etInput.setSelection(etInput.getText().toString().length());
        } else {
            etInput.setText(reEditMessageContent);
            etInput.setSelection(reEditMessageContent.length());
        }
    }

    void notifyReferenceMessage(@Nullable final UiMessage message) {
        // Passing null leaves reply mode; any non-null message makes the next send a reply to it.
        this.referenceMessage = message;
        this.isReferenceMode = this.referenceMessage != null;
    }

    void notifyMentionUserInfo(final UserInfo userInfo) {
        // The mention is added to the live edit box, for example after the user picks someone from
        // a member list.
        mentionHelper.addMentionedMember(obtainEditText(), userInfo);
    }

    /**
     * Each call appends views to both containers and removes none, so repeated calls produce
     * duplicate buttons.
     */
    void setInputAction(final List<InputAction> leftActions, final List<InputAction> rightActions) {
        if (rootView == null) {
            return;
        }
        final LinearLayout leftLayout = rootView.findViewById(R.id.ll_left_container);
        addViewFromAction(leftLayout, leftActions);
        final LinearLayout rightLayout = rootView.findViewById(R.id.ll_right_container);
        addViewFromAction(rightLayout, rightActions);
    }

    void setIsOriginalComponent(boolean isOriginalComponent) {
        this.isOriginalComponent = isOriginalComponent;
    }

    /**
     * A null list adds nothing; otherwise the actions are placed in list order.
     */
    private void addViewFromAction(final LinearLayout root, List<InputAction> actions) {
        if (actions == null) {
            return;
        }
        for (int i = 0; i < actions.size(); i++) {
            final InputAction inputAction = actions.get(i);
            // A keyboard action adds no view of its own; it only reveals the keyboard frame
            // already in the layout.
            if (inputAction instanceof KeyboardInputAction) {
                if (flKeyboard != null) {
                    flKeyboard.setVisibility(VISIBLE);
                }
            } else if (inputAction instanceof SendInputAction) {
                // A send action inflates the send button and voice control into this container and
                // sets the ivSend and dlVoice fields.
                initSendView(root);
            } else {
                // Every other action becomes an image button with 3dp padding on all sides and the
                // action's own drawable.
                ImageView imageView =
                        (ImageView) View.inflate(root.getContext(), R.layout.rc_view_item_input_image, null);
                imageView.setPadding(
                        ScreenUtil.dip2px(3),
                        ScreenUtil.dip2px(3),
                        ScreenUtil.dip2px(3),
                        ScreenUtil.dip2px(3));
                final Drawable drawable = inputAction.obtainDrawable(root.getContext());
                imageView.setImageDrawable(drawable);
                imageView.setOnClickListener(v -> {
                    inputAction.onClick(imageView);
                    // The action's own click handler runs first; a "more" action then also reports
                    // ADD mode to the listener.
                    if (inputAction instanceof MoreInputAction) {
                        // 点击 more icon 的 回调
                        if (onInputModeClickListener != null) {
                            onInputModeClickListener.onInputModeClick(InputMode.ADD);
                        }
                    }
                });
                root.addView(imageView);
            }
        }
    }

    void notifyRecordTime(int second) {
        // At 60 seconds or more the voice drag is stopped; shorter times are ignored.
        if (second >= 60) {
            if (dlVoice != null) {
                dlVoice.stop();
            }
        }
    }

    private void initSendView(final LinearLayout root) {
        final LayoutInflater inflater = LayoutInflater.from(root.getContext());
        // Because this is attached to root, the inflater returns root itself, so the lookups below
        // search the whole container.
        final View sendView = inflater.inflate(R.layout.rc_input_text_view_send, root, true);
        ivSend = sendView.findViewById(R.id.iv_send);
        // The text is sent first, then the external click listener runs, by which time the box is
        // already cleared.
        ivSend.setOnClickListener(v -> {
            sendMessage();
            if (onSendMessageClickListener != null) {
                onSendMessageClickListener.onClick(v);
            }
        });


        dlVoice = sendView.findViewById(R.id.dl_voice);
        dlVoice.setOnStateChangeListener(
                state -> {
                    // 开始录制前先检测是否有 RECORD_AUDIO 权限
                    if (state == DragLayout.STATE_START) {
                        boolean hasPermission =
                                PermissionUtil.hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO);
                        if (!hasPermission) {
                            // 无权限时停止拖动，并交由 audioHandler 处理
                            dlVoice.stop();
                            if (audioHandler != null) {
                                audioHandler.handleAudio(RecordMode.START);
                            }
                            return;
                        }
                    }
                    // The audio handler hears only the cancel, stop and start states; other states
                    // reach only the listeners below.
                    if (audioHandler != null) {
                        if (state == DragLayout.STATE_CANCEL) {
                            // 取消录音
                            audioHandler.handleAudio(RecordMode.CANCEL);
                        } else if (state == DragLayout.STATE_STOP) {
                            // 停止录音
                            audioHandler.handleAudio(RecordMode.STOP);
                        } else if (state == DragLayout.STATE_START) {
                            audioHandler.handleAudio(RecordMode.START);
                        }
                    }
                    if (onDragListener != null) {
                        // Only STATE_WILL_CANCEL counts as dragging; every other state reports false.
                        onDragListener.onOperateChange(state == DragLayout.STATE_WILL_CANCEL);
                    }
                    if (onInputModeClickListener != null) {
                        // Returning to idle reports TEXT mode, and starting a recording reports
                        // VOICE; other states do not change the mode.
                        if (state == DragLayout.STATE_IDLE) {
                            onInputModeClickListener.onInputModeClick(InputMode.TEXT);
                        } else if (state == DragLayout.STATE_START) {
                            onInputModeClickListener.onInputModeClick(InputMode.VOICE);
                        }
                    }
                });
        // The cancel thresholds depend on the measured width, so they are set after layout through
        // post.
        if (rootView != null) {
            rootView.post(
                    () -> {
                        // For a 1080px-wide row the auto-cancel range is 0 to 540 and the
                        // will-cancel range is 0 to 810; the 75% value is cut down to a whole
                        // number.
                        dlVoice.setSlideAutoCancelX(new Pair<>(0, rootView.getMeasuredWidth() >> 1));
                        dlVoice.setSlideWillCancelX(new Pair<>(0, (int) (rootView.getMeasuredWidth() * 0.75)));
                    });
        }
    }

}
