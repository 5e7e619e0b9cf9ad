/*
 * onCreate reads the file message and its Message from the intent and builds the layout in code. A
 * click on the button runs openOrDownload, which opens a file already present, or downloads the
 * Message and opens it on success. The button is disabled while a download runs, and every outcome
 * re-enables it.
 */
package com.valratra.im.uikit.internal.preview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.internal.core.dispatcher.MessageEventDispatcher;
import com.valratra.im.uikit.internal.utils.FileUtil;
import com.valratra.im.uikit.internal.utils.StringUtil;
import com.valratra.im.uikit.internal.utils.ToastUtils;
import com.valratra.im.uikit.utils.RouteUtil;

import io.rong.common.FileUtils;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;

/**
 * 文件预览: the file's name and size, and a button that opens it in another app, downloading it
 * first when it is not on this device.
 */
public class FilePreviewActivity extends BaseRecallActivity {
    private FileMessage mFileMessage;
    private Button mOpenButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFileMessage = getIntent().getParcelableExtra(RouteUtil.KEY_FILE_MESSAGE);
        // Set after super.onCreate has added the recall listener. That order works because the
        // listener reads the field only when a recall arrives.
        mCurrentMessage = getIntent().getParcelableExtra(RouteUtil.KEY_MESSAGE);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView name = new TextView(this);
        // A missing extra gives empty texts and a button that does nothing.
        name.setText(mFileMessage == null ? "" : mFileMessage.getName());
        TextView size = new TextView(this);
        size.setText(mFileMessage == null ? "" : FileUtil.formatFileSize(mFileMessage.getSize()));
        mOpenButton = new Button(this);
        mOpenButton.setText(R.string.rc_file);
        mOpenButton.setOnClickListener(v -> openOrDownload());
        root.addView(name);
        root.addView(size);
        root.addView(mOpenButton);
        setContentView(root);
    }

    private void openOrDownload() {
        if (mFileMessage == null) {
            return;
        }
        // A local path that no longer points to an existing file falls through to a download.
        if (mFileMessage.getLocalPath() != null && FileUtils.isFileExistsWithUri(this, mFileMessage.getLocalPath())) {
            open();
            return;
        }
        // The download needs the full Message, so without it nothing happens.
        if (mCurrentMessage == null) {
            return;
        }
        // Disabled so a second tap cannot start another download.
        mOpenButton.setEnabled(false);
        MessageEventDispatcher.getInstance().downloadMediaMessage(mCurrentMessage,
                new IRongCoreCallback.IDownloadMediaMessageCallback() {
                    @Override
                    public void onSuccess(Message message) {
                        // The downloaded content replaces the old one so open() sees the new local
                        // path.
                        mFileMessage = (FileMessage) message.getContent();
                        mOpenButton.setEnabled(true);
                        open();
                    }

                    @Override
                    public void onProgress(Message message, int progress) {
                    }

                    @Override
                    public void onError(Message message, IRongCoreEnum.CoreErrorCode code) {
                        mOpenButton.setEnabled(true);
                        ToastUtils.show(StringUtil.getString(R.string.rc_download_error));
                    }

                    @Override
                    public void onCanceled(Message message) {
                        mOpenButton.setEnabled(true);
                    }
                });
    }

    private void open() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(mFileMessage.getLocalPath(), mFileMessage.getType());
        // Lets the receiving app read a content uri it could not otherwise open.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app for this type, the file name is shown as a toast.
            ToastUtils.show(mFileMessage.getName());
        }
    }
}
