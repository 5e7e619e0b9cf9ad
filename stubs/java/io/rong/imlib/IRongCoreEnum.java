/* Stand-in for the chat SDK (io.rong): its result codes and levels. */
package io.rong.imlib;

/**
 * Only a few of the chat SDK's codes and levels are listed here. The valueOf(int) methods map a
 * number that matches none of them to UNKNOWN, or to the default level for push notification
 * levels.
 */
public class IRongCoreEnum {

    /** Why a call failed. */
    public enum CoreErrorCode {
        UNKNOWN(-1, "unknown"),
        SUCCESS(0, "success"),
        RC_MSG_RESP_TIMEOUT(5004, "message response timeout"),
        RC_NET_CHANNEL_INVALID(30001, "connection not available"),
        RC_NET_UNAVAILABLE(30002, "network unavailable"),
        RC_CONN_USER_OR_PASSWD_ERROR(31004, "token incorrect"),
        RC_MSG_NOT_FOUND(33001, "message not found"),
        PARAMETER_ERROR(33003, "parameter error"),
        RC_MEDIA_EXCEPTION(34011, "media exception"),
        RC_FILE_UPLOAD_FAILED(34012, "file upload failed"),
        RC_VIDEO_COMPRESS_FAILED(34015, "video compression failed"),
        RC_GIF_MSG_SIZE_LIMIT_EXCEED(34019, "gif too large"),
        RC_REQUEST_FAILED(34020, "server request failed");

        public final int code;
        public final String msg;

        CoreErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return msg;
        }

        /** The code with this number, UNKNOWN for a number that is none of them. */
        public static CoreErrorCode valueOf(int code) {
            for (CoreErrorCode c : values()) {
                if (c.code == code) {
                    return c;
                }
            }
            return UNKNOWN;
        }
    }

    /** Why a connect failed. */
    public enum ConnectionErrorCode {
        UNKNOWN(-1),
        RC_CONN_TOKEN_INCORRECT(31004),
        RC_NET_UNAVAILABLE(30002),
        RC_CONNECTION_EXIST(34001);

        private final int code;

        ConnectionErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }

        public static ConnectionErrorCode valueOf(int code) {
            for (ConnectionErrorCode c : values()) {
                if (c.code == code) {
                    return c;
                }
            }
            return UNKNOWN;
        }
    }

    /** The local message store's state on connect. */
    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS,
        DATABASE_OPEN_ERROR
    }

    /** Which messages of a conversation notify the user. */
    public enum PushNotificationLevel {
        PUSH_NOTIFICATION_LEVEL_ALL_MESSAGE(-1),
        PUSH_NOTIFICATION_LEVEL_DEFAULT(0),
        PUSH_NOTIFICATION_LEVEL_MENTION(1),
        PUSH_NOTIFICATION_LEVEL_MENTION_USERS(2),
        PUSH_NOTIFICATION_LEVEL_MENTION_ALL(4),
        PUSH_NOTIFICATION_LEVEL_BLOCKED(5);

        private final int value;

        PushNotificationLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static PushNotificationLevel valueOf(int value) {
            for (PushNotificationLevel level : values()) {
                if (level.value == value) {
                    return level;
                }
            }
            return PUSH_NOTIFICATION_LEVEL_DEFAULT;
        }
    }
}
