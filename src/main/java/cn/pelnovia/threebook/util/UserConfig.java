/*
 * Keeps the signed-in user's session values under fixed keys in the preference file user_config,
 * using the put and get helpers of SharedPreferencesUtil. These are tokens, login and group, a
 * school id and a few display and push settings. One instance is created lazily on the first
 * getInstance call and reused after that. The clear methods write an empty string instead of
 * removing the key, so a getter returns "" both after a clear and before any put.
 */
package cn.pelnovia.threebook.util;

import cn.pelnovia.threebook.MyApplication;

import com.android.lib.util.SharedPreferencesUtil;

public class UserConfig extends SharedPreferencesUtil {

    private static final String FILE_NAME = "user_config";
    private static final String TOKEN = "token";
    private static final String LOGIN="login";
    private static final String GROUP="group";
    private static final String SCTOKEN="sctoken";
    private static final String ifShowSdkDialog="sdkdialogshow";
    private static final String SCHOOlID="schoolid";
    private static final String LOGINTYPE="LOGINTYPE";
    private static final String BARHEIGHT="barheight";
    private static final String ifPushSdkOk="pushsdkok";



    private UserConfig() {
        super(MyApplication.getContext(), FILE_NAME);
    }

    /**
     * The holder class is initialized only when getInstance first touches it, and that is when the
     * single instance is built. MyApplication.getContext() must already return a context by then.
     */
    private static class UserConfigHolder {
        private static final UserConfig INSTANCE = new UserConfig();
    }

    public static UserConfig getInstance() {
        return UserConfigHolder.INSTANCE;
    }

    public void clearToken() {
        put(TOKEN, "");
    }

    public void putToken(String token) {
        put(TOKEN, token);
    }

    public String getToken() {
        return getString(TOKEN, "");
    }


    public void clearLogin() {
        put(LOGIN, "");
    }

    public void putLogin(String login) {
        put(LOGIN, login);
    }

    public String getLogin() {
        return getString(LOGIN, "");
    }

    public void clearGroup() {
        put(GROUP, "");
    }

    public void putGroup(String group) {
        put(GROUP, group);
    }

    public String getGroup() {
        return getString(GROUP, "");
    }

    public void clearIfShowSdkDialog() {
        put(ifShowSdkDialog, "");
    }

    public String getIfShowSdkDialog() {
        return getString(ifShowSdkDialog, "");
    }

    public void putIfShowSdkDialog(String config) {
        put(ifShowSdkDialog, config);
    }

    public String getSctoken() {
        return getString(SCTOKEN, "");
    }

    public void putSctoken(String token) {
        put(SCTOKEN, token);
    }

    public void clearSctoken() {
        put(SCTOKEN, "");
    }

    public String getSchoolid() {
        return getString(SCHOOlID, "");
    }

    public void putSchoolid(String schoolid) {
        put(SCHOOlID, schoolid);
    }

    public void clearSchoolid() {
        put(SCHOOlID, "");
    }

    /**
     * Returns 1 when no login type has been stored.
     */
    public int getLoginType() {
        return getInt(LOGINTYPE, 1);
    }

    public void setLoginType(int loginType) {
        put(LOGINTYPE, loginType);
    }

    /**
     * Falls back to 23 when no bar height has been saved.
     */
    public int getBarheight() {
        return getInt(BARHEIGHT, 23);
    }

    public void setBarheight(int barheight) {
        put(BARHEIGHT, barheight);
    }

    /**
     * Returns 1 while the push flag is unset.
     */
    public int getIfPushSdkOk() {
        return getInt(ifPushSdkOk, 1);
    }

    public void setIfPushSdkOk(int push) {
        put(ifPushSdkOk, push);
    }
}
