/*
 * Declares document import from a local file path, with progress, success and a failure signal
 * that carries no error detail.
 */
package com.zalrerex.cloudlivepublish.interfaces;

public interface IImportDoc {


    /**
     * 导入文档
     */
    interface ImportPresenter {

        void importDoc(String localFilePath, ImportDocCallback callback);

        /**
         * Overload that also names the imported document; the other overload takes only the path.
         */
        void importDoc(String localFilePath, String docName, ImportDocCallback callback);

        void cancelImport();

    }

    interface ImportDocCallback {
        void onImportSuccess();

        void onImportFail();

        /**
         * Unlike the int progress used for file transfer, import progress is a float.
         */
        void onImportProgress(float progress);
    }
}
