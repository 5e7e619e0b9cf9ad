/*
 * Binds the chat-list module layout, holding a ChatListComponent, a header FrameLayout, a
 * ChatListHeaderComponent, a ChatListHeaderSelectComponent and a PageStatusComponent as final
 * fields under a LinearLayout root. Construction runs only through bind, which both inflate
 * overloads call with the inflated root. Bind searches the root for the five ids in order and
 * throws NullPointerException naming the first id that has no view. The components are created
 * during inflation, before bind checks them.
 */
package com.ellatia.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valratra.im.uikit.chat.component.PageStatusComponent;
import com.valratra.im.uikit.chatlist.component.ChatListComponent;
import com.valratra.im.uikit.chatlist.component.ChatListHeaderComponent;
import com.valratra.im.uikit.chatlist.component.ChatListHeaderSelectComponent;
import com.ellatia.im.R;

public final class RcChatListModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatListComponent rcChatListComponent;

  @NonNull
  public final FrameLayout rcFlHeader;

  @NonNull
  public final ChatListHeaderComponent rcHeaderComponent;

  @NonNull
  public final ChatListHeaderSelectComponent rcHeaderSelectComponent;

  @NonNull
  public final PageStatusComponent rcPageStatusComponent;

  private RcChatListModuleBinding(@NonNull LinearLayout rootView,
      @NonNull ChatListComponent rcChatListComponent, @NonNull FrameLayout rcFlHeader,
      @NonNull ChatListHeaderComponent rcHeaderComponent,
      @NonNull ChatListHeaderSelectComponent rcHeaderSelectComponent,
      @NonNull PageStatusComponent rcPageStatusComponent) {
    this.rootView = rootView;
    this.rcChatListComponent = rcChatListComponent;
    this.rcFlHeader = rcFlHeader;
    this.rcHeaderComponent = rcHeaderComponent;
    this.rcHeaderSelectComponent = rcHeaderSelectComponent;
    this.rcPageStatusComponent = rcPageStatusComponent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcChatListModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes of the root are not turned into layout
    // params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcChatListModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // AttachToRoot stays false so the returned view is the layout root that bind expects. The
    // attach is done separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rc_chat_list_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcChatListModuleBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break out of this labeled block leaves the failing
    // id for the message below.
    missingId: {
      id = R.id.rc_chat_list_component;
      ChatListComponent rcChatListComponent = ViewBindings.findChildViewById(rootView, id);
      if (rcChatListComponent == null) {
        break missingId;
      }

      id = R.id.rc_fl_header;
      FrameLayout rcFlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rcFlHeader == null) {
        break missingId;
      }

      id = R.id.rc_header_component;
      ChatListHeaderComponent rcHeaderComponent = ViewBindings.findChildViewById(rootView, id);
      if (rcHeaderComponent == null) {
        break missingId;
      }

      id = R.id.rc_header_select_component;
      ChatListHeaderSelectComponent rcHeaderSelectComponent = ViewBindings.findChildViewById(rootView, id);
      if (rcHeaderSelectComponent == null) {
        break missingId;
      }

      id = R.id.rc_page_status_component;
      PageStatusComponent rcPageStatusComponent = ViewBindings.findChildViewById(rootView, id);
      if (rcPageStatusComponent == null) {
        break missingId;
      }

      return new RcChatListModuleBinding((LinearLayout) rootView, rcChatListComponent, rcFlHeader,
          rcHeaderComponent, rcHeaderSelectComponent, rcPageStatusComponent);
    }
    // For example, if rc_header_select_component is absent, the first three lookups succeed, the
    // fourth breaks out, and the message names id/rc_header_select_component;
    // rc_page_status_component is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
