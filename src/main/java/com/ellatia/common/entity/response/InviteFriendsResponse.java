/*
 * Holds an invite code and its share text, the invite count, the inviter's name and icon, and a
 * list of invited people. Every field can only be read, so they stay null unless they are filled
 * reflectively.
 */
package com.ellatia.common.entity.response;

import java.util.List;

public class InviteFriendsResponse {
    private String inviteCode;
    private String inviteContent;
    /**
     * The count is a String, not a number, so code that does arithmetic with it must parse it and
     * handle null.
     */
    private String inviteCount;
    private String name;
    private String icon;
    private List<InviteInfo> inviteInfoList;

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInviteContent() {
        return inviteContent;
    }

    public String getInviteCount() {
        return inviteCount;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public List<InviteInfo> getInviteInfoList() {
        return inviteInfoList;
    }

    /**
     * One invited person, with icon, email, country code, phone and join time, all read-only.
     */
    public static class InviteInfo {
        private String icon;
        private String email;
        private String countryCode;
        /**
         * The field and its getter getMobil share this spelling, and renaming either changes the
         * property that readers use.
         */
        private String mobil;
        private String createTime;

        public String getIcon() {
            return icon;
        }

        public String getEmail() {
            return email;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getMobil() {
            return mobil;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
