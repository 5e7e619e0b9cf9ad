/*
 * Declares the member list contract. A presenter fetches the member list on demand through
 * GetMemberListCallback, and pushes member count and list updates to a registered
 * UpdateMemberListener. MemberListener is a separate interface for join and leave events and the
 * total count.
 */
package com.zalrerex.cloudlivepublish.interfaces;

import com.zalrerex.cloudlivepublish.model.bean.MemberInfoBean;

import java.util.List;

public interface IMember {

  interface MemberPresenter {

    void setUpdateMemberListener(UpdateMemberListener listener);

    void getMemberList(GetMemberListCallback callback);

    void destroy();
  }

  /**
   * Count and list updates come through separate methods, so either can be reported without the
   * other.
   */
  interface UpdateMemberListener {

    void onUpdateMemberNum(int totalMember);

    void onUpdateMemberList(List<MemberInfoBean> memberInfoBeans);
  }

  /**
   * Failure here carries only a message and no error code.
   */
  interface GetMemberListCallback {

    void success(List<MemberInfoBean> datas);

    void fail(String msg);
  }

  /**
   * Reports single-member join and leave events, unlike UpdateMemberListener, which receives whole
   * lists.
   */
  interface MemberListener {

    void onMemberJoin(MemberInfoBean info);

    void onMemberLeave(MemberInfoBean info);

    void onMemerTotal(int total);
  }


}
