/*
 * Drives voice recording for one conversation and turns the finished recording into a voice
 * message. Commands from handleAudio and loss of audio focus become main-looper messages, so the
 * start, tick, stop, timeout and cancel cycle runs serially on the main thread. While recording, a
 * one-second timer publishes elapsed seconds to data listeners, and a timeout fires just after the
 * maximum length. Stopping sends the file if it is long enough. After stop(), isAlive is false, so
 * further events are neither queued nor handled.
 */
package com.valratra.im.uikit.internal.core.chat.handler;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.internal.consts.RecordMode;
import com.valratra.im.uikit.internal.core.chat.helper.AudioRecordHelper;
import com.valratra.im.uikit.internal.core.dispatcher.MessageEventDispatcher;
import com.valratra.im.uikit.internal.core.manager.AudioPlayManager;
import com.valratra.im.uikit.internal.interfaces.IAudioHandler;
import com.valratra.im.uikit.internal.utils.AudioUtil;
import com.valratra.im.uikit.internal.utils.StringUtil;
import com.valratra.im.uikit.internal.utils.ToastUtils;

import io.rong.common.RLog;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.SendMessageOption;
import io.rong.imlib.typingmessage.TypingMessageManager;
import io.rong.message.HQVoiceMessage;
import io.rong.message.VoiceMessage;

import java.io.File;

public class AudioRecordHandler extends DataHandler<Integer> implements IAudioHandler {

    private static final int EVENT_START = 1;
    private static final int EVENT_STOP = 2;
    private static final int EVENT_CANCEL = 3;
    private static final int EVENT_TIMEOUT = 6;
    private static final int EVENT_ABORT = 7;
    private static final int EVENT_TIMER = 8;
    /**
     * Maximum recording length in milliseconds; longer recordings are clamped to this value when
     * the message duration is computed.
     */
    public static final int RECORD_MAX_TIME = 60 * 1000;

    /**
     * A recording at least TIME_CLICK_SINGLE long but shorter than this many milliseconds is
     * rejected with a too-short toast.
     */
    private static final int TIME_TOO_SHORT = 1000;
    // 手指点击时间不到0.1，不发消息;
    private static final int TIME_CLICK_SINGLE = 100;

    private final ConversationIdentifier conversationIdentifier;
    /**
     * When true, an HQVoiceMessage with a volume-sample extra is sent, otherwise a plain
     * VoiceMessage; nothing in this class changes the value.
     */
    private boolean isHighVoice = true;//默认发送高音质
    private final AudioRecordHelper audioRecordHelper = new AudioRecordHelper();
    private final String TAG = "AudioRecordHandler";

    /**
     * Every event is handled by handleMessage on the main looper, which keeps recordDuration and
     * the recorder calls on one thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper(), this::handleMessage);
    /**
     * Elapsed whole seconds reported to listeners; reset on start and advanced by one on each
     * timer tick.
     */
    private int recordDuration = 0;

    public AudioRecordHandler(ConversationIdentifier conversationIdentifier){
        this.conversationIdentifier = conversationIdentifier;
        // Loss of audio focus is handled like a cancel, so the recording is discarded and nothing
        // is sent.
        audioRecordHelper.setAudioLossFocusListener(audioInterruptError -> {
            sendEvent(EVENT_ABORT, 0);
        });
    }

    /**
     * Once stopped, returning true consumes the message. Otherwise, returning false lets the
     * Handler's own handleMessage also run, and that method does nothing for a plain Handler.
     */
    private boolean handleMessage(Message msg) {
        if (!isAlive()) return true;
        switch (msg.what) {
            case EVENT_START:
                // Clearing any pending timeout and timer first keeps a restart from inheriting an
                // old countdown.
                mainHandler.removeMessages(EVENT_TIMEOUT);
                mainHandler.removeMessages(EVENT_TIMER);
                // The timeout fires 60.5 seconds after start; the duration that is sent is still
                // clamped to 60 seconds.
                sendEvent(EVENT_TIMEOUT, RECORD_MAX_TIME + 500);
                audioRecordHelper.startRecord();
                recordDuration = 0;
                notifyDataChange(recordDuration);
                // The first tick lands one second later and each tick reschedules itself, so
                // listeners see 0, 1, 2 and so on.
                sendEvent(EVENT_TIMER, 1000);
                break;
            case EVENT_STOP:
            // A timeout is handled like a manual stop, so a recording that reaches the limit is
            // still sent.
            case EVENT_TIMEOUT:
                mainHandler.removeMessages(EVENT_TIMEOUT);
                mainHandler.removeMessages(EVENT_TIMER);
                // stopRecord returns the recorded length, which sendAudioFile compares in
                // milliseconds against its thresholds.
                int duration = audioRecordHelper.stopRecord();
                sendAudioFile(duration);
                break;
            case EVENT_CANCEL:
            case EVENT_ABORT:
                mainHandler.removeMessages(EVENT_TIMEOUT);
                mainHandler.removeMessages(EVENT_TIMER);
                // The returned duration is ignored here, so a cancelled or aborted recording is
                // never sent.
                audioRecordHelper.stopRecord();
                break;
            case EVENT_TIMER:
                // Pre-increment makes the first tick report 1.
                notifyDataChange(++recordDuration);
                sendEvent(EVENT_TIMER, 1000);
                break;
        }
        return false;
    }

