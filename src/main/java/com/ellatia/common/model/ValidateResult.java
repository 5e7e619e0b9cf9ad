/*
 * ValidateResult maps a validation response from JSON through Gson. pl is a primitive, so it reads
 * 0 when the key is absent, while ds and redirect read null. The redirect uses the Redirect type
 * nested in RedirectResult.
 */
package com.ellatia.common.model;

import com.google.gson.annotations.SerializedName;

public class ValidateResult {

    @SerializedName("pl")
    private int pl;

    @SerializedName("ds")
    private String ds;

    @SerializedName("redirect")
    private RedirectResult.Redirect redirect;

    public RedirectResult.Redirect getRedirect() {
        return redirect;
    }

    public void setRedirect(RedirectResult.Redirect redirect) {
        this.redirect = redirect;
    }

    public String getDs() {
        return ds;
    }

    public void setDs(String ds) {
        this.ds = ds;
    }

    public int getPl() {
        return pl;
    }

    public void setPl(int pl) {
        this.pl = pl;
    }
}
