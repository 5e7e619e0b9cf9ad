/*
 * Process-wide singleton holding two comma-separated id lists, one for accepted ids and one for
 * ignored ids, plus a current id and a response id. Ids are appended one at a time and read back
 * as a single joined string. clear() empties both lists and the response id but leaves the current
 * id as it is.
 */
package com.ellatia.seller.uitls;

public class BusinessManager {

    private StringBuilder mAccepted;
    private StringBuilder mIgnored;
    private String mCurrentId;
    private String mResponseId;
    /**
     * Created when the class loads, so getInstance always returns this same instance.
     */
    private static BusinessManager sInstance = new BusinessManager();

    private BusinessManager() {
        mAccepted = new StringBuilder();
        mIgnored = new StringBuilder();
        mCurrentId = "";
        mResponseId = "";
    }

    public static BusinessManager getInstance() {
        return sInstance;
    }

    public String getAcceptedIds() {
        return mAccepted.toString();
    }

    public String getIgnoredIds() {
        return mIgnored.toString();
    }

    public void addAcceptedId(String id) {
        // A comma goes only before the second and later ids, so adding "a" then "b" gives "a,b";
        // duplicates are not filtered and appear twice.
        if (mAccepted.length() != 0) {
            mAccepted.append(",");
        }
        mAccepted.append(id);
    }

    public void addIgnoredId(String id) {
        if (mIgnored.length() != 0) {
            mIgnored.append(",");
        }
        mIgnored.append(id);
    }

    public void setCurrentId(String id) {
        mCurrentId = id;
    }

    public String getCurrentId() {
        return mCurrentId;
    }

    public String getResponseId() {
        return mResponseId;
    }

    public void setResponseId(String responseId) {
        mResponseId = responseId;
    }

    /**
     * Empties the builders in place instead of replacing them; mCurrentId is not reset here.
     */
    public void clear() {
        mAccepted.delete(0, mAccepted.length());
        mIgnored.delete(0, mIgnored.length());
        mResponseId = "";
    }
}
