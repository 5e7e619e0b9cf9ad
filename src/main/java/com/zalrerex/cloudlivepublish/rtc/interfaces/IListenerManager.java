/*
 * Setters through which one object receives the listeners for RTC connection status, per-user
 * media changes, RTC errors, live platform events, whiteboard recovery, live duration and
 * whiteboard power, plus the whiteboard presenter it should use.
 */
package com.zalrerex.cloudlivepublish.rtc.interfaces;

import com.zalrerex.cloudlivepublish.interfaces.ILive;
import com.zalrerex.cloudlivepublish.interfaces.IWhiteBoard;
import com.zalrerex.cloudlivepublish.interfaces.OnLiveDurationListener;
import com.zalrerex.cloudlivepublish.interfaces.OnWhiteboardRecoverListener;
import com.zalrerex.cloudlivepublish.whiteboard.OnWhiteboardPowerListenter;

public interface IListenerManager {
    void setRtcStatusListener(OnRtcStatusListener listener);
    void setRtcMediaStatusListener(OnRtcMediaStatusListener listener);
    void setRtcErrorListener(OnRtcErrorListener listener);
    void setLiveListener(ILive.LiveListener listener);// 云平台相关的回调
    void setWhiteboardRecoverListener(OnWhiteboardRecoverListener whiteboardRecoverListener);
    void setLiveDurationListener(OnLiveDurationListener liveDurationListener);
    void setWhiteboardPowerListener(OnWhiteboardPowerListenter listener);
    /**
     * Unlike the other setters, this one takes a presenter rather than a listener.
     */
    void setWhiteBoardPresenter(IWhiteBoard.WhiteBoardPresenter whiteBoardPresenter);
}
