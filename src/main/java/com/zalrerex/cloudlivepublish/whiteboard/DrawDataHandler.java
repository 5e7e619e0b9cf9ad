/*
 * Filters whiteboard messages down to drawing data and pushes it to a DrawDataSink. handleMessage
 * parses the JSON, optionally drops messages whose x matches the current user's xid, and checks
 * the t tag with isDrawTag. dispatchDraw then unpacks the message by type: a type-31 batch is
 * split into its entries, and other whiteboard types go through as one (page, type, content) call.
 * isDrawMessage applies the same parse and tag check without dispatching.
 */
package com.zalrerex.cloudlivepublish.whiteboard;

import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.CloudLiveUtils;
import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.model.bean.DrawBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 白板Draw数据处理
 */
public final class DrawDataHandler {
    /**
     * Receives every accepted draw; a null sink makes dispatchDraw drop all messages.
     */
    private DrawDataSink owner;

    public DrawDataHandler(DrawDataSink owner) {
        this.owner = owner;
    }

    /**
     * Accepts t only as a string of decimal digits, so a missing t, "" or "-3" fail before any
     * range test; e.g. t 55 passes since 50 < 55 < 100, and 1113 and 161 pass by exact match.
     */
    private static boolean isDrawTag(JSONObject jsonObject) {
        String tagStr = jsonObject.optString("t");
        if (TextUtils.isEmpty(tagStr) || !TextUtils.isDigitsOnly(tagStr)) {
            return false;
        }
        int type = Integer.parseInt(tagStr);
        return 50 < type && type < 100
                || CloudLiveUtils.isWhiteboardType(type)
                || type < 10
                || type == 1113 || type == 161;
    }

    private void dispatchDraw(JSONObject jsonObject) {
        if (!isDrawTag(jsonObject)) {
            return;
        }
        if (owner == null) {
            return;
        }
        int type = jsonObject.optInt("t");
        // Messages without p, or with a negative p, are dropped before any type case runs.
        int page = jsonObject.optInt("p", -1);
        String content = jsonObject.optString("c");

        if (page < 0) {
            return;
        }
        switch (type) {
            // Types 1 and 11 pass the tag check but send nothing to the sink.
            case 1:
            case 11:
                // 不处理
                break;
            case 51: {
                jsonObject.optString("hd", "f");
                break;
            }
            case 31: {
                // A type-31 message wraps other draw messages in its d list; each entry's own t
                // and c reach the sink under the outer message's page.
                DrawBean drawBean = DrawBean.objectFromData(jsonObject.toString());
                if (drawBean == null || drawBean.d == null || drawBean.d.size() <= 0) {
                    return;
                }
                for (String drawDatum : drawBean.d) {
                    JSONObject data = null;
                    try {
                        data = new JSONObject(drawDatum);
                        int t = data.optInt("t");
                        String c = data.optString("c");
                        owner.addDrawData(page, t, c);
                    } catch (JSONException e) {
                        // A malformed entry is skipped and the remaining entries are still sent.
                        e.printStackTrace();
                    }
                }
                break;
            }
            default: {
                // 1111 and 1113 are held back here even when they are whiteboard types. A type
                // that passes isDrawTag only through the under-10 or 51 to 99 ranges reaches the
                // sink only if CloudLiveUtils also counts it as a whiteboard type.
                if (type != 1111 && type != 1113 && CloudLiveUtils.isWhiteboardType(type)) {
                    owner.addDrawData(page, type, content);
                }
                break;
            }
        }
    }

    public final void handleMessage(String message, boolean skipSelf) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        JSONObject json = null;
        try {
            json = new JSONObject(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (json == null) {
            return;
        }
        if (skipSelf) {
            String xid = json.optString("x", "");
            // A message counts as the user's own only when both x and the current user's xid are
            // non-empty and equal; with no user loaded nothing is skipped.
            boolean is_self = !TextUtils.isEmpty(xid) && DataRepository.getUser() != null && !TextUtils.isEmpty(DataRepository.getUser().xid) && xid.equals(DataRepository.getUser().xid);
            if (is_self) {
                return;
            }
        }

        if (!isDrawTag(json)) {
            return;
        }

        dispatchDraw(json);
    }

    /**
     * Uses the same parse and tag test as handleMessage but ignores skipSelf and page, so a true
     * result does not promise that anything reaches the sink.
     */
    public final boolean isDrawMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        JSONObject json = null;
        try {
            json = new JSONObject(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (json == null) {
            return false;
        }
        return isDrawTag(json);
    }
}
