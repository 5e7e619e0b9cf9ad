/*
 * Keeps the signed-in user for the app. Login requests go through a LoginModel whose callbacks
 * store the returned UserBean in DataRepository and save it as JSON under userBean in the
 * sp_userbean preferences. isLogin restores that user from preferences when memory holds none,
 * logout clears both stores, and the power checks read fields of the current user. loginModel is
 * set only while a login request is pending, so cancelLogin can stop it.
 */
package com.zalrerex.cloudlivepublish.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalrerex.cloudlivepublish.interfaces.ILogin;
import com.zalrerex.cloudlivepublish.model.BaseModel;
import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.model.LoginModel;
import com.zalrerex.cloudlivepublish.model.LogoutModel;
import com.zalrerex.cloudlivepublish.model.bean.UserBean;
import com.zalrerex.common.utils.SPUtils;

public class UserManager {
    static String prefsName = "sp_userbean";//用来存储user对象的名字
    static String userBeanKey = "userBean";
    BaseModel loginModel;
    /**
     * Created lazily; destroy clears it so the next getInstance builds a new one.
     */
    private static UserManager instance;

    private UserManager(){

    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }

        return instance;
    }

    /**
     * 取消登录
     */
    public void cancelLogin(){
        // Only a pending login has a model; both callbacks null it on completion, so cancelling
        // afterwards does nothing.
        if(loginModel != null){
            loginModel.cancel();
            loginModel = null;
        }
    }

    /**
     * app退出
     */
    public void appExit(){
        //注销
        new LogoutModel().logout(null);
        // Unlike logout, the saved preferences and DataRepository user are left in place, so a
        // later isLogin call still finds the user.
        CommonPresenterImpl.getInstance().stopSendHeartbeat();
    }

    /**
     * 销毁,不使用时要执行此方法
     */
    public void destroy(){
        loginModel = null;
        UserManager.instance = null;
    }

    /**
     * 注销
     */
    public void logout(Context context){
        new LogoutModel().logout(null);
        CommonPresenterImpl.getInstance().stopSendHeartbeat();

        //清除用户信息
        DataRepository.clear();
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        // commit writes synchronously, so the cleared preferences are stored before logout
        // returns.
        editor.commit();
    }

    /**
     * 是否已登录
     * @return true-已登录、false-没登录
     */
    public boolean isLogin(Context context){
        // Three settings are reloaded from the sp_huantuo preferences on every check, defaulting
        // to true, false and true.
        DataRepository.isOpenDraw = (boolean) SPUtils.get(context, "sp_huantuo", "sp_isOpenDraw", true);
        DataRepository.isSkinBlur = (boolean) SPUtils.get(context, "sp_huantuo", "sp_isOpenSkinBlur", false);
        DataRepository.isUploadAuto = (boolean) SPUtils.get(context, "sp_huantuo", "sp_isUploadAuto", true);
        UserBean user = getUserInfo();
        if(user == null){
            SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            // An empty stored string means no saved login and returns false; otherwise the parsed
            // user is cached in DataRepository.
            String userBeanStr = sharedPreferences.getString(userBeanKey, "");
            if(!TextUtils.isEmpty(userBeanStr)){
                user = UserBean.objectFromData(userBeanStr);
                DataRepository.setUser(user);
            }else {
                return false;
            }
        }
        // A user counts as signed in only when defaultAvatar is also present.
        return user != null && user.defaultAvatar != null;
    }

    public UserBean getUserInfo(){
        return DataRepository.getUser();
    }

    /**
     * 登录
     */
    public void login(final Context context, String phoneNumber, final ILogin.LoginCallback loginCallback){
        // Stored so that cancelLogin can cancel this request while it is pending.
        loginModel = new LoginModel();
        ((LoginModel)loginModel).login(phoneNumber, new LoginModel.LoginCallback() {
            @Override
            public void loginSuccess(UserBean userBean) {
                loginModel = null;
                DataRepository.setUser(userBean);
                SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The JSON saved here is what isLogin later parses back with
                // UserBean.objectFromData.
                String userBeanStr = new Gson().toJson(DataRepository.getUser());
                editor.putString(userBeanKey, userBeanStr);
                editor.commit();
                if(loginCallback != null){
                    loginCallback.onLoginSuccess(userBean);
                }
            }

            @Override
            public void loginFail(int code, String msg) {
                loginModel = null;
                if(loginCallback != null){
                    loginCallback.onLoginFail(code, msg);
                }
            }
        });
    }

    /**
     * 带验证码的登陆
     */
    public void login(final Context context, String phoneNumber, String verified, final ILogin.LoginCallback loginCallback){
        loginModel = new LoginModel();
        ((LoginModel)loginModel).login(phoneNumber, verified, new LoginModel.LoginCallback() {
            @Override
            public void loginSuccess(UserBean userBean) {
                loginModel = null;
                DataRepository.setUser(userBean);
                SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Same persistence as the phone-only login, with the verification code passed
                // through to the request.
                editor.putString(userBeanKey, new Gson().toJson(DataRepository.getUser()));
                editor.commit();
                if(loginCallback != null){
                    loginCallback.onLoginSuccess(userBean);
                }
            }

            @Override
            public void loginFail(int code, String msg) {
                loginModel = null;
                if(loginCallback != null){
                    loginCallback.onLoginFail(code, msg);
                }
            }
        });
    }

    /**
     * 当前用户是否有创建课程的权限
     */
    public boolean hasCreateCoursePower(){
        return getUserInfo()!=null && getUserInfo().createCoursePower == 1;
    }

    /**
     * 当前用户是否有实时互动权限
     */
    public boolean hasPowerForRtc(){
        // Bit test, for example powerNum 0x0201 masks to 0x0200 and gives true, while 0x0100 masks
        // to 0 and gives false.
        return getUserInfo()!=null && (getUserInfo().powerNum & 0x0200) > 0;
    }

    /**
     * 当前用户是否有life权限
     */
    public boolean hasPowerForLife(){
        // Tests the 0x8000 bit the same way, for example 0x8001 gives true.
        return getUserInfo()!=null && (getUserInfo().powerNum & 0x8000) > 0;
    }
}
