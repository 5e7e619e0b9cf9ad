/*
 * Renders high-quality voice message rows in the chat list and plays them through the shared
 * AudioPlayManager singleton. Binding sets the waveform, the play and pause icons, the duration
 * label and colours, then restores progress if this message is the one the player currently holds.
 * Each tap on play creates listeners tied to this holder, so icons, waveform and label follow the
 * player's status and position. For received messages, a download button is driven from state kept
 * on the UiMessage, so a recycled row can restore it on its next bind.
 */
package com.valratra.im.uikit.chat.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.base.BaseViewHolder;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.interfaces.IViewProviderListener;
import com.valratra.im.uikit.internal.core.context.ContextHolder;
import com.valratra.im.uikit.internal.core.dispatcher.MessageEventDispatcher;
import com.valratra.im.uikit.internal.core.manager.AudioPlay;
import com.valratra.im.uikit.internal.core.manager.AudioPlayManager;
import com.valratra.im.uikit.internal.core.manager.hqvoicemessage.AutoDownloadEntry;
import com.valratra.im.uikit.internal.core.manager.hqvoicemessage.HQVoiceMsgDownloadManager;
import com.valratra.im.uikit.internal.preview.combineV1.CombineMessageUtils;
import com.valratra.im.uikit.internal.utils.AudioUtil;
import com.valratra.im.uikit.internal.utils.RongDateUtil;
import com.valratra.im.uikit.internal.utils.StringUtil;
import com.valratra.im.uikit.internal.utils.ToastUtils;
import com.valratra.im.uikit.internal.widget.LoadProgressButton;
import com.valratra.im.uikit.internal.widget.waveform.WaveformSeekBar;

import io.rong.common.FileUtils;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HQVoiceMessage;
import io.rong.message.MediaMessageContent;

import java.util.List;

public class HQVoiceMessageItemProvider extends BaseMessageItemProvider<HQVoiceMessage> {
    private static final String TAG = "HQVoiceMessageItemProvider";

