/* Stand-in for the chat SDK (io.rong): the callbacks of its calls. Each is called on the main looper. */
package io.rong.imlib;

import io.rong.imlib.model.Message;

import java.util.List;

public class IRongCoreCallback {

    /** A call with a result. */
    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        /** What the client calls with the result; hands it to onSuccess unless overridden. */
        public void onCallback(T t) {
            onSuccess(t);
        }

        public abstract void onError(IRongCoreEnum.CoreErrorCode e);
    }

    /** A call with three results. */
    public abstract static class ResultCallbackEx<T, K, V> {
        public abstract void onSuccess(T t, K k, V v);

        public abstract void onError(IRongCoreEnum.CoreErrorCode e);
    }

    /** A call without a result. */
    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(IRongCoreEnum.CoreErrorCode coreErrorCode);
    }

    /** Connecting: the user id on success. */
    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(IRongCoreEnum.ConnectionErrorCode e);

        public abstract void onDatabaseOpened(IRongCoreEnum.DatabaseOpenStatus code);
    }

    /** Sending: the message once stored, then once sent or failed. */
    public interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, IRongCoreEnum.CoreErrorCode coreErrorCode);
    }

    /** Sending a message with a file: also its upload progress and cancelling. */
    public interface ISendMediaMessageCallback extends ISendMessageCallback {
        void onProgress(Message message, int progress);

        void onCanceled(Message message);
    }

    /** Downloading a message's file. */
    public abstract static class IDownloadMediaMessageCallback {
        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);

        public abstract void onError(Message message, IRongCoreEnum.CoreErrorCode code);

        public abstract void onCanceled(Message message);
    }

    /** Downloading a file by its url. */
    public abstract static class IDownloadMediaFileCallback {
        public abstract void onSuccess();

        public abstract void onProgress(int progress);

        public abstract void onError(IRongCoreEnum.CoreErrorCode code);

        public abstract void onCanceled();

        /** The file was saved under another name than the one asked for. */
        public void onFileNameChanged(String newFileName) {}
    }

    /** A page of history, or an error (with null messages). */
    public interface IGetMessageCallback {
        void onComplete(List<Message> messageList, IRongCoreEnum.CoreErrorCode errorCode);
    }

    /** A page of history: the messages, the time to go on from, whether more remain, and an error or null. */
    public interface IGetMessageCallbackEx {
        void onComplete(List<Message> messageList, long syncTimestamp, boolean hasMoreMsg, IRongCoreEnum.CoreErrorCode errorCode);

        void onFail(IRongCoreEnum.CoreErrorCode errorCode);
    }
}
