/*
 * Turns a string into the lowercase hex MD5 digest of its bytes, always 32 characters.
 */
package com.nordalix.weixiu.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5
 */

public class Md5Util {

    public static String md5(String pwd) {
        try {

            MessageDigest messageDigest=MessageDigest.getInstance("MD5");
            StringBuilder sb=new StringBuilder();
            // getBytes uses the platform default charset, and a null pwd throws
            // NullPointerException here.
            byte[] hashs= messageDigest.digest(pwd.getBytes());
            for(byte h:hashs){
                // Masking with 0xFF makes the byte unsigned; 0x0A gives "a", and the zero pad
                // turns it into "0a".
                String str= Integer.toHexString(h&0xFF);
                if (str.length()<2) {
                    sb.append("0");
                }
                sb.append(str);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
