/*
 * Keeps whiteboard recovery state in static fields and persists it through the CacheStore "fabric"
 * under the key "fabricBean". The save methods write into recoverBean and put the whole bean back
 * into the cache after each change. The getters and isContain read cachedBean instead, a clone
 * loaded from the cache on first use. init must run before any save call, because
 * persistRecoverBean uses the cache without a null check. clear drops both beans and the stored
 * entry, while reset only forgets the loaded copy and lastWhiteboardPid so the next read loads
 * again.
 */
package com.zalrerex.cloudlivepublish.whiteboard;

import android.content.Context;

import com.zalrerex.cloudlivepublish.CloudLiveUtils;
import com.zalrerex.cloudlivepublish.cache.CacheStore;
import com.zalrerex.cloudlivepublish.model.bean.DocDetailBean;
import com.zalrerex.cloudlivepublish.model.bean.FabricDataRecoverBean;
import com.zalrerex.whiteboard.model.PageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 白板数据恢复管理类
 * 记录全局pid
 * 记录白板一体页面pid及对应的颜色
 * 记录页面对应的scrollY
 */
public class FabicRecoverManager {
    /**
     * Application context, used only to open the cache.
     */
    private static Context appContext;
    /**
     * Collects the current session's saves; it is created lazily by ensureRecoverBean and cleared
     * by clear.
     */
    private static FabricDataRecoverBean recoverBean;
    /**
     * 保存最后一个白板一体页面的pid
     * 用于追溯白板一体
     */
    public static int lastWhiteboardPid = -1;
    /**
     * 是否保存恢复数据
     */
    public static boolean saveRecoverData = false;

    private static CacheStore cache;
    /**
     * Loaded copy that the read methods and removePid work on; it is null until first loaded and
     * after clear or reset.
     */
    private static FabricDataRecoverBean cachedBean;

    private static void ensureRecoverBean() {
        if (recoverBean == null) {
            recoverBean = new FabricDataRecoverBean();
        }
    }

    /**
     * Loads at most once until cachedBean is nulled again. It returns null when init has not set
     * the cache, when nothing is stored, or when cloning fails.
     */
    private static FabricDataRecoverBean loadCachedBean() {
        if (cache == null) return null;
        if (cachedBean == null) {
            try {
                FabricDataRecoverBean stored = (FabricDataRecoverBean) cache.get("fabricBean");
                if (stored != null) {
                    cachedBean = (FabricDataRecoverBean) stored.clone();
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return cachedBean;
    }

    /**
     * Needs cache from init; each call stores the whole bean again.
     */
    private static void persistRecoverBean() {
        cache.put("fabricBean", recoverBean);
    }

    /**
     * 清空恢复数据
     */
    public static void clear() {
        // The in-memory fields are reset even when init never ran; only the stored entry needs the
        // cache.
        recoverBean = null;
        lastWhiteboardPid = -1;
        cachedBean = null;
        if (cache == null) return;
        cache.remove("fabricBean");
    }

    /**
     * 获取恢复缓存中的白板地址
     */
    public static String getDocUrl() {
        loadCachedBean();
        // Returns "" when there is nothing to recover.
        if (cachedBean == null) return "";
        return cachedBean.getDocUrl();
    }

    /**
     * 根据缓存的数据合并生成恢复页面集合
     *
     * @param docDetailBean 需要恢复的文档页面集合
     */
    public static List<PageBean> getPageBeanList(DocDetailBean docDetailBean) {
        // Example: with stored whiteboard pids 7 and 9 and three document pages, the result has
        // five pages, with blank boards for 7 and 9 placed first in the map's iteration order.
        // lastWhiteboardPid ends as the last key iterated.
        Map<Integer, Integer> whiteboardData = getWhiteboardMap();
        List<PageBean> pageBeans = CloudLiveUtils.toPageBeans(docDetailBean);
        if (whiteboardData != null && !whiteboardData.isEmpty()) {
            List<PageBean> wholePageBeans = new ArrayList<>();
            for (Map.Entry<Integer, Integer> entry : whiteboardData.entrySet()) {
                int pid = entry.getKey();
                int color = entry.getValue();
                lastWhiteboardPid = pid;
                // A recovered board page is built only from its color; its pid is set right after.
                PageBean wholePageBean = new PageBean(null, null, null, color);
                wholePageBean.setPid(pid);
                wholePageBeans.add(wholePageBean);
            }
            pageBeans.addAll(0, wholePageBeans);
        }
        return pageBeans;
    }

    /**
     * 获取缓存数据中包含的ScrollY映射
     */
    public static Map<Integer, Float> getScrollYMap() {
        loadCachedBean();
        if (cachedBean == null) return null;
        return cachedBean.getScrollYMap();
    }

    /**
     * 获取缓存数据中包含的whiteboard一体映射
     */
    public static Map<Integer, Integer> getWhiteboardMap() {
        loadCachedBean();
        if (cachedBean == null) return null;
        return cachedBean.getWhiteboardMap();
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        if (cache == null) {
            cache = CacheStore.open(appContext, "fabric");
        }
        ensureRecoverBean();
    }

    /**
     * 校验pid是否已缓存
     */
    public static boolean isContain(int pid) {
        loadCachedBean();
        if (cachedBean == null) return false;
        return cachedBean.containPageId(pid);
    }

    /**
     * 删除缓存中的pid数据
     */
    public static void removePid(int pid) {
        // This only changes an already loaded copy, so it acts only after a read such as isContain
        // has loaded it.
        if (cachedBean == null) return;
        cachedBean.removePid(pid);
    }

    /**
     * 重置部分参数
     */
    public static void reset() {
        // The next read loads the stored bean again.
        lastWhiteboardPid = -1;
        cachedBean = null;
    }

    /**
     * 缓存白板doc地址
     */
    public static void saveDocUrl(String docUrl) {
        ensureRecoverBean();
        recoverBean.addDocUrl(docUrl);
        persistRecoverBean();
    }

    /**
     * 缓存白板页pid
     */
    public static void savePid(int pid) {
        ensureRecoverBean();
        recoverBean.addCurrentPageId(pid);
        persistRecoverBean();
    }

    /**
     * 缓存白板页pid对应ScrollY
     */
    public static void saveScrollY(int pid, float finallyY) {
        ensureRecoverBean();
        recoverBean.addScrlloY(pid, finallyY);
        persistRecoverBean();
    }

    /**
     * 缓存白板一体页码信息
     *
     * @param pid   页面id
     * @param color 页面颜色
     */
    public static void saveWhiteboardPid(int pid, int color) {
        ensureRecoverBean();
        recoverBean.addWhiteboardPid(pid, color);
        persistRecoverBean();
    }

}