    @Override
    public void stop() {
        // Clearing the alive flag first makes sendEvent and handleMessage ignore anything that
        // arrives later; clearing the handler then drops queued ticks and timeouts.
        super.stop();
        audioRecordHelper.stopRecord();
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void handleAudio(RecordMode recordMode) {
        if (recordMode == RecordMode.START) {
            AudioPlayManager.getInstance().pause();
            sendEvent(EVENT_START,0);
            sendTypingStatus(conversationIdentifier);
        } else if (recordMode == RecordMode.STOP) {
            sendEvent(EVENT_STOP, 0);
        } else if (recordMode == RecordMode.CANCEL) {
            sendEvent(EVENT_CANCEL, 0);
        }
    }

    /**
     * Removing a pending copy of the same event first keeps at most one of each event code queued;
     * a delay of zero or less posts at once.
     */
    private void sendEvent(int event, long delay){
        if (!isAlive()) return;
        mainHandler.removeMessages(event);
        if (delay <= 0) {
            mainHandler.sendEmptyMessage(event);
        } else {
            mainHandler.sendEmptyMessageDelayed(event, delay);
        }
    }

    @Override
    public void init() {

    }

    private void sendTypingStatus(ConversationIdentifier conversationIdentifier) {
        //如果已设置不发送正在输入状态.
        boolean typingMessageEnable = TypingMessageManager.getInstance().isShowMessageTyping();
        if (typingMessageEnable) {
            // The voice typing status is sent only in private conversations.
            if (conversationIdentifier.getType().equals(Conversation.ConversationType.PRIVATE)) {
                RongCoreClient.getInstance().sendTypingStatus(conversationIdentifier.getType(), conversationIdentifier.getTargetId(), "RC:VcMsg");
            }
        }
    }

    private void sendAudioFile(int audioLength) {
        // Example: 80 ms shows the first toast, 600 ms shows the second, and 1500 ms goes on to
        // send.
        if (audioLength < TIME_CLICK_SINGLE) {
            ToastUtils.show(StringUtil.getString(R.string.rc_long_press_recording));
        } else if (audioLength < TIME_TOO_SHORT) {
            ToastUtils.show(StringUtil.getString(R.string.rc_record_time_short));
        } else {
            Uri path = audioRecordHelper.getAudioPath();
            RLog.d(TAG, "sendAudioFile path = " + path);

            if (null != path) {
                File file = new File(path.getPath());
                // A missing or empty file ends the send with only a log entry.
                if (!file.exists() || file.length() == 0) {
                    RLog.e(TAG,"sendAudioFile fail cause of file length 0 or audio permission denied");
                    return;
                }
                if (isHighVoice) {
                    // The duration is clamped and then cut to whole seconds: 65000 ms is sent as
                    // 60 and 1999 ms as 1.
                    HQVoiceMessage mMessage = HQVoiceMessage.obtain(path, Math.min(audioLength, RECORD_MAX_TIME) / 1000);
                    // The extra holds the sampled volume levels converted to a JSON string.
                    mMessage.setExtra(AudioUtil.convertVoicePowers2JsonStr(audioRecordHelper.obtainSimpleVolume()));
                    io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(conversationIdentifier, mMessage);
                    MessageEventDispatcher.getInstance().sendMediaMessage(message, null, null, new SendMessageOption(), null);
                } else {
                    VoiceMessage mMessage = VoiceMessage.obtain(path, Math.min(audioLength, RECORD_MAX_TIME) / 1000);
                    MessageEventDispatcher.getInstance().sendMessage(io.rong.imlib.model.Message.obtain(conversationIdentifier, mMessage), null, null, null, null);
                }
            }
        }
    }

}
