/*
 * Carries the result of a token refresh: whether it happened, plus the new access and refresh
 * tokens, all read-only.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;

public class RefreshTokenBean implements Serializable {
    /**
     * Reads false when never filled.
     */
    private boolean refreshed;
    private String token;
    private String refresh_token;

    public boolean isRefreshed() {
        return refreshed;
    }

    public String getToken() {
        return token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
