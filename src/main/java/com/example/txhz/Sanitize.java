package com.example.txhz;

public class Sanitize {
    /**
     * 清洗文本：
     * - 将 §、换行、回车替换为空格
     * - trim
     * - 按 Unicode 码点截断（不会拆开代理对）
     * @param input         原始输入
     * @param maxCodePoints 最大允许的 Unicode 码点数
     */
    public static String limitAndStrip(String input, int maxCodePoints) {
        // Null gives "". Removing § blocks formatting codes. Truncation happens after trimming, so
        // a limit of 3 turns "a😀bc" into "a😀b".
        if (input == null) return "";
        String s = input
                .replace('\u00a7', ' ') // § 替换为空格
                .replace('\n', ' ').replace('\r', ' ') // 换行回车替换为空格
                .trim();

        int cps = s.codePointCount(0, s.length());
        if (cps > maxCodePoints) {
            int endIndex = s.offsetByCodePoints(0, maxCodePoints);
            s = s.substring(0, endIndex);
        }
        return s;
    }
}
