/*
 * Read-only holder of the access_token and openid from a WeChat OAuth token reply.
 */
package cn.pelnovia.threebook.Base_element;

import java.io.Serializable;

/**
 * WeChat sns/oauth2/access_token reply.
 */
public class WeiXinBean implements Serializable {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
