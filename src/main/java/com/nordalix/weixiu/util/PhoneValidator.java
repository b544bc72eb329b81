package com.nordalix.weixiu.util;

import java.util.regex.Pattern;

/**
 * Checks of what the user types as phone number and password.
 */
public class PhoneValidator {

    /** Mainland China mobile number: 11 digits, 1 then 3-9. */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9]+");

    /**
     * matches() needs the whole string to fit, so a 12-digit number fails. A null argument throws.
     */
    public static boolean isMobileNumber(String phone) {
        return MOBILE.matcher(phone).matches();
    }

    /**
     * Letters and digits only; the callers check the length.
     */
    public static boolean isValidPassword(String password) {
        // An empty password fails, because at least one character is needed.
        return PASSWORD.matcher(password).matches();
    }
}
