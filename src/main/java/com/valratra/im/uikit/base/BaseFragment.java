package com.valratra.im.uikit.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * 基础的Fragment 添加基础的能力
 *
 */
public abstract class BaseFragment extends Fragment {
    /**
     * 判断Fragment是否存活
     *
     * @return true ： 存活  false :没有
     */
    protected boolean isFragmentAlive() {
        // Alive means added, not being removed, not detached, and still holding a Context. Any one
        // failing gives false.
        boolean isAlive = isAdded() && !isRemoving() && !isDetached() && getContext() != null;
        return isAlive;
    }

    /**
     * 结束宿主Activity
     */
    protected void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * activity 返回键点击事件
     *
     * @return true ：代表已处理     false 代表没有别处理，交给Activity或者子类自身处理
     */
    public boolean onBackPressed(){
        // Defaults to not handled. Subclasses return true to claim the back press.
        return false;
    }
}
