/*
 * Carries a version check result: the latest version String, an int status, the upgradePoint text
 * and a downloadAddress, all read through getters and never set from Java code.
 */
package cn.pelnovia.threebook.Base_element;

import java.io.Serializable;

/**
 * Latest app version; status 2 forces the update, 1 offers it.
 */
public class CheckVisionBean implements Serializable {
    private String version;
    private int status;
    private String upgradePoint;
    private String downloadAddress;

    public String getVersion() {
        return version;
    }

    public int getStatus() {
        return status;
    }

    public String getUpgradePoint() {
        return upgradePoint;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }
}