    @Override
    protected BaseViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_hq_voice_message, parent, false);
        return new BaseViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(BaseViewHolder holder, BaseViewHolder parentViewHolder, final HQVoiceMessage messageContent, final UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Own messages use the send-side icons and colours only when they are drawn on the right.
        // With left alignment configured, they look like received ones.
        final boolean isSender = message.getMessage().getMessageDirection().equals(Message.MessageDirection.SEND);
        final WaveformSeekBar view = holder.getView(R.id.waveformSeekBar);
        if (isSender && !mChatConfig.isAlignOwnMessagesLeft()) {
            holder.setImageResource(R.id.iv_voice_play, R.drawable.rc_icon_play_send);
            holder.setImageResource(R.id.iv_voice_pause, R.drawable.rc_icon_pause_send);
            view.setWaveProgressColor(ContextCompat.getColor(holder.getContext(), R.color.color_theme_5));
            view.setWaveBackgroundColor(ContextCompat.getColor(holder.getContext(), R.color.color_theme_2));
        } else {
            holder.setImageResource(R.id.iv_voice_play, R.drawable.rc_icon_play);
            holder.setImageResource(R.id.iv_voice_pause, R.drawable.rc_icon_pause);
            view.setWaveProgressColor(ContextCompat.getColor(holder.getContext(), R.color.color_theme_1));
            view.setWaveBackgroundColor(ContextCompat.getColor(holder.getContext(), R.color.color_theme_3));
        }
        // State 0, state 5 and every sent message show the play icon. Other states hide both
        // icons. For received messages, handleDownloadVoiceMessage may show them again further
        // down.
        if (message.getState() == 0 || message.getState() == 5 || isSender) {
            setPlayView(holder, true);
        } else {
            holder.setVisible(R.id.iv_voice_pause, false);
            holder.setVisible(R.id.iv_voice_play, false);
        }
        // Holders are recycled, so the bar is reset before any sample or playback progress is
        // applied.
        view.setProgress(0);
        if (messageContent.getExtra() != null) {
            // The extra holds comma-separated power values. Each is scaled by 100 to match
            // setMaxValue(100), so "0.25,0.5" becomes [25, 50]. If a value fails to parse, the
            // loop stops and the remaining slots stay 0, but the partial sample is still applied.
            String s = AudioUtil.parseVoicePowersFromExtra(messageContent.getExtra());
            String[] str = s.split(",");
            int[] sample = new int[str.length];
            try {
                for (int i = 0; i < str.length; i++) {
                    sample[i] = (int) (100 * Double.parseDouble(str[i]));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();

            }

            view.setSample(sample);
            view.setMaxValue(100);
        }

        holder.getView(R.id.iv_voice_play).getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
            @Override
            public void onWindowAttached() {
            }

            @Override
            public void onWindowDetached() {
                // Leaving the window pauses whatever the global player is playing, not only this
                // row's message.
                AudioPlayManager.getInstance().pause();
            }
        });


        // 播放音频
        holder.setOnClickListener(R.id.iv_voice_play, v -> {
            // The callback's duration is the playback position in milliseconds. The label shows
            // whole seconds, and the bar shows a percentage of the total length. For example, 3000
            // ms into a 10 s message gives 3000 / 10000 × 100 = 30.
            AudioPlay.OnProgressUpdateListener progressUpdateListener = (status, duration) -> {
                holder.setText(R.id.rc_duration, RongDateUtil.getSightDuration(duration / 1000));
                view.setProgress(duration / (messageContent.getDuration() * 1000f) * 100);
                message.setProgress((int) (messageContent.getDuration() * 1000 * 100f));
            };

            AudioPlay.OnUpdateListener updateListener = status -> {
                // The play icon shows for every status except PLAYING and PLAY, so pausing,
                // stopping or finishing all bring it back.
                setPlayView(holder, status != AudioPlay.Status.PLAYING && status != AudioPlay.Status.PLAY);
                // On completion or stop, the label returns to the full length and the bar to zero,
                // matching an unplayed row.
                if (status == AudioPlay.Status.COMPLETE || status == AudioPlay.Status.STOPPED) {
                    holder.setText(R.id.rc_duration, RongDateUtil.getSightDuration(messageContent.getDuration()));
                    view.setProgress(0);
                }
            };

            // If the player already holds this message, playback resumes with new listeners bound
            // to this holder rather than restarting. Otherwise it starts from the local file path.
            if (AudioPlayManager.getInstance().isMessagePlaying(message.getMessage())) {
                setPlayView(holder, false);
                AudioPlayManager.getInstance().resume(updateListener, progressUpdateListener);
            } else {
                AudioPlayManager.getInstance().startPlay(message.getMessage(), messageContent.getLocalPath(), updateListener, progressUpdateListener);
            }
        });

        holder.setOnClickListener(R.id.iv_voice_pause, v -> {
            AudioPlayManager.getInstance().pause();
            setPlayView(holder, true);
        });

        // Rebinding a row while its message is in the player restores the bar and label from the
        // player's current position.
        if (AudioPlayManager.getInstance().isMessagePlaying(message.getMessage())) {
            int duration = AudioPlayManager.getInstance().getCurrentDuration();
            view.setProgress(duration / (messageContent.getDuration() * 1000f) * 100);
            holder.setText(R.id.rc_duration, RongDateUtil.getSightDuration(duration / 1000));
        } else {
            holder.setText(R.id.rc_duration, RongDateUtil.getSightDuration(messageContent.getDuration()));
        }
        int color;
        if (isSender) {
            color = mChatConfig.getRightMessageContentColor();
            // A configured colour of zero counts as unset and falls back to the theme
            // colour.
            if (color == 0) {
                color = ContextCompat.getColor(holder.getContext(), R.color.color_text_9);
            }
        } else {
            color = mChatConfig.getLeftMessageContentColor();

            if (color == 0) {
                color = ContextCompat.getColor(holder.getContext(), R.color.color_theme_1);
            }
        }
        holder.setTextColor(R.id.rc_duration, color);
        setBubbleBackground(holder, message);
        // Only received messages get download handling. Sent rows keep the icon state chosen
        // above.
        if (!isSender) {
            handleDownloadVoiceMessage(holder, message, messageContent, holder.getView(R.id.btn_download_progress), isSender);
        }
    }

    /**
     * When isPlay is true, the play icon is shown and the pause icon hidden. When false, the
     * reverse.
     */
    private void setPlayView(BaseViewHolder holder, boolean isPlay) {
        holder.setVisible(R.id.iv_voice_pause, !isPlay);
        holder.setVisible(R.id.iv_voice_play, isPlay);
    }

    private void handleDownloadVoiceMessage(BaseViewHolder holder, final UiMessage m, final MediaMessageContent content, final LoadProgressButton btnDownload, boolean isSender) {
        // 非合并转发逻辑直接使用全局自动下载的逻辑
        if (!CombineMessageUtils.getInstance().isMediaNeedDownLoadFromCombineForward(m.getMessage())) {
            btnDownload.setVisibility(View.GONE);
            setPlayView(holder, true);

            return;
        }
        // A download is needed when there is no local path or the file it points to no longer
        // exists.
        boolean needDownload = content.getLocalPath() == null || !FileUtils.isFileExistsWithUri(ContextHolder.getContext(), content.getLocalPath());
        btnDownload.setVisibility(needDownload ? View.VISIBLE : View.GONE);
        if (!needDownload) {
            setPlayView(holder, true);
            return;
        }
        holder.setVisible(R.id.iv_voice_pause, false);
        holder.setVisible(R.id.iv_voice_play, false);
        // State 5 is what onSuccess sets. A stored STATE_PROGRESS restores the determinate bar,
        // unless translate status 4, set by cancelling, is present. Anything else shows the idle
        // button.
        if (m.getState() == 5) {
            setPlayView(holder, true);
            btnDownload.setVisibility(View.GONE);
        } else if (m.getState() == UiMessage.STATE_PROGRESS && m.getTranslateStatus() != 4) {
            btnDownload.setDeterminate();
            btnDownload.setCurrentProgress(m.getProgress());
        } else {
            btnDownload.setIdle();
        }
        // The automatic enqueue runs at most once per message. Setting translate status 2 stops
        // later binds from enqueuing again, and status 4 keeps a download the user cancelled from
        // restarting by itself.
        if (m.getState() == 0 && m.getTranslateStatus() != 2 && m.getTranslateStatus() != 4) {
            btnDownload.setIndeterminate();
            m.setTranslateStatus(2);
            HQVoiceMsgDownloadManager.getInstance().enqueue(null, new AutoDownloadEntry(m.getMessage(), AutoDownloadEntry.DownloadPriority.NORMAL));
        }

        btnDownload.setOnClickListener(new LoadProgressButton.OnClickListener() {
            @Override
            public void onIdleButtonClick(View view) {
                // A manual start clears translate status 4, so progress restore works again on
                // rebind.
                btnDownload.setIndeterminate();
                m.setTranslateStatus(0);
                MessageEventDispatcher.getInstance().downloadMediaMessage(m.getMessage(), new IRongCoreCallback.IDownloadMediaMessageCallback() {
                    @Override
                    public void onSuccess(Message message) {
                        // Marks the message so a later bind shows play and hides the button.
                        m.setState(5);
                        btnDownload.setFinish();
                        setPlayView(holder, true);
                        btnDownload.setVisibility(View.GONE);
                    }

                    @Override
                    public void onProgress(Message message, int progress) {
                        // Progress is stored on the UiMessage so that a rebound row can restore
                        // the bar from it in bindMessageContentViewHolder.
                        m.setState(UiMessage.STATE_PROGRESS);
                        m.setProgress(progress);
                        btnDownload.setDeterminate();
                        btnDownload.setCurrentProgress(progress);
                    }

                    @Override
                    public void onError(Message message, IRongCoreEnum.CoreErrorCode coreErrorCode) {
                        ToastUtils.show(StringUtil.getString(R.string.rc_download_error));
                        // Returns the button to idle so the user can tap to retry.
                        m.setState(1);
                        btnDownload.setIdle();
                    }

                    @Override
                    public void onCanceled(Message message) {
                        // Only the state is recorded here. The button keeps whatever it showed
                        // last.
                        m.setState(3);
                    }
                });
            }

            @Override
            public void onCancelButtonClick(View view) {
                // Pauses the transfer and records translate status 4. On later binds, that status
                // blocks both the automatic enqueue and the progress restore.
                MessageEventDispatcher.getInstance().pauseDownloadMediaMessage(m.getMessage(), null);
                m.setTranslateStatus(4);
                btnDownload.setIdle();
            }
        });

    }


    @Override
    protected boolean onItemClick(BaseViewHolder holder, HQVoiceMessage messageContent, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        if (listener != null) {
            // The click is reported with code -7. It counts as handled only when a listener is
            // present.
            listener.onViewClick(-7, holder.getItemView(), position, message);
            return true;
        }
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Voice content marked as destruct is not claimed by this provider.
        return messageContent instanceof HQVoiceMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, HQVoiceMessage hqVoiceMessage) {
        // The summary ignores the message's content and is always the same fixed voice-message
        // string.
        return new SpannableString(StringUtil.getString(R.string.rc_voice_msg));
    }

    @Override
    public Spannable getSummarySpannable(Context context, Conversation conversation) {
        // Conversation summaries use the same fixed string as the message overload.
        return new SpannableString(StringUtil.getString(R.string.rc_voice_msg));
    }
}
