// Stand-in for the QQ open SDK com.tencent.connect.common (not served; host SDK): request codes.
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_LOGIN = 11101;
}
