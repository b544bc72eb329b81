package com.nordalix.weixiu.util;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PhoneValidatorTest {

    @Test
    public void aMobileNumberIsElevenDigitsStartingWithOneThenThreeToNine() {
        assertTrue(PhoneValidator.isMobileNumber("13000000000"));
        assertTrue(PhoneValidator.isMobileNumber("19999999999"));
        // Each number here fails on one point: second digit 2, ten or twelve digits, first digit
        // 2, a letter, a prefix, a space.
        for (String phone : new String[]{"12000000000", "1300000000", "130000000000", "23000000000",
                "1300000000a", "+8613000000000", " 13000000000", ""}) {
            assertFalse(phone, PhoneValidator.isMobileNumber(phone));
        }
    }

    @Test
    public void aPasswordIsLettersAndDigitsOnly() {
        assertTrue(PhoneValidator.isValidPassword("aZ09"));
        // Chinese characters are refused too, not only symbols and spaces.
        for (String password : new String[]{"abc_12", "abc 12", "密码abc1", ""}) {
            assertFalse(password, PhoneValidator.isValidPassword(password));
        }
    }
}
