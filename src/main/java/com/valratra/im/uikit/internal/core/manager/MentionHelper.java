/*
 * Tracks @-mentions in an EditText as blocks, each holding a user id, a name and a start/end
 * character range, all kept in one shared list. addMentionedMember inserts a mention and records
 * its block. onTextChanged and onDeleteClick must see every edit so that ranges stay in step,
 * broken blocks are dropped and a name is deleted whole. handleMentionInfo then moves the
 * collected ids into a message.
 */
package com.valratra.im.uikit.internal.core.manager;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valratra.im.uikit.interfaces.OnInputModeClickListener;
import com.valratra.im.uikit.internal.consts.InputMode;
import com.valratra.im.uikit.internal.utils.RTLUtils;

import io.rong.common.RLog;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class MentionHelper {
    private final static String TAG = "MentionHelper";
    private static final String CHAR_MENTION = "@";

    private final List<MentionBlock> mentionBlocks = new ArrayList<>();

    public MentionHelper() {

    }

    /**
     * 添加提及信息
     *
     * @param userInfo 用户信息
     */
    public void addMentionedMember(EditText editText, UserInfo userInfo) {
        if (userInfo == null || editText == null) {
            return;
        }
        // 如果连续提及，先删除上次提及产生的‘@’
        deleteLastMentionChar(editText);
        // 拼接提及字符串，末尾细节：使用空格
        String mentionStr = CHAR_MENTION + userInfo.getName() + " ";
        // In a right-to-left default locale the string is passed through RTLUtils.adapterAitInRTL,
        // and the length of the result sets the block's end.
        int layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            mentionStr = RTLUtils.adapterAitInRTL(mentionStr);
        }
        int inputLength = mentionStr.length();
        int cursorPosition = editText.getSelectionStart();
        // 删除被光标位置截断的提及块
        MentionBlock editBlock = getBrokenMentionedBlock(cursorPosition, mentionBlocks);
        if (editBlock != null) {
            mentionBlocks.remove(editBlock);
        }
        // 添加到集合
        MentionBlock newBlock = new MentionBlock();
        newBlock.userId = userInfo.getUserId();
        // 此时还未添加文本，先关闭
        newBlock.offset = false;
        newBlock.name = userInfo.getName();
        // Example: cursor 5 and "@Tom " (length 5) give start 5 and end 10.
        newBlock.start = cursorPosition /* 光标即‘@’插入的位置 */;
        newBlock.end = cursorPosition + inputLength;
        mentionBlocks.add(newBlock);

        // 当前被选择的成员昵称拼接到EditText
        Editable editable = editText.getEditableText();
        editable.insert(cursorPosition, mentionStr);

        // 更新光标位置
        editText.setSelection(newBlock.end);
        // 新增偏移
        newBlock.offset = true;
    }

    public void onDeleteClick(EditText editText, int position) {
        RLog.d(TAG, "onTextEdit " + position);
        // With no blocks there is nothing to match, and a position of 0 cannot be a block's end.
        if (mentionBlocks.isEmpty() || position <= 0) return;

        MentionBlock deleteBlock = getDeleteMentionedBlock(position, mentionBlocks);
        if (deleteBlock != null) {
            mentionBlocks.remove(deleteBlock);
            // 删除当前被@的的所有昵称，且保留‘@’
            int start = position - deleteBlock.name.length() - 1;
            editText.getEditableText().delete(start, position);
            editText.setSelection(start);
        }
    }

    public void onTextChanged(int position, int count, String input, OnInputModeClickListener listener) {
        RLog.d(TAG, "onTextEdit " + position + ", " + input);

        boolean isMention = false;
        // 判断是否输入了‘@’
        if (count == 1 && !TextUtils.isEmpty(input)) {
            if (position == 0) {
                isMention = input.substring(0, 1).equals(CHAR_MENTION);
            } else {
                // 筛一遍前一个字符是否是 英文字母 或者 数字，以排除邮箱
                String actualMention = input.substring(position - 1, position);
                isMention = input.substring(position, position + 1).equals(CHAR_MENTION)
                        && !actualMention.matches("^[a-zA-Z]*")
                        && !actualMention.matches("^\\d+$");
            }
        }
        // 提及监听
        if (listener != null) {
            // The listener is called on every change, with MENTION_REMOVE whenever the change is
            // not a new '@'.
            listener.onInputModeClick(isMention ? InputMode.MENTION : InputMode.MENTION_REMOVE);
        }

        MentionBlock editMentionBlock = getBrokenMentionedBlock(position, mentionBlocks);
        if (editMentionBlock != null) {
            mentionBlocks.remove(editMentionBlock);
        }

        // 处理提及块偏移状态
        offsetMentionedBlocks(position, count, mentionBlocks);
    }

    public void handleMentionInfo(MessageContent messageContent) {
        List<String> mentionedContentList = new ArrayList<>();
        // 处理提及信息
        for (MentionBlock block : mentionBlocks) {
            // Duplicate ids collapse, so mentioning one member twice yields one entry.
            if (!mentionedContentList.contains(block.userId)) {
                mentionedContentList.add(block.userId);
            }
        }
        // Blocks are cleared only when there is something to send; otherwise the message gets no
        // mentioned info.
        if (!mentionedContentList.isEmpty()) {
            mentionBlocks.clear();
            MentionedInfo mentionedInfo = new MentionedInfo(MentionedInfo.MentionedType.PART, mentionedContentList, null);
            messageContent.setMentionedInfo(mentionedInfo);
        }
    }

    private MentionBlock getBrokenMentionedBlock(int action, List<MentionBlock> mentColorSpanList) {
        Iterator<MentionBlock> iterator = mentColorSpanList.iterator();
        while (iterator.hasNext()) {
            MentionBlock next = iterator.next();
            // Bounds are exclusive: for a block at 5..10, positions 6 to 9 break it, while 5 and
            // 10 do not.
            if (next.offset && (action < next.end && action > next.start)) {
                return next;
            }
        }
        return null;
    }

    private void offsetMentionedBlocks(int position, int count, List<MentionBlock> mentColorSpanList) {
        for (MentionBlock next : mentColorSpanList) {
            // Example: for a block at 5..10, one character typed at 3 with count 1 moves it to
            // 6..11, while a block before the edit keeps its range.
            if (position <= next.start && next.offset) {
                next.start = next.start + count;
                next.end = next.end + count;
            }
            // Every block ends up with offset true, including a just-added block that was skipped
            // above.
            next.offset = true;
        }
    }

    private MentionBlock getDeleteMentionedBlock(int action, List<MentionBlock> mentColorSpanList) {
        Iterator<MentionBlock> iterator = mentColorSpanList.iterator();
        while (iterator.hasNext()) {
            MentionBlock next = iterator.next();
            // Only an edit exactly at a block's end, just past its trailing space, matches.
            if (action == next.end) {
                return next;
            }
        }
        return null;
    }

    private void deleteLastMentionChar(EditText editText) {
        int cursorPosition = editText.getSelectionStart();
        Editable editable = editText.getText();
        if (editable != null && editable.length() > 0 && cursorPosition > 0
                && CHAR_MENTION.equals(String.valueOf(editable.charAt(cursorPosition - 1)))) {
            editable.delete(cursorPosition - 1, cursorPosition);
        }
    }
}
