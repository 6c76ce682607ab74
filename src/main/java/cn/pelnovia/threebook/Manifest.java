/*
 * Exposes one custom permission name, in the app's own package namespace, as a string constant.
 */
package cn.pelnovia.threebook;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "cn.pelnovia.threebook.permission.JPUSH_MESSAGE";
    }
}
