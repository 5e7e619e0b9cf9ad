/*
 * Robolectric tests of the chat kit's ChatActivity and ChatListActivity, signed in through
 * ChatTestSupport, which starts the backend once and supplies helpers to send as the seller, find
 * views and wait. Every screen is opened through open, which records its controller in SCREENS so
 * that closeScreens can tear it down after each test. Tests act through views or through the
 * screen's ChatViewModel, then assert on its message list or on visible text. They cover the
 * conversation list, sending text, stickers and media, recall, long-press actions, history paging,
 * voice recording and combined messages.
 */
package com.valratra.im.uikit;

import static com.ellatia.im.ChatTestSupport.SELLER_ID;
import static com.ellatia.im.ChatTestSupport.click;
import static com.ellatia.im.ChatTestSupport.find;
import static com.ellatia.im.ChatTestSupport.longPressMessage;
import static com.ellatia.im.ChatTestSupport.sellerSends;
import static com.ellatia.im.ChatTestSupport.send;
import static com.ellatia.im.ChatTestSupport.signIn;
import static com.ellatia.im.ChatTestSupport.text;
import static com.ellatia.im.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.im.ChatTestSupport;
import com.google.gson.Gson;
import com.valratra.im.uikit.chat.ChatActivity;
import com.valratra.im.uikit.chat.ChatFragment;
import com.valratra.im.uikit.chat.ChatViewModel;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.chat.sticker.Sticker;
import com.valratra.im.uikit.chat.sticker.StickerMessage;
import com.valratra.im.uikit.chatlist.ChatListActivity;
import com.valratra.im.uikit.chatlist.ChatListFragment;
import com.valratra.im.uikit.chatlist.ChatListViewModel;
import com.valratra.im.uikit.chatlist.component.LabelComponent;
import com.valratra.im.uikit.chatlist.model.BaseChatModel;
import com.valratra.im.uikit.internal.core.chat.helper.AudioRecordHelper;
import com.valratra.im.uikit.internal.core.chatlist.model.LabelModel;
import com.valratra.im.uikit.internal.picture.entity.LocalMedia;
import com.valratra.im.uikit.internal.core.dispatcher.MessageEventDispatcher;
import com.valratra.im.uikit.internal.preview.GifPreviewActivity;
import com.valratra.im.uikit.internal.preview.combineV2.CombinePreviewActivity;
import com.valratra.im.uikit.internal.utils.AudioUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import io.rong.imlib.ChannelClient;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.CombineMsgInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.TagInfo;
import io.rong.message.CombineV2Message;
import io.rong.message.FileMessage;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.ReferenceMessage;
import io.rong.message.TextMessage;

/** The IM kit's jobs through its own ChatActivity and ChatListActivity (ChatListFragment), signed in as the buyer. */
@RunWith(RobolectricTestRunner.class)
public class ChatKitTest {
    /**
     * Bytes used as the content of the image file that the media helper hands to the sender.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};
    /**
     * Controllers of every screen opened in the current test. The list is static because open is
     * static, and closeScreens empties it after each test.
     */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    @BeforeClass
    public static void backend() {
        ChatTestSupport.startBackend();
    }

    /** Closes the screens a test opened, as leaving them does: an open chat would read the next test's messages. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : SCREENS) {
            // The full pause, stop and destroy sequence shuts each screen down, so no chat stays
            // open to read the next test's messages.
            screen.pause().stop().destroy();
        }
        SCREENS.clear();
    }

    private static FragmentActivity open(Class<? extends FragmentActivity> type, Intent intent) {
        // setup drives the activity through create, start, resume and visible. idle then drains
        // the queued work, so the fragment and its view model exist when the screen is returned.
        ActivityController<? extends FragmentActivity> screen = Robolectric.buildActivity(type, intent).setup();
        SCREENS.add(screen);
        ChatTestSupport.idle();
        return screen.get();
    }

    /**
     * A private conversation with the seller's id, opened as the signed-in user.
     */
    private static FragmentActivity chat() {
        return open(ChatActivity.class,
                ChatActivity.newIntent(RuntimeEnvironment.getApplication(), ConversationIdentifier.obtainPrivate(SELLER_ID)));
    }

