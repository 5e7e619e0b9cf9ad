/*
 * Builds its whole layout in code: a single image view that fits the picture inside the screen and
 * finishes the activity on any click. The message arrives as an intent extra; only media content
 * is loaded, so a missing extra or a non-media message leaves an empty screen that still closes on
 * tap.
 */
package com.valratra.im.uikit.internal.preview;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valratra.im.uikit.utils.RouteUtil;

import io.rong.message.MediaMessageContent;

/**
 * Gif 预览: the gif (or picture) of the message, full screen; a tap closes it.
 */
public class GifPreviewActivity extends BaseRecallActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentMessage = getIntent().getParcelableExtra(RouteUtil.KEY_MESSAGE);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);
        if (mCurrentMessage != null && mCurrentMessage.getContent() instanceof MediaMessageContent) {
            MediaMessageContent gif = (MediaMessageContent) mCurrentMessage.getContent();
            // The local path wins when set, so a picture already on disk is shown from the file
            // rather than fetched from the media url.
            Glide.with(this).load(gif.getLocalPath() != null ? gif.getLocalPath() : gif.getMediaUrl()).into(imageView);
        }
    }
}
