package com.altebex.xinbandeng.utils;

public class utils {
    /**
     * 大陆手机号：1 开头，第二位 3 至 9，共 11 位数字
     */
    public static boolean isMobile(String mobile) {
        // "13512345678" passes. "12345678901" fails on its second digit.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
