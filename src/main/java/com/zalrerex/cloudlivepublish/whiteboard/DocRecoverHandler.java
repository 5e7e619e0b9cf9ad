/*
 * Restores a shared document when live init data carries a "start" action. recoverDocument scans
 * the init data's declared fields by reflection and takes the first step field whose text holds a
 * t of 51. It then picks a document URL and loads it through DocumentModel with a DocLoadCallback.
 * Results reach the RecoverListener set by setRecoverListener, either directly when no URL is
 * found or later from the callback.
 */
package com.zalrerex.cloudlivepublish.whiteboard;

import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.model.DocumentModel;
import com.zalrerex.cloudlivepublish.model.bean.DocDetailBean;
import com.zalrerex.cloudlivepublish.model.bean.LiveInitInfo;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文档状态恢复和同步监听器
 *
 */
public final class DocRecoverHandler {

    /**
     * Package-private so DocLoadCallback can read it when the load finishes; a null listener makes
     * every result silent.
     */
    RecoverListener recoverListener;

    public final void recoverDocument(LiveInitInfo liveInitInfo) {
        // Any action other than "start" leaves the method without touching the listener.
        if (liveInitInfo.getInitData().getAction().equals("start")) {
            // 遍历初始化数据中名称含 step 的字段
            Field[] fields = liveInitInfo.getInitData().getClass().getDeclaredFields();
            // Java returns getDeclaredFields in no set order, so when several field names contain
            // step, which one is handled first is not fixed.
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                field.setAccessible(true);
                String name = field.getName();
                if (name.contains("step")) {
                    //获取st
                    String st = null;
                    try {
                        st = (String) field.get(liveInitInfo.getInitData());
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // The quick text test skips fields without the marker; only after it passes
                    // does the scan stop at this field.
                    if (TextUtils.isEmpty(st) || !st.contains("\"t\":51")) {
                        continue;
                    }
                    JSONObject st_json = null;
                    try {
                        st_json = new JSONObject(st);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed JSON ends the whole scan rather than moving on to the next
                        // step field.
                        return;
                    }
                    int t = st_json.optInt("t");
                    if (t == 51) {
                        String asset = st_json.optString("c", "");
                        // The c value is split on "|"; an empty c gives one empty segment, so the
                        // URL checks below decide the outcome.
                        String[] asset_infos = asset.split("\\|");
                        if (asset_infos == null || asset_infos.length <= 0) {
                            return;
                        }
                        //获取doc url
                        String url = FabicRecoverManager.getDocUrl();
                        // A URL from FabicRecoverManager takes priority over the first segment of
                        // c.
                        if (TextUtils.isEmpty(url)) {
                            url = asset_infos[0];
                        }
                        // With no URL at all the listener still gets the raw c text, paired with a
                        // null document.
                        if (TextUtils.isEmpty(url)) {
                            if (this.recoverListener != null) {
                                recoverListener.onRecover(asset, null);
                            }
                            return;
                        }
                        //加载文档
                        DocumentModel model = new DocumentModel();
                        model.loadDocumentByUrl(url, new DocLoadCallback(this, asset));
                    }
                    // Text such as "t":512 passes the contains test but parses to 512, so nothing
                    // is loaded and the scan still ends here.
                    return;
                }
            }
        }
    }

    /**
     * 设置文档恢复监听
     *
     * @param recover
     */
    public final void setRecoverListener(RecoverListener recover) {
        recoverListener = recover;
    }

    public interface RecoverListener {
        void onRecover(String sync, DocDetailBean document);

        void failed(int code, String msg);
    }
}
