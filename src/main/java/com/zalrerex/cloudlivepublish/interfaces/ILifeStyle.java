/*
 * Lifecycle hooks that presenters can extend, including a pause variant that says whether the app
 * went to the background.
 */
package com.zalrerex.cloudlivepublish.interfaces;

public interface ILifeStyle {

    void onPause();

    void onPause(boolean isBackground);

    void onResume();

    void onDestroy();
}
