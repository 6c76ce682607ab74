package cn.pelnovia.threebook.util;

/**
 * 页面之间共享的状态标记。
 * isAddressRefresh：地址被新增/修改后置为 true，地址列表据此刷新。
 * wxLogin：发起微信授权的来源（1 验证码登录，2 账号登录，3 账号与安全页绑定）。
 */
public class Static {
    public static boolean isAddressRefresh = false;
    public static int wxLogin = 0;
}
