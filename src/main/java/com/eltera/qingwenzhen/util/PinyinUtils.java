/*
 * Converts a string to lowercase, toneless pinyin with pinyin4j, one char at a time, and keeps
 * characters outside the checked CJK range as they are. The input must not be null, because
 * toCharArray is called on it directly.
 */
package com.eltera.qingwenzhen.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 描述     : 汉字转拼音
 */

public class PinyinUtils {

    /**
     * 全拼，小写不带声调，例如"张三"得到"zhangsan"；非汉字原样保留
     */
    public static String getPingYin(String inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so "女" gives "nv".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        StringBuilder sb = new StringBuilder();
        for (char c : inputString.toCharArray()) {
            String[] pinyins = null;
            // Only chars from U+4E00 to U+9FA5 are looked up; letters, digits and other symbols go
            // straight to the output.
            if (Character.toString(c).matches("[\\u4E00-\\u9FA5]")) {
                try {
                    pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            }
            // 多音字取第一个读音
            if (pinyins != null && pinyins.length > 0) {
                // With the first reading only, "张三1" becomes "zhangsan1".
                sb.append(pinyins[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
