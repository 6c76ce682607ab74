// Stand-in for ShareSDK cn.sharesdk.framework (not served; host SDK): looks platforms up by name.
package cn.sharesdk.framework;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        if (QQ.NAME.equals(name)) return new QQ();
        if (Wechat.NAME.equals(name)) return new Wechat();
        if (WechatMoments.NAME.equals(name)) return new WechatMoments();
        return null;
    }
}
