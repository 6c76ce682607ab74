// Stand-in for Mob's com.mob (not served; host SDK): records the user's privacy-policy consent.
package com.mob;

public class MobSDK {
    private static Boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }
}
