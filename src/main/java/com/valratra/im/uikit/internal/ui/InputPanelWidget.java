/*
 * Builds the chat input area from a quote bar for a referenced message, a text input row, a voice
 * input view and a panel container that holds the emoji view. Mode clicks reported by the text
 * view are stored, switch which views show and are passed on to the outer listener. When InputUtil
 * allows it, a KeyboardHeightProvider watches the soft keyboard between attach and detach, saves
 * its height per orientation and sizes the container to it. Most public setters and notify methods
 * just forward to child views after a null check.
 */
package com.valratra.im.uikit.internal.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.chat.sticker.StickerPackage;
import com.valratra.im.uikit.interfaces.InputAction;
import com.valratra.im.uikit.interfaces.MessageSender;
import com.valratra.im.uikit.interfaces.OnInputModeClickListener;
import com.valratra.im.uikit.internal.consts.InputMode;
import com.valratra.im.uikit.internal.interfaces.IAudioHandler;
import com.valratra.im.uikit.internal.interfaces.IEditTextListener;
import com.valratra.im.uikit.internal.utils.InputUtil;
import com.valratra.im.uikit.internal.utils.ScreenUtil;
import com.valratra.im.uikit.internal.utils.keyboard.KeyboardHeightProvider;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class InputPanelWidget extends FrameLayout {
    private FrameLayout flSoftKeyboard;
    private VoiceInputView voiceInputView;
    private ReferenceInputView referenceInputView;
    private TextInputView textInputView;
    private EmojiInputView emojiInputView;
    /**
     * Updated by each mode click and read when the keyboard closes, to decide whether the
     * container should stay visible.
     */
    private InputMode currentInputMode = InputMode.TEXT;
    private OnInputModeClickListener inputOptModeListener;
    private List<InputAction> leftInputAction;
    private List<InputAction> rightInputAction;
    private KeyboardHeightProvider keyboardHeightProvider;
    private boolean isOriginalComponent;

    /**
     * This constructor inflates nothing, so every child field stays null and the null-checked
     * forwarding methods do nothing.
     */
    public InputPanelWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InputPanelWidget(Context context, List<InputAction> leftInputAction, List<InputAction> rightInputAction, boolean isOriginalComponent) {
        super(context, null);
        this.leftInputAction = leftInputAction;
        this.rightInputAction = rightInputAction;
        // These fields must be set before onCreateView, which passes them to the text input view.
        this.isOriginalComponent = isOriginalComponent;
        addView(onCreateView(context, null, this));
    }

    protected View onCreateView(@NonNull Context context, @Nullable AttributeSet attrs, @Nullable ViewGroup parent) {
        final View view = LayoutInflater.from(context).inflate(R.layout.rc_input_panel, parent, false);

        referenceInputView = view.findViewById(R.id.reference_input);
        referenceInputView.setOnCancelClickListener((v) -> {
            closeReferenceView();
        });

        textInputView = view.findViewById(R.id.text_input);
        textInputView.setIsOriginalComponent(isOriginalComponent);
        textInputView.setInputAction(leftInputAction, rightInputAction);
        // The mode is stored before switchLayout so that the keyboard observer sees it. The lambda
        // parameter named InputMode shadows the enum name inside this block.
        textInputView.setInputModeClickListener((InputMode) -> {
            currentInputMode = InputMode;
            switchLayout(InputMode);
            if (inputOptModeListener != null) {
                inputOptModeListener.onInputModeClick(InputMode);
            }
        });

        textInputView.setDragListener((isDrag) -> {
            if (null != voiceInputView) {
                voiceInputView.updateView(isDrag);
            }
        });

        // Sending a message also dismisses the quote bar and clears the reference held by the text
        // view.
        textInputView.setSendMessageClickListener(v -> {
            closeReferenceView();
        });

        voiceInputView = view.findViewById(R.id.voice_input);

        flSoftKeyboard = view.findViewById(R.id.fl_soft_keyboard);
        emojiInputView = view.findViewById(R.id.emoji_input_view);

        // The keyboard observer is created only when InputUtil allows it, and set on each attach.
        // Otherwise keyboardHeightProvider stays null and the attach and detach hooks do nothing.
        if (InputUtil.useKeyboardHeightProvider(getContext())) {
            keyboardHeightProvider = new KeyboardHeightProvider(ScreenUtil.context2Activity(getContext()));
        }
        return view;
    }

    /**
     * Must be called only when keyboardHeightProvider is non-null, which onAttachedToWindow
     * checks.
     */
    private void registerKeyboardHeightObserver() {
        keyboardHeightProvider.setKeyboardHeightObserver((orientation, open, keyboardHeight) -> {
            if (getContext() == null) {
                return;
            }
            if (open) {
                int saveHeight = InputUtil.getSaveKeyBoardHeight(getContext(), orientation);
                // The stored height for this orientation is written only when the measured height
                // differs.
                if (saveHeight != keyboardHeight) {
                    InputUtil.saveKeyboardHeight(getContext(), orientation, keyboardHeight);
                }
                // On open, the container is sized to the saved keyboard height and shown with the
                // emoji view hidden.
                updateBoardContainerHeight(InputMode.TEXT);
                flSoftKeyboard.setVisibility(VISIBLE);
                emojiInputView.setVisibility(GONE);
            }
            else {
                // On close, the text view is told to hide the soft keyboard. The container is kept
                // visible only in EMOJI mode, because the emoji view occupies it then.
                setInputPanelDisplay(InputMode.TEXT, false, false);
                if (currentInputMode != InputMode.EMOJI) {
                    flSoftKeyboard.setVisibility(GONE);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The observer is set before start, so every report from start onward reaches it. On
        // detach it is cleared before stop.
        if (keyboardHeightProvider != null) {
            registerKeyboardHeightObserver();
            keyboardHeightProvider.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(null);
            keyboardHeightProvider.stop();
        }
    }

    /**
     * EMOJI mode uses the fixed rc_size_270 dimension. Other modes use the saved keyboard height,
     * but only while the height provider is in use; otherwise the container is left as it is.
     */
    private void updateBoardContainerHeight(InputMode optMode) {
        if (optMode == InputMode.EMOJI) {
            ViewGroup.LayoutParams layoutParams = flSoftKeyboard.getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.rc_size_270);
            flSoftKeyboard.setLayoutParams(layoutParams);
            return;
        }
        if (!InputUtil.useKeyboardHeightProvider(getContext())) {
            return;
        }

        int saveKeyBoardHeight = InputUtil.getSaveKeyBoardHeight(getContext(),
                getContext().getResources().getConfiguration().orientation);

        ViewGroup.LayoutParams layoutParams = flSoftKeyboard.getLayoutParams();
        // Example: with no saved height (0) and a container at another height, the height becomes
        // rc_size_270. With a saved height of 800, the height becomes 800 if it was not already
        // 800.
        if (saveKeyBoardHeight <= 0
                && layoutParams.height != getResources().getDimensionPixelSize(R.dimen.rc_size_270)) {
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.rc_size_270);
            flSoftKeyboard.setLayoutParams(layoutParams);
        } else if (layoutParams.height != saveKeyBoardHeight) {
            layoutParams.height = saveKeyBoardHeight;
            flSoftKeyboard.setLayoutParams(layoutParams);
        }
    }

    /**
     * TEXT and VOICE swap the text row and the voice view. EMOJI only resizes and shows the
     * container with the emoji view and hides nothing here.
     */
    protected void switchLayout(InputMode optMode) {

        switch (optMode) {
            case TEXT:
                textInputView.setVisibility(View.VISIBLE);
                voiceInputView.setVisibility(View.GONE);
                break;
            case VOICE:
                textInputView.setVisibility(View.GONE);
                // The voice view's recorded time is reset to 0 before it is shown.
                voiceInputView.notifyRecordTime(0);
                voiceInputView.setVisibility(View.VISIBLE);
                break;
            case EMOJI:
                updateBoardContainerHeight(InputMode.EMOJI);
                flSoftKeyboard.setVisibility(View.VISIBLE);
                emojiInputView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setAudioHandler(IAudioHandler audioHandler) {
        if (null != textInputView) {
            textInputView.setAudioHandler(audioHandler);
        }
    }

    /**
     * The same sender handles both text messages and stickers tapped in the emoji view.
     */
    public void setMessageSender(MessageSender sendMessage) {
        if (null != textInputView) {
            textInputView.setMessageSender(sendMessage);
        }
        if (null != emojiInputView) {
            emojiInputView.setMessageSender(sendMessage);
        }
    }

    public void addStickerPackages(List<StickerPackage> stickerPackages) {
        if (null != emojiInputView) {
            emojiInputView.addStickerPackages(stickerPackages);
        }
    }

    public void notifyRecordTime(int time) {
        if (null != voiceInputView) {
            voiceInputView.notifyRecordTime(time);
        }

        if (null != textInputView) {
            textInputView.notifyRecordTime(time);
        }
    }

    public void setInputOptListener(OnInputModeClickListener listener) {
        inputOptModeListener = listener;
    }

    public void setInputChangeListener(IEditTextListener listener) {
        if (null != textInputView) {
            textInputView.setInputChangeListener(listener);
        }
    }

    /**
     * TEXT asks the text view to show or hide the soft keyboard. EMOJI shows or hides the
     * container and emoji view together, and any other mode has no effect.
     */
    public void setInputPanelDisplay(InputMode optMode, boolean isShow, boolean isChangeView) {
        if (optMode == InputMode.TEXT && null != textInputView) {
            textInputView.forceSetSoftInputKeyBoard(isShow, true, isChangeView);
        }

        if (optMode == InputMode.EMOJI && null != emojiInputView) {
            flSoftKeyboard.setVisibility(isShow ? VISIBLE : GONE);
            emojiInputView.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    /**
     * The host should call this and onDestroy so that the text input view receives its lifecycle
     * events.
     */
    public void onPause() {
        if (null != textInputView) {
            textInputView.onPause();
        }
    }

    public void onDestroy() {
        if (null != textInputView) {
            textInputView.onDestroy();
        }
    }


    public void setReEditMessageContent(String content) {
        if (null != textInputView) {
            textInputView.setReEditMessageContent(content);
        }
    }

    /**
     * Shows the quote bar, mentions the quoted sender, and then hands the message to the text
     * view. uiMessage must be non-null whenever the text view exists.
     */
    public void notifyReferenceMessage(UiMessage uiMessage) {
        if (null != referenceInputView) {
            referenceInputView.setVisibility(VISIBLE);
            referenceInputView.notifyReferenceMessage(uiMessage);
        }

        // 自己发送的消息不能 at 自己
        if (null != textInputView) {
            // Only received messages add a mention, so quoting your own message never mentions
            // yourself.
            if (uiMessage.getMessage().getMessageDirection().equals(Message.MessageDirection.RECEIVE)) {
                textInputView.notifyMentionUserInfo(uiMessage.getUserInfo());
            }
        }

        if (null != textInputView) {
            textInputView.notifyReferenceMessage(uiMessage);
        }
    }

    /**
     * Passing null clears the reference held by the text view, so a later send no longer quotes
     * it.
     */
    private void closeReferenceView() {
        if (null != referenceInputView) {
            referenceInputView.setVisibility(GONE);
        }

        if (null != textInputView) {
            textInputView.notifyReferenceMessage(null);
        }
    }

    public void notifyMentionUserInfo(UserInfo userInfo) {
        if (null != textInputView) {
            textInputView.notifyMentionUserInfo(userInfo);
        }
    }
}
