/*
 * Forwards the result of a document load started by DocRecoverHandler to that handler's recover
 * listener, read at callback time. Success passes the saved sync text with the loaded document,
 * and failure passes the error code and message. A null listener drops either result.
 */
package com.zalrerex.cloudlivepublish.whiteboard;

import com.zalrerex.cloudlivepublish.model.DocumentModel;
import com.zalrerex.cloudlivepublish.model.bean.DocDetailBean;

/**
 * 文档json加载callback
 */
final class DocLoadCallback implements DocumentModel.LoadDocumentCallback {
    private DocRecoverHandler owner;
    /**
     * The raw c text of the step, handed back unchanged as the sync argument.
     */
    private String recoverText;

    DocLoadCallback(DocRecoverHandler owner, String text) {
        this.owner = owner;
        recoverText = text;
    }

    @Override
    public final void onDataLoaded(DocDetailBean documentEntity) {
        if (owner.recoverListener != null) {
            owner.recoverListener.onRecover(recoverText, documentEntity);
        }
    }

    @Override
    public final void onDataLoadFail(int errorCode, String msg) {
        if (owner.recoverListener != null) {
            owner.recoverListener.failed(errorCode, msg);
        }
    }
}
