/*
 * Read-only holder of a reply's success flag, message and status code, each kept as a String with
 * no setters.
 */
package cn.pelnovia.threebook.Base_element;

import java.io.Serializable;

public class BaseBean implements Serializable {
    private String success;
    private String message;
    private String statusCode;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
