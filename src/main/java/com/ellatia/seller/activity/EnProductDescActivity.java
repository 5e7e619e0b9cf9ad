/*
 * The editor is filled from the "value" extra, and save returns its HTML with RESULT_OK. Translate
 * sends the whole HTML with the app's current language as target, and showTranslate replaces the
 * content with the answer. Insert opens the gallery for images, resolves each pick to a file path
 * and uploads them together. uploadImagesSuccess then inserts the returned URLs.
 */
package com.ellatia.seller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.hjq.language.MultiLanguages;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.common.feature.picker.GlideEngine;
import com.ellatia.common.utils.FilePathResolver;
import com.ellatia.seller.R;
import com.ellatia.seller.presenter.EnProductDescContract;
import com.ellatia.seller.presenter.EnProductDescPresenter;
import com.ellatia.seller.widgets.RichEditor;

import java.util.ArrayList;
import java.util.List;

/**
 * The product description: rich text with pictures, translated on request. The text comes in
 * and goes back as "value".
 */
public class EnProductDescActivity extends BaseActivity<EnProductDescPresenter> implements EnProductDescContract.View {
    private static final String KEY_VALUE = "value";

    private MaterialToolbar mToolBar;
    private RichEditor mRichEditor;
    private Button mBtnInsert;
    private Button mBtnSave;
    private TextView mTvTranslate;

    public static void start(Activity activity, String desc, int requestCode) {
        Intent intent = new Intent(activity, EnProductDescActivity.class);
        intent.putExtra(KEY_VALUE, desc);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected EnProductDescPresenter initPresenter() {
        return new EnProductDescPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_en_product_desc;
    }

    @Override
    protected void assignViews() {
        mToolBar = findViewById(R.id.tool_bar);
        mRichEditor = findViewById(R.id.rich_editor);
        mBtnInsert = findViewById(R.id.btn_insert);
        mBtnSave = findViewById(R.id.btn_save);
        mTvTranslate = findViewById(R.id.tv_one_click_translation);
    }

    @Override
    protected void getExtras(Bundle extras) {
        // Passed as given, so a missing extra sets null.
        mRichEditor.setHtml(extras.getString(KEY_VALUE));
    }

    @Override
    protected void registerListeners() {
        mToolBar.setNavigationOnClickListener(v -> finish());
        // The first argument is always empty; the target is the language code of the app's current
        // locale.
        mTvTranslate.setOnClickListener(v -> mPresenter.translate("",
                MultiLanguages.getAppLanguage(mActivity).getLanguage(), mRichEditor.getHtml()));
        mBtnInsert.setOnClickListener(v -> PictureSelector.create((Context) mActivity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        List<String> paths = new ArrayList<>();
                        for (LocalMedia media : result) {
                            // Each picked path is parsed as a URI and resolved to a file path
                            // before upload.
                            paths.add(FilePathResolver.getFilePathFromUri(mActivity, Uri.parse(media.getPath())));
                        }
                        // All paths go in one call, in the order the picker returned them.
                        mPresenter.uploadImages(paths);
                    }

                    // Cancelling the picker leaves the text unchanged.
                    @Override
                    public void onCancel() {
                    }
                }));
        mBtnSave.setOnClickListener(v -> {
            Intent intent = new Intent();
            // Returns whatever the editor holds, including inserted images and any translation.
            intent.putExtra(KEY_VALUE, mRichEditor.getHtml());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected void doAction() {
    }

    @Override
    public void showTranslate(String original, String translated) {
        // The original is ignored and the whole content is replaced, so edits made while the
        // translation was pending are overwritten.
        mRichEditor.setHtml(translated);
    }

    @Override
    public void uploadImagesSuccess(List<String> urls) {
        for (String url : urls) {
            // Images are inserted one by one, in the order of the returned URLs.
            mRichEditor.insertImage(url);
        }
    }
}
