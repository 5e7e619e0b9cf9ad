package com.valratra.im.uikit.chat.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.base.BaseComponent;

public class PageStatusComponent extends BaseComponent {
  protected ImageView mStatusImage;
  protected TextView mStatusContent;

  public PageStatusComponent(Context context) {
    super(context);
  }

  public PageStatusComponent(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public View onCreateView(
      Context context, LayoutInflater inflater, ViewGroup container, AttributeSet attrs) {
    View view = inflater.inflate(R.layout.rc_page_status_component, null, false);
    mStatusImage = view.findViewById(R.id.rc_status_image);
    mStatusContent = view.findViewById(R.id.rc_status_content);
    return view;
  }

  /**
   * Visibility is the only state kept; isShow and isHide both return false while the view is
   * INVISIBLE.
   */
  public void show() {
    setVisibility(VISIBLE);
  }

  public void hide() {
    setVisibility(GONE);
  }

  public boolean isShow() {
    return getVisibility() == VISIBLE;
  }

  public boolean isHide() {
    return getVisibility() == GONE;
  }

  /**
   * Despite the name, this overload sets the image, while the String overload sets the text.
   */
  public void setStatusContent(int resId) {
    mStatusImage.setImageResource(resId);
  }

  public void setStatusContent(String statusContent) {
    mStatusContent.setText(statusContent);
  }

  public ImageView getStatusImage() {
    return mStatusImage;
  }

  public TextView getStatusContent() {
    return mStatusContent;
  }
}
