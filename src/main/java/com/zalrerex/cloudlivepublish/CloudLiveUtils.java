/*
 * Static helpers for the live-publish module, plus a process-wide registry of LiveData channels.
 * The singleton keeps one MutableLiveData per string key, created on first request, so every
 * component asking for the same key shares one observable. The static helpers don't touch that
 * state; only getUserAgent keeps state of its own, caching its built string in a static field
 * after the first call. The others turn whiteboard type codes and encoded strings into drawables,
 * build avatar URLs, decrypt AES payloads, convert document pictures into whiteboard pages,
 * extract URL hosts and run shell commands.
 */
package com.zalrerex.cloudlivepublish;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import androidx.lifecycle.MutableLiveData;

import com.zalrerex.cloudlivepublish.model.bean.DefaultAvatarBean;
import com.zalrerex.cloudlivepublish.model.bean.DocDetailBean;
import com.zalrerex.cloudlivepublish.model.bean.PicturesBean;
import com.zalrerex.common.utils.MD5Utils;
import com.zalrerex.liblog.ZalreRexLogger;
import com.zalrerex.whiteboard.drawable.CArrow;
import com.zalrerex.whiteboard.drawable.CCircle;
import com.zalrerex.whiteboard.drawable.CDottedLine;
import com.zalrerex.whiteboard.drawable.CDrawable;
import com.zalrerex.whiteboard.drawable.CLine;
import com.zalrerex.whiteboard.drawable.CPath;
import com.zalrerex.whiteboard.drawable.CRectangle;
import com.zalrerex.whiteboard.drawable.CText;
import com.zalrerex.whiteboard.model.PageBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CloudLiveUtils {
    /**
     * Once non-empty it is returned as is, so a later call with a different context gets the first
     * result.
     */
    private static String userAgent;
    private final Map<String, MutableLiveData<Object>> liveDataMap = new HashMap<>();

    private CloudLiveUtils() {
    }

    public static CloudLiveUtils getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The instance is created when getInstance first touches InstanceHolder, and class
     * initialization guarantees it is constructed once.
     */
    private static final class InstanceHolder {
        private static final CloudLiveUtils instance = new CloudLiveUtils();
    }

    @SuppressWarnings("unchecked")
    public final <T> MutableLiveData<T> getLiveData(String key) {
        if (!liveDataMap.containsKey(key)) {
            liveDataMap.put(key, new MutableLiveData<>());
        }
        MutableLiveData<T> liveData = (MutableLiveData<T>) liveDataMap.get(key);
        return liveData;
    }

    /**
     * Object-typed view of the same map, for callers that don't fix T.
     */
    public final MutableLiveData<Object> getLiveDataByKey(String key) {
        return getLiveData(key);
    }

    /**
     * 根据传入的type创建对应的子类
     *
     * @param type 图形类型
     * @return 可能为空
     */
    public static CDrawable createDrawable(int type, String info) {
        // Unknown type codes leave this null and skip decoding, so the method returns null for
        // them.
        CDrawable cDrawable = null;
        switch (type) {
            case 15:
                cDrawable = new CText();
                break;
            case 16:
                cDrawable = new CCircle();
                break;
            case 17:
                cDrawable = new CRectangle();
                break;
            case 18:
                cDrawable = new CLine();
                break;
            case 19:
                cDrawable = new CArrow();
                break;
            case 21:
                cDrawable = new CDottedLine();
                break;
            case 25:
                cDrawable = new CPath();
                break;
        }
        if (cDrawable != null) {
            // A drawable whose info fails to decode is discarded and null is returned; other
            // exception types are not caught here.
            try {
                cDrawable.decode(info);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return null;
            }
        }
        return cDrawable;
    }

    /**
     * 获取某个用户某个身份的头像
     *
     * @param type          标识是否支持多头像或单头像(1: 多头像)
     * @param userId        用户id
     * @param role          角色， admin, spadmin, user
     * @param avatar        多头像生成规则
     * @param defaultAvatar 默认头像
     * @return 用户头像Url
     */
    public static String getAvatarUrl(int type, int userId, String role, String avatar, DefaultAvatarBean defaultAvatar) {
        String url = null;
        // Worked example: userId 1000 gives num 235, dir1 400 and dir2 1000, so the URL is avatar
        // + "/avatar/235/400/1000/1000.jpg"; type 1 with an empty avatar falls through to the
        // default avatars.
        if (type == 1 && !TextUtils.isEmpty(avatar)) {
            //多头像
            int num = userId % 255;
            int dir1 = userId % 600;
            int dir2 = userId % 1024;
            url = avatar + "/avatar/" + num + "/" + dir1 + "/" + dir2 + "/" + userId + ".jpg";
        } else if (defaultAvatar != null) {
            // Starts from the user avatar; spadmin and admin switch to their own default, any
            // other role keeps the user one, and a null defaultAvatar outside the multi-avatar
            // case returns null.
            url = defaultAvatar.user;
            if (defaultAvatar != null && !TextUtils.isEmpty(role)) {
                switch (role) {
                    case "spadmin":
                        url = defaultAvatar.spadmin;
                        break;
                    case "admin":
                        url = defaultAvatar.admin;
                        break;
                }
            }
        }

        return url;
    }

    /**
     * 获取UA
     */
    public static String getUserAgent(Context context) {
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        userAgent = "Android";
        try {
            // The WebView fallback runs only if reading the property throws; otherwise the initial
            // "Android" value is replaced by whatever the property returns.
            userAgent = System.getProperty("http.agent");
        } catch (Exception e) {
            if (context != null) {
                userAgent = new WebView(context).getSettings().getUserAgentString();
            }
        }

        StringBuilder sb = new StringBuilder(userAgent);

        // The result is the base agent, this fixed SDK tag and then, when a context is given, a
        // space and packageName/versionName; a missing package entry just leaves that last part
        // off.
        sb.append(" Zalrerex-android-CloudLive/2.5.3");

        String packageName;
        String versionName = "";
        if (context != null) {
            try {
                packageName = context.getPackageName();
                versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
                sb.append(" ").append(packageName).append("/").append(versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }

        return userAgent = sb.toString();
    }

    /**
     * @param orgin 待解密data
     */
    public static String decrypt(final String orgin, String username, String type) {
        String data = "";
        if (TextUtils.isEmpty(orgin) || TextUtils.isEmpty(username) || TextUtils.isEmpty(type)) {
            return data;
        }
        String key = "<decrypt-key-suffix>";
        byte[] encryptbyte = Base64.decode(orgin, Base64.NO_WRAP);
        key = username + key;
        byte[] aessKey = key.getBytes();
        // AES-128 key: the first 16 bytes of username followed by the fixed suffix, so the
        // combined bytes must be at least 16 long for this copy.
        byte[] aesKey = new byte[16];
        System.arraycopy(aessKey, 0, aesKey, 0, 16);

        // IV: the first 16 characters of the MD5 string of username plus type, so decryption needs
        // the same username and type that were used to encrypt.
        String IV = MD5Utils.md5(username + type);
        IV = IV.substring(0, 16);
        byte[] bytesIV = IV.getBytes();
        // 用于解密的参数
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(aesKey, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(bytesIV);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            byte[] input = cipher.doFinal(encryptbyte);
            data = new String(input);
        } catch (Exception e) {
            ZalreRexLogger.e(e.getMessage());
        }
        return data;
    }

    public static List<PageBean> toPageBeans(DocDetailBean bean) {
        List<PageBean> beanList = new ArrayList<>();
        if (bean != null && bean.pictures != null) {
            for (int i = 0; i < bean.pictures.size(); i++) {
                PicturesBean pictureBean = bean.pictures.get(i);
                // Each page takes the picture's last thumbnail, so every picture needs at least
                // one thumbnail URL; a null bean or picture list gives an empty list.
                String thumbUrl = pictureBean.thumbnailUrls.get(pictureBean.thumbnailUrls.size() - 1);
                PageBean pageBean = new PageBean(pictureBean.urls, thumbUrl, pictureBean.title, -1);
                beanList.add(pageBean);
            }
        }
        return beanList;
    }

    public static boolean isWhiteboardType(int type) {
        // True for 11 through 49 inclusive, which covers every code createDrawable handles.
        return type > 10 && type < 50;
    }

    public static String getHost2(String url) {
        String host = null;
        try {
            // A null or malformed url throws inside the try and yields null; a URL without a host
            // part also gives null from getHost.
            URI uri = URI.create(url);
            host = uri.getHost();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return host;
    }

    public static String execCommand(String command) {
        Process process = null;
        try {
            // Only standard output is read, line by line with a newline after each; an IOException
            // gives an empty string, and the process is destroyed in every case once reading ends.
            process = Runtime.getRuntime().exec(command);
            InputStream inputStream = process.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            reader.close();
            inputStream.close();
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return "";
    }
}
