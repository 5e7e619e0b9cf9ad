/*
 * Declares no methods, so nothing is required of implementers.
 */
package com.zalrerex.cloudlivepublish.rtc.layout;

public interface ILiveLayoutController {
}
