/*
 * Tests whether a year is a leap year under the Gregorian rule.
 */
package com.eltera.qingwenzhen.util;

public class YearsUtil {

    /**
     * 判断是否是闰年
     */
    public static boolean isRunYear(int year) {
    	boolean flag=false;
        try {
            // For example, 2024 gives true, 1900 gives false (divisible by 100 but not 400), and
            // 2000 gives true.
            if (year%4 == 0 && year%100 != 0 || year%400 == 0) {
                System.out.print(year +"是闰年!");
                flag=true;
            } else {
                System.out.print(year +"不是闰年!");
            }
        } catch (Exception e) {
            System.out.println("你输入的不是有效 的年份");
        }
        
        return flag;
    }
}
