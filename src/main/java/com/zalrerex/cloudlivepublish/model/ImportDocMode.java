/*
 * Imports one local document by handing it to the shared UploadLocalDocManager and turning its
 * status updates into ImportDocCallback calls. importDoc builds a LocalDocInfoBean for the file
 * and swaps in a new UploadObserver keyed by the file's path. It then starts the upload with the
 * current user's auth token. The observer reads the model's latest callback when each event
 * arrives, and unregisters itself on a success or failure status. cancelImport stops the most
 * recent import, if there is one.
 */
package com.zalrerex.cloudlivepublish.model;

import com.zalrerex.cloudlivepublish.interfaces.IImportDoc;
import com.zalrerex.cloudlivepublish.interfaces.IUploadDoc;
import com.zalrerex.cloudlivepublish.model.bean.LocalDocInfoBean;
import com.zalrerex.cloudlivepublish.presenter.UploadLocalDocManager;

import java.io.File;

public class ImportDocMode extends BaseModel {
    
    /**
     * Replaced by each importDoc call; the observer reads it at event time, so events reach the
     * latest caller.
     */
    private IImportDoc.ImportDocCallback importCallback;
    /**
     * Null before the first import, so cancelImport does nothing until then.
     */
    private LocalDocInfoBean docInfo;
    private UploadObserver uploadObserver;

    /**
     * 取消导入
     */
    public void cancelImport(){
        if(docInfo != null){
            UploadLocalDocManager.getInstance().stopUploadOrCover(docInfo);
        }
    }

    /**
     * 导入本地文档，类型为 "0"
     */
    public void importDoc(String path, IImportDoc.ImportDocCallback callback) {
        // The two-argument form passes "0" as the type.
        importDoc(path, "0", callback);
    }

    /**
     * 导入本地文档
     */
    public void importDoc(String path, String type, IImportDoc.ImportDocCallback callback){
        this.importCallback = callback;

        final LocalDocInfoBean infoBean = new LocalDocInfoBean();
        // The bean is built from the path alone; File.length() gives 0 for a missing file.
        File file = new File(path);
        infoBean.setIndex(0);
        infoBean.setName(file.getName());
        infoBean.setPath(file.getPath());
        infoBean.setSize(file.length());
        infoBean.setStatus(1);
        infoBean.setProgress(0);

        // Kept so cancelImport can stop this document later.
        this.docInfo = infoBean;

        // Each import replaces this model's earlier observer, so observers don't accumulate.
        UploadLocalDocManager.getInstance().removeObserver(uploadObserver);
        uploadObserver = new UploadObserver(path);
        UploadLocalDocManager.getInstance().addObserver(uploadObserver);
        // The current user from DataRepository must be non-null, because its authtoken is read
        // directly.
        UploadLocalDocManager.getInstance().startUpload(type, DataRepository.getUser().authtoken, docInfo);
    }

    class UploadObserver implements IUploadDoc.IUploadObserver{
        private String path;
        /**
         * The outer instance is read through this field so the callback is looked up at each
         * event, not fixed when the observer was created.
         */
        private ImportDocMode owner = ImportDocMode.this;

        public UploadObserver(String path){
            this.path = path;
        }

        @Override
        public void onUploadInfoChange(LocalDocInfoBean docInfo) {
            // Changes for other files are ignored; matching is by the path of this model's
            // latest import.
            if(path.equals(docInfo.getPath())) {
                if(owner.importCallback != null){
                    switch (docInfo.getStatus()){
                        // Status 5 (upload) or 9 (conversion) means failure, 6 or 8 (converted)
                        // success, and the import's observer leaves; every other status reports
                        // progress.
                        case 5:
                        case 9:
                            UploadLocalDocManager.getInstance().removeObserver(this);
                            owner.importCallback.onImportFail();
                            break;
                        case 6:
                        case 8:
                            UploadLocalDocManager.getInstance().removeObserver(this);
                            owner.importCallback.onImportSuccess();
                            break;
                        default:
                            owner.importCallback.onImportProgress(docInfo.getProgress());
                            break;
                    }
                }
            }
        }
    }
}
