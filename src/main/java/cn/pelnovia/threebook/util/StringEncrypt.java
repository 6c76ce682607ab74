/*
 * Hashes a string's UTF-8 bytes with a named MessageDigest algorithm and returns the digest as
 * lowercase hex. A null or empty name means SHA-256. Null input or any failure returns null.
 */
package cn.pelnovia.threebook.util;

import java.security.MessageDigest;

/**
 * 按给定算法（如 "SHA-256"、"MD5"）计算字符串摘要，返回小写十六进制；算法不支持时返回 null。
 */
public class StringEncrypt {
    public static String Encrypt(String strSrc, String encName) {
        if (strSrc == null) return null;
        try {
            MessageDigest md = MessageDigest.getInstance(encName == null || encName.isEmpty() ? "SHA-256" : encName);
            byte[] bytes = md.digest(strSrc.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // Masking with 0xff stops negative bytes from sign-extending, and %02x pads to two
            // digits, so byte -1 becomes "ff" and 10 becomes "0a". SHA-256 yields 64 characters
            // and MD5 yields 32.
            for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            LogUtils.e("StringEncrypt", "加密失败: " + e);
            return null;
        }
    }
}
