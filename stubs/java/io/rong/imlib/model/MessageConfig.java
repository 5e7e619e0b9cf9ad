/* Stand-in for the chat SDK (io.rong): per-message settings. */
package io.rong.imlib.model;

public class MessageConfig {
    /**
     * Always false here, as nothing sets it; the SDK sets it through MessageConfig.Builder.
     */
    private boolean disableNotification;

    public boolean isDisableNotification() {
        return disableNotification;
    }
}
