package com.zalrerex.cloudlivepublish.presenter;

import android.graphics.Bitmap;

import com.zalrerex.cloudlivepublish.configs.VODConfig;
import com.zalrerex.cloudlivepublish.interfaces.IFileTransfer;
import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.model.FileTransfer;
import com.zalrerex.cloudlivepublish.model.bean.CourseBean;
import com.zalrerex.cloudlivepublish.model.bean.DocDetailBean;
import com.zalrerex.common.utils.BitmapUtils;
import com.zalrerex.common.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileTransferPresenterImpl implements IFileTransfer.Presenter {
    final FileTransfer fileTransfer = new FileTransfer();
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    public void loadDocRes(DocDetailBean detailBean, final IFileTransfer.LoadDocDataCallback callback) {
        fileTransfer.downloadFiles(detailBean.pictures, new FileTransferPresenterImpl$1(this, callback, detailBean));
    }

    /**
     * 上传图片，先压缩再批量上传
     * @param urlList 图片list
     * @param callback 回调
     */
    @Override
    public void uploadImages(List<String> urlList, final IFileTransfer.UpdateImageCallback callback) {
        // The course is read once here, before the background work starts, and its courseId is
        // used for the whole upload.
        final CourseBean course = DataRepository.getLiveCourse();//获取课程

        //上传
        disposables.add(Observable.create(new FileTransferPresenterImpl$3(this, urlList)).subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())//更新UI回到主线程
            .doOnNext(new FileTransferPresenterImpl$2(this, course, callback)).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) {
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onUploadImageFail("上传失败，请重新上传");
                    }
                }
            }));
    }

    /**
     * Falls back per image: a directory failure returns the input list itself, and a failed save
     * keeps that image's original path, so the result always has one entry per input, in input
     * order.
     */
    static List<String> compressImages(List<String> urls) {
        List<String> filePathList = new ArrayList<>();

        // Compressed copies go under the user cache's tmp folder, keeping each source file's name,
        // so two inputs with the same name overwrite each other's copy.
        String path = VODConfig.getUserCachePath() + File.separatorChar + "tmp" + File.separatorChar;
        File dir;
        try {
            dir = FileUtils.createDir(path);
        } catch (IOException e) {
            e.printStackTrace();
            return urls;//压缩失败，返回原路径
        }

        if (dir == null) {
            return urls;//压缩失败，返回原路径
        }
        for (String filePath: urls) {
            // Decodes downsampled toward 800x600, then scales again so no side exceeds those
            // bounds; the saved file is what gets uploaded.
            Bitmap bitmap = BitmapUtils.decodeBitmapFromFile(filePath, 800, 600,true);//将图片压缩到 800*600
            Bitmap closeBitmap = BitmapUtils.scaleBimtap(bitmap, 800, 600);//再次将超过宽高的部分压缩掉
            File dst = BitmapUtils.saveToFile(closeBitmap, dir, new File(filePath).getName());
            String resultPath = filePath;
            if (dst != null) {
                resultPath = dst.getAbsolutePath();
            }
            filePathList.add(resultPath);
        }

        return filePathList;
    }

    /**
     * Cancels whatever transfer the shared FileTransfer has running; later callbacks depend on how
     * FileTransfer handles cancellation.
     */
    public void destroy() {
        disposables.clear();
        fileTransfer.cancel();
    }
}