    private static ChatViewModel viewModel(FragmentActivity chat) {
        // The ChatFragment sits in fl_fragment_container. Its view model holds the messages the
        // screen lists, so tests can drive and inspect it directly.
        return ((ChatFragment) chat.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container)).getViewModel();
    }

    /** A file the picker would hand over, as the kit's LocalMedia: what ChatFragment's picker result sends. */
    private static LocalMedia media(String name, byte[] data, String mimeType) throws IOException {
        // The file is written into the app's cache directory so that the path set on the
        // LocalMedia exists when the sender reads it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), data);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setMimeType(mimeType);
        return media;
    }

    private static View shown(FragmentActivity chat, int id) {
        // Searches the whole decor view tree, not only the fragment. waitFor loops treat a null
        // result as "not shown yet".
        return find(chat.getWindow().getDecorView(), v -> v.getId() == id);
    }

    private static boolean shows(FragmentActivity chat, Predicate<MessageContent> content) {
        // Tests the content of each UiMessage in the view model and returns true at the first
        // match, so a message counts once it is in the model list.
        for (UiMessage message : viewModel(chat).getMessages()) {
            if (content.test(message.getMessage().getContent())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void chatListShowsUnreadCountsTopAndDelete() {
        signIn(false);
        // The seller's messages of an earlier test may still be on their way: they are in once this one is.
        sellerSends("Catching up");
        String[] latest = new String[1];
        // getConversation answers through a callback. Each poll starts a new query, and the
        // one-element array keeps the last answer for the check that follows.
        waitFor(() -> {
            RongCoreClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, SELLER_ID,
                    new IRongCoreCallback.ResultCallback<Conversation>() {
                        @Override
                        public void onSuccess(Conversation conversation) {
                            MessageContent content = conversation == null ? null : conversation.getLatestMessage();
                            latest[0] = content instanceof TextMessage ? ((TextMessage) content).getContent() : null;
                        }

                        @Override
                        public void onError(IRongCoreEnum.CoreErrorCode e) {
                        }
                    });
            return "Catching up".equals(latest[0]);
        });
        // Unread state is cleared before the two new messages, so the list's unread badge for this
        // conversation must read exactly 2.
        ChannelClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, SELLER_ID, "", null);
        sellerSends("Price list attached");
        sellerSends("Any questions?");
        FragmentActivity list = open(ChatListActivity.class, null);
        // The badge is looked up in the parent of the text view that shows the last message, so
        // the count checked belongs to that conversation's row.
        waitFor(() -> text("Any questions?") != null && "2".contentEquals(((TextView) ((View) text("Any questions?")
                .getParent()).findViewById(R.id.rc_unread_count)).getText()));

        ChatListViewModel viewModel = ((ChatListFragment) list.getSupportFragmentManager()
                .findFragmentById(R.id.fl_fragment_container)).getViewModel();
        // The first entry of the list's live data is taken as the seller's conversation. Edit mode
        // is turned on before the entry is selected and topped, and the appearance of an
        // rc_chat_top view confirms the top.
        BaseChatModel model = viewModel.getChatListLiveData().getValue().get(0);
        viewModel.onUpdateChatListEditStatus(true);
        viewModel.onSelectChatClick(model);
        viewModel.onTopSelectedChatList(true);
        waitFor(() -> find(list.getWindow().getDecorView(), v -> v.getId() == R.id.rc_chat_top) != null);

        // Edit mode is turned on again and the first entry is read afresh from the live data
        // instead of reusing model. Deleting it removes the row that shows the last message.
        viewModel.onUpdateChatListEditStatus(true);
        viewModel.onSelectChatClick(viewModel.getChatListLiveData().getValue().get(0));
        viewModel.onDeleteSelectedChatList();
        waitFor(() -> text("Any questions?") == null);
    }

    @Test
    public void labelTapReachesItsListener() {
        FragmentActivity screen = open(ChatListActivity.class, null);
        // The component is added to the screen so its RecyclerView lays out a row to tap. The idle
        // call after the data and listener are set lets that layout happen.
        LabelComponent labels = new LabelComponent(screen);
        screen.addContentView(labels, new ViewGroup.LayoutParams(-1, -2));
        labels.setLabelListData(Collections.singletonList(new LabelModel(new TagInfo("t1", "Suppliers"))));
        LabelModel[] tapped = new LabelModel[1];
        // The explicit type argument makes the listener's third parameter a LabelModel, so its tag
        // name can be read.
        labels.<LabelModel>setLabelClickListener((v, position, label) -> tapped[0] = label);
        ChatTestSupport.idle();
        labels.getRecyclerView().getChildAt(0).performClick();
        assertEquals("Suppliers", tapped[0].getTagInfo().getTagName());
    }

    @Test
    public void chatSendsTextStickerPictureAndFile() throws IOException {
        signIn(false);
        FragmentActivity chat = chat();
        send(chat, "Do you ship to Spain?");

        ChatViewModel viewModel = viewModel(chat);
        // The sticker goes straight through the message sender, using a Sticker built by Gson from
        // a package id, a sticker id and a 64 by 64 size.
        viewModel.getMessageSender().onSendStickerMessage(new Gson().fromJson(
                "{\"packageId\":\"p1\",\"stickerId\":\"s1\",\"width\":64,\"height\":64}", Sticker.class));
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sample.png");
        // The file starts with the same leading bytes as PNG and then has 2048 zero bytes.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            out.write(new byte[2048]);
        }
        // The picture is picked in the album of the input bar's more panel.
        ChatTestSupport.albumPick(chat, () -> {
            // The more-panel button is the first ImageView with no id in the input bar's left
            // container. After it is clicked, the rc_photo entry opens the album where the picture
            // is picked.
            find(chat.findViewById(R.id.rc_message_input_component).findViewById(R.id.ll_left_container),
                    v -> v.getId() == View.NO_ID && v instanceof android.widget.ImageView).performClick();
            click(chat.getString(R.string.rc_photo));
        }, picture);
        // The same file is also sent as a file message, so the chat must end up holding a sticker,
        // an image with a media URL and a file message.
        viewModel.getMessageSender().onSendFileMessage(Uri.fromFile(picture));
        waitFor(() -> shows(chat, c -> c instanceof StickerMessage)
                && shows(chat, c -> c instanceof ImageMessage && ((ImageMessage) c).getMediaUrl() != null)
                && shows(chat, c -> c instanceof FileMessage));
        waitFor(() -> text("sample.png") != null);
    }

    @Test
    public void pictureAndRecallShowOnBothSides() throws IOException {
        signIn(false);
        FragmentActivity chat = chat();
        // The picture goes out through onSendMediaMessage with a LocalMedia, the route the picker
        // result takes.
        viewModel(chat).getMessageSender().onSendMediaMessage(Collections.singletonList(media("stock.png", PNG, "image/png")));
        send(chat, "Wrong price");
        longPressMessage("Wrong price");
        // The recall entry's label comes from the com.ellatia.im resources, not from this kit's R.
        click(chat.getString(com.ellatia.im.R.string.rc_withdrawal));
        String recalled = chat.getString(R.string.rc_message_recalled);
        // The sender sees a notice made of rc_you followed by rc_message_recalled, and the earlier
        // picture stays in the chat.
        waitFor(() -> text(chat.getString(R.string.rc_you) + recalled) != null && shown(chat, R.id.rc_image) != null);

        // signIn(true) switches to the seller. The seller's screen opens the buyer's conversation
        // and must show both the picture and a notice ending in "recalled a message".
        signIn(true);
        FragmentActivity seller = open(ChatActivity.class, ChatActivity.newIntent(RuntimeEnvironment.getApplication(),
                ConversationIdentifier.obtainPrivate(ChatTestSupport.BUYER_ID)));
        waitFor(() -> shown(seller, R.id.rc_image) != null && find(seller.getWindow().getDecorView(), v -> v instanceof TextView
                && ((TextView) v).getText().toString().matches("Bella.* recalled a message")) != null);
        // The thumbnail opens the picture large.
        ((View) shown(seller, R.id.rc_image).getParent()).performClick();
        assertEquals(GifPreviewActivity.class.getName(),
                shadowOf(seller.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gifOpensLargeAndVideoShowsItsLength() throws IOException {
        signIn(false);
        FragmentActivity chat = chat();
        // The bytes only make the file non-empty. The length shown comes from the duration: 75000
        // ms is 75 s, which displays as 1:15.
        LocalMedia video = media("clip.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}, "video/mp4");
        video.setDuration(75000);
        // The GIF and the video go out in one media call, in list order.
        viewModel(chat).getMessageSender().onSendMediaMessage(Arrays.asList(
                media("wave.gif", Base64.getDecoder().decode("R0lGODlhAQABAIAAAAUEBAAAACwAAAAAAQABAAACAkQBADs="), "image/gif"), video));
        waitFor(() -> text("1:15") != null && shown(chat, R.id.rc_image) != null);
        ((View) shown(chat, R.id.rc_image).getParent()).performClick();
        assertEquals(GifPreviewActivity.class.getName(),
                shadowOf(chat.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void combinedMessageOpensItsPreview() {
        signIn(false);
        chat();
        // The combined message holds one forwarded text with a title line and a summary line. It
        // is handed to MessageEventDispatcher as a message in the seller's conversation, with no
        // callback.
        CombineV2Message combined = CombineV2Message.obtain(Conversation.ConversationType.PRIVATE,
                Collections.singletonList("Bella"), Collections.singletonList("Bella: Samples by Friday?"),
                Collections.singletonList(new CombineMsgInfo(ChatTestSupport.BUYER_ID, SELLER_ID, System.currentTimeMillis(),
                        "RC:TxtMsg", TextMessage.obtain("Samples by Friday?"))));
        MessageEventDispatcher.getInstance().sendMessage(Message.obtain(SELLER_ID, Conversation.ConversationType.PRIVATE, combined), null);
        // The bubble shows the summary line. Clicking it must start CombinePreviewActivity, which
        // then lists the forwarded text.
        ChatTestSupport.bubble("Bella: Samples by Friday?").performClick();
        assertTrue(ChatTestSupport.startNext() instanceof CombinePreviewActivity);
        waitFor(() -> text("Samples by Friday?") != null);
    }

    /** German writes decimals with a comma; the comma-joined volume samples keep a point. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void voiceHeldOnTheInputIsSent() throws IOException {
        signIn(false);
        FragmentActivity chat = chat();
        // RECORD_AUDIO is granted before the press that starts recording.
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View voice = chat.findViewById(R.id.dl_voice);
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Two seconds of looper time pass while the button is held; the held time shows up as the
        // voice message's duration of 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The recorder is a device: the test writes the clip into the file it records to.
        AudioRecordHelper recorder = ReflectionHelpers.getField(
                ReflectionHelpers.getField(viewModel(chat), "mAudioRecordHandler"), "audioRecordHelper");
        // The helper is reached through the view model's private mAudioRecordHandler field. The
        // clip is written into the file at its audio path before the release, because nothing else
        // records.
        Files.write(new File(recorder.getAudioPath().getPath()).toPath(), "#!AMR\n".getBytes());
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Each volume sample in the extra must be one digit, a point and two digits, with at least
        // two samples joined by commas.
        waitFor(() -> shows(chat, c -> c instanceof HQVoiceMessage && ((HQVoiceMessage) c).getDuration() == 2));
        assertTrue(shows(chat, c -> c instanceof HQVoiceMessage && AudioUtil.parseVoicePowersFromExtra(
                ((HQVoiceMessage) c).getExtra()).matches("\\d\\.\\d\\d(,\\d\\.\\d\\d)+")));

        // Let go at once, the recorder's stop() fails; the recorder is released all the same.
        ReflectionHelpers.setField(recorder, "mMediaRecorder", new MediaRecorder() {
            @Override
            public void stop() {
                throw new IllegalStateException();
            }
        });
        // stopRecord is called on a recorder whose stop throws; the test expects mMediaRecorder to
        // be null afterwards.
        recorder.stopRecord();
        assertNull(ReflectionHelpers.getField(recorder, "mMediaRecorder"));
    }

    @Test
    public void longPressActionsCopyDeleteRecallQuote() {
        signIn(false);
        FragmentActivity chat = chat();
        send(chat, "Copy this");
        longPressMessage("Copy this");
        // Copy must put the message text on the system clipboard as the first item of the primary
        // clip.
        click(chat.getString(R.string.rc_copy));
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Copy this", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The input has the focus, as after typing; the reply opens the keyboard, so the bar offers
        // the emoji board, not the keyboard.
        chat.findViewById(R.id.et_input).requestFocus();
        longPressMessage("Copy this");
        click(chat.getString(R.string.rc_reply));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.iv_emoji).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.iv_keyboard).getVisibility());
        send(chat, "Quoting it");
        // The reply is sent as a ReferenceMessage quoting the copied message.
        assertTrue(shows(chat, c -> c instanceof ReferenceMessage));

        send(chat, "Take back");
        longPressMessage("Take back");
        click(chat.getString(com.ellatia.im.R.string.rc_withdrawal));
        // After the recall, the original text must disappear from the view.
        waitFor(() -> text("Take back") == null);

        longPressMessage("Quoting it");
        click(chat.getString(R.string.rc_delete));
        // After delete, the quoting message must disappear from the view.
        waitFor(() -> text("Quoting it") == null);
        // A tap on the row that moved up in its place.
        RecyclerView list = chat.findViewById(R.id.rc_message_list);
        // The tap has no assertion; it only has to run without an exception.
        list.getChildAt(list.getChildCount() - 1).performClick();
    }

    @Test
    public void historyPagesInOlderMessages() {
        signIn(false);
        // Twenty-five seller messages are sent. The test waits until the first load holds at least
        // 20, keeps that count, and expects onLoadPrevious to add more to it.
        for (int i = 1; i <= 25; i++) {
            sellerSends("History " + i);
        }
        FragmentActivity chat = chat();
        waitFor(() -> viewModel(chat).getMessages().size() >= 20);
        int firstPage = viewModel(chat).getMessages().size();
        viewModel(chat).onLoadPrevious();
        waitFor(() -> viewModel(chat).getMessages().size() > firstPage);
    }

    @Test
    public void receivedMessageShowsAtOnce() {
        signIn(false);
        FragmentActivity chat = chat();
        // The message is sent after the chat is already open, so it must reach the open screen
        // without reopening it.
        sellerSends("Just shipped");
        waitFor(() -> text("Just shipped") != null);
    }
}
