/*
 * Resolves user-typed color text to an int RGB value or to the rainbow marker -1. It checks, in
 * order, the exact rainbow names, a "#RRGGBB" form, a case-insensitive name table holding English
 * names, aliases and Chinese names, and finally a ChatFormatting lookup. parseColor is the entry
 * point. toTextColor converts its result but gives null for rainbow, so callers must render
 * rainbow per character themselves. The same name table doubles as the tab-completion source.
 */
package com.example.txhz;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.TextColor;

public class ColorUtil {

    /** 约定：rgb = -1 表示彩虹 */
    public static final int RAINBOW_SENTINEL = -1;

    /**
     * Filled once by the static initializer and only read afterwards. Keys are lower-cased, and
     * several names share one value: "gold", "orange", "金" and "橙" all map to 0xFFAA00.
     */
    private static final Map<String, Integer> NAME_TO_RGB = new HashMap<>();

    /**
     * Locale.ROOT keeps lowercasing independent of the server's default locale, matching
     * parseColor's own lowercasing. A repeated name replaces the earlier value.
     */
    private static void put(String name, int rgb) {
        NAME_TO_RGB.put(name.toLowerCase(Locale.ROOT), rgb);
    }

    static {
        // 基本 16 色
        put("black",        0x000000);
        put("dark_blue",    0x0000AA);
        put("dark_green",   0x00AA00);
        put("dark_aqua",    0x00AAAA);
        put("dark_red",     0xAA0000);
        put("dark_purple",  0xAA00AA);
        put("gold",         0xFFAA00);
        put("gray",         0xAAAAAA);
        put("dark_gray",    0x555555);
        put("blue",         0x5555FF);
        put("green",        0x55FF55);
        put("aqua",         0x55FFFF);
        put("red",          0xFF5555);
        put("light_purple", 0xFF55FF);
        put("yellow",       0xFFFF55);
        put("white",        0xFFFFFF);

        // 常用别名
        put("purple",       0xAA00AA);
        put("magenta",      0xFF55FF);
        put("orange",       0xFFAA00);
        put("cyan",         0x55FFFF);
        put("pink",         0xFF77FF);

        // 中文别名
        put("黑", 0x000000); put("黑色", 0x000000);
        put("深蓝", 0x0000AA);
        put("深绿", 0x00AA00);
        put("深青", 0x00AAAA);
        put("深红", 0xAA0000);
        put("深紫", 0xAA00AA);
        put("金", 0xFFAA00);   put("金色", 0xFFAA00);
        put("橙", 0xFFAA00);   put("橙色", 0xFFAA00);
        put("灰", 0xAAAAAA);   put("灰色", 0xAAAAAA);
        put("深灰", 0x555555);
        put("蓝", 0x5555FF);   put("蓝色", 0x5555FF);
        put("绿", 0x55FF55);   put("绿色", 0x55FF55);
        put("青", 0x55FFFF);   put("青色", 0x55FFFF); put("水色", 0x55FFFF);
        put("红", 0xFF5555);   put("红色", 0xFF5555);
        put("品红", 0xFF55FF);
        put("粉",   0xFF77FF); put("粉色", 0xFF77FF);
        put("黄",   0xFFFF55); put("黄色", 0xFFFF55);
        put("白",   0xFFFFFF); put("白色", 0xFFFFFF);

        // 彩虹
        NAME_TO_RGB.put("rainbow", RAINBOW_SENTINEL);
        NAME_TO_RGB.put("彩虹",     RAINBOW_SENTINEL);
    }

    /** 补全列表（保留：含中文、rainbow 等） */
    public static Collection<String> suggestableColorNames() {
        // This is the HashMap's live key view, so removing from it would remove entries from the
        // table.
        return NAME_TO_RGB.keySet();
    }

    /** 
     * 返回整型 RGB:
     *  - 0x000000 ~ 0xFFFFFF：普通颜色
     *  - RAINBOW_SENTINEL（-1）：彩虹渐变
     * 解析失败返回 null
     */
    public static Integer parseColor(String input) {
        if (input == null) return null;
        // Trimming and lowercasing first means " Gold " and "GOLD" both resolve to 0xFFAA00.
        String s = input.trim().toLowerCase(Locale.ROOT);

        // 支持 “rainbow/彩虹” 直接指定
        if ("rainbow".equals(s) || "彩虹".equals(s)) return RAINBOW_SENTINEL;

        // #RRGGBB
        if (s.startsWith("#")) {
            // After dropping "#", exactly six characters must remain. "#ff8800" gives 0xFF8800,
            // while "#fff" or "#ff88001" give null, and non-hex text gives null through the caught
            // exception.
            s = s.substring(1);
            if (s.length() == 6) {
                try { return Integer.parseInt(s, 16); } catch (Exception ignored) { return null; }
            }
            return null;
        }

        // 名称/中文
        Integer byName = NAME_TO_RGB.get(s);
        // The comparison unboxes byName, so it compares values rather than references.
        if (byName != null && byName != RAINBOW_SENTINEL) return byName;

        // 兼容 minecraft 原版颜色名（尽力而为）
        try {
            // The original, untrimmed input is passed here, and any exception or error from this
            // lookup is swallowed so parsing falls through.
            ChatFormatting fmt = ChatFormatting.m_126657_(input);
            if (fmt != null && fmt.m_126665_() != null) {
                return fmt.m_126665_();
            }
        } catch (Throwable ignored) {}

        // At this point byName is non-null only if the table entry was the rainbow marker.
        return byName != null ? RAINBOW_SENTINEL : null; // 名称表中剩下的只可能是彩虹
    }

    /** 说明：彩虹返回 null，由调用方用逐字渐变组件实现；常规颜色返回 TextColor */
    public static TextColor toTextColor(Integer rgb) {
        // Null input and -1 both yield null, so a null result alone doesn't tell the caller which
        // case occurred.
        if (rgb == null || rgb == RAINBOW_SENTINEL) return null;
        return TextColor.m_131266_(rgb);
    }
}
