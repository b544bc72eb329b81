/*
 * Switches status-bar icons between dark and light on two vendor builds by reflection on flags
 * that the public SDK lacks. Each method returns whether it succeeded, and both return false when
 * a reflection step throws, so on other devices they report false.
 */
package com.nordalix.weixiu.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {

    /**
     * <p>小米</p>
     */
    public static boolean setMiuiDarkStatusBar(Activity activity, boolean darken) {
        boolean result = true;
        // Evaluated before the try, so a null activity throws NullPointerException instead of
        // returning false.
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            // Throws ClassNotFoundException where the vendor class is absent; the catch then
            // returns false.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            // The call below always passes darkModeFlag as the second argument, and either that
            // flag or 0 as the first, depending on darken.
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            //darkModeFlag这个值是miui提供的
            extraFlagField.invoke(activity.getWindow(), darken ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * <p>魅族</p>
     */
    public static boolean setMeizuDarkStatusBar(Activity activity, boolean darken) {
        boolean result = true;
        try {
            if (activity != null) {
                WindowManager.LayoutParams winParams = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit constant is read as static, hence getInt(null); the flags value belongs
                // to this window's params object.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(winParams);
                // Setting ORs the bit in and clearing ANDs its complement, so the other bits stay
                // as they were: value 0b0100 with bit 0b0001 becomes 0b0101, and clearing returns
                // it to 0b0100.
                if (darken) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(winParams, value);
                // Editing the params object alone does not reach the window; setAttributes applies
                // the updated flags.
                activity.getWindow().setAttributes(winParams);
            } else {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
}
