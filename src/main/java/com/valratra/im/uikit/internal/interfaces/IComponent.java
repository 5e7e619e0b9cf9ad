package com.valratra.im.uikit.internal.interfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Implementers return their own view; per the parent parameter note, they should use parent only
 * to build layout parameters and not attach the view themselves.
 */
public interface IComponent {

  /**
   * 创建自定义的View实例
   *
   * @param context 上下文
   * @param inflater The LayoutInflater object that can be used to inflate any views in the
   *     fragment,
   * @param parent if container is not {@code null}, this is the parent view that the fragment's UI
   *     should be attached to. The fragment should not add the view itself, but this can be used to
   *     generate the LayoutParams of the view.
   * @param attrs 属性集
   * @return View 返回当前自义View实例
   */
  View onCreateView(Context context, LayoutInflater inflater, ViewGroup parent, AttributeSet attrs);
}
