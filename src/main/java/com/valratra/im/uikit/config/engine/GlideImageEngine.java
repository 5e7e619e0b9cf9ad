/*
 * Loads images into ImageViews through Glide for the UI kit's general pictures, folder covers,
 * GIFs, album grid cells and three kinds of avatar. Each method builds and starts its own Glide
 * request, and the class keeps no state between calls. The three avatar loaders first choose a
 * default drawable from the conversation type or the message, use it as both placeholder and error
 * image, and then circle-crop the loaded bitmap.
 */
package com.valratra.im.uikit.config.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.valratra.im.uikit.R;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class GlideImageEngine implements IKitImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // When a load fails, the broken-thumbnail drawable is shown. No placeholder is set, so the
        // view keeps its current content until the load finishes.
        Glide.with(context)
                .load(url)
                .error(R.drawable.rc_received_thumb_image_broken)
                .into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, final ImageView imageView) {
        // Decodes as a bitmap cropped to 180x180, then sizeMultiplier 0.5 halves that target to
        // about 90x90 pixels. DiskCacheStrategy.ALL caches both the source data and the resized
        // result.
        Glide.with(context)
                .asBitmap()
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(url)
                .into(new BitmapImageViewTarget(imageView) {
                    // Overriding setResource swaps the plain bitmap for a rounded drawable built
                    // with the caller's context resources.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // RoundedBitmapDrawable takes the radius in pixels, so the corners are 8
                        // px on any screen density.
                        circularBitmapDrawable.setCornerRadius(8f);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // Forces GIF decoding so the view gets an animated drawable. No error drawable is set
        // here.
        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells are center-cropped to 200x200, and the resized result is disk-cached so rows
        // scrolled back into view can reuse it.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void loadChatListPortrait(Context context, String url, ImageView imageView, Conversation conversation) {
        // Only GROUP conversations get the group default. Every other type, for example PRIVATE,
        // keeps the single-person default.
        int defaultDrawable = R.drawable.rc_default_portrait;
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            defaultDrawable = R.drawable.rc_default_group_portrait;
        }
        // The same drawable serves as placeholder and error image, so a null or failing URL still
        // shows the default. CircleCrop is applied to the loaded bitmap.
        Glide.with(imageView)
                .load(url)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }

    @Override
    public void loadChatHeaderPortrait(Context context, String url, ImageView imageView, Conversation.ConversationType conversationType) {
        // TODO: 请提供头像默认图(单聊、群聊、系统等)
        int defaultDrawable = R.drawable.rc_icon_chat;
        // The conversationType argument is not read, so every conversation type gets the same chat
        // icon as its placeholder and error image.
        Glide.with(imageView)
                .load(url)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }

    @Override
    public void loadChatMessagePortrait(Context context, String url, ImageView imageView, Message message) {
        int defaultDrawable = R.drawable.rc_default_portrait;
        // The customer-service default is used only for received messages in CUSTOMER_SERVICE
        // conversations. Sent messages there, and all other types, keep the single-person default.
        if(message.getConversationType() == Conversation.ConversationType.CUSTOMER_SERVICE && Message.MessageDirection.RECEIVE==message.getMessageDirection()){
            defaultDrawable = R.drawable.rc_cs_default_portrait;
        }

        Glide.with(imageView)
                .load(url)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }
}
