/*
 * Holds a token with a display name and picture, all read-only Strings.
 */
package com.ellatia.common.entity.response;

public class ImTokenInfo {
    private String token;
    private String name;
    private String pic;

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
