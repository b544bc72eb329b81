/*
 * Adds two doubles via BigDecimal built from their decimal strings, so 0.1 + 0.2 returns 0.3
 * instead of 0.30000000000000004.
 */
package com.nordalix.weixiu.util;

import java.math.BigDecimal;

public class PreciseMath {

    //提供精确的浮点数加法
    public static double add(double a,double b){
        BigDecimal bd1=new BigDecimal(Double.toString(a));
        BigDecimal bd2=new BigDecimal(Double.toString(b));
        return bd1.add(bd2).doubleValue();
    }
}
