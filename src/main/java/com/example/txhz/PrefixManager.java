/*
 * Keeps each player's prefix and suffix (text, RGB color, bold flag) in the "txhz" compound of
 * their persistent data. It mirrors them onto a per-player scoreboard team, whose prefix and
 * suffix Display and the tab list show. Each setter and clearer writes the NBT and then calls
 * applyFor, which rebuilds the team from the stored values, or unbinds the player when both texts
 * are absent. buildPrefixComponent and buildSuffixComponent read the decorated components back
 * from that team. A color of ColorUtil.RAINBOW_SENTINEL is rendered per character.
 */
package com.example.txhz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;

public class PrefixManager {
    /**
     * This is the same key NickManager uses, so nickname, prefix and suffix live in one compound.
     */
    private static final String ROOT = "txhz";

    // NBT keys
    private static final String KEY_PREFIX_TEXT  = "prefixText";
    private static final String KEY_PREFIX_COLOR = "prefixColor";
    private static final String KEY_PREFIX_BOLD  = "prefixBold";

    private static final String KEY_SUFFIX_TEXT  = "suffixText";
    private static final String KEY_SUFFIX_COLOR = "suffixColor";
    private static final String KEY_SUFFIX_BOLD  = "suffixBold";

    /**
     * Dashes are stripped, "tx" is prepended, and the result is cut to 16 characters, keeping 14
     * hex digits. For example, UUID 123e4567-e89b-12d3-a456-426614174000 becomes
     * "tx123e4567e89b12".
     */
    private static String teamNameFor(ServerPlayer sp) {
        String uuid = sp.m_20149_().replace("-", "");
        String name = "tx" + uuid; // 2 + 32 = 34，截断到 16
        if (name.length() > 16) name = name.substring(0, 16);
        return name;
    }

    /**
     * The whole compound moves, nickname included, replacing the target's. Nothing here calls
     * applyFor or broadcasts the nickname.
     */
    public static void copyData(ServerPlayer from, ServerPlayer to) {
        CompoundTag src = from.getPersistentData().m_128469_(ROOT);
        to.getPersistentData().m_128365_(ROOT, src.m_6426_());
    }

    // ===== 设置/清空 前缀 =====
    public static void setPrefix(ServerPlayer sp, String text, int colorRgb, boolean bold) {
        // colorRgb is stored as given, so -1 keeps its rainbow meaning when applyFor reads it.
        // Empty text is later treated as no prefix.
        CompoundTag root = sp.getPersistentData().m_128469_(ROOT);
        root.m_128359_(KEY_PREFIX_TEXT, text);
        root.m_128405_(KEY_PREFIX_COLOR, colorRgb);
        root.m_128379_(KEY_PREFIX_BOLD, bold);
        sp.getPersistentData().m_128365_(ROOT, root);
        applyFor(sp);
    }

    public static void clearPrefix(ServerPlayer sp) {
        CompoundTag root = sp.getPersistentData().m_128469_(ROOT);
        // With all three keys gone, applyFor treats the prefix as absent. If the suffix is also
        // absent, the player leaves the team.
        root.m_128473_(KEY_PREFIX_TEXT);
        root.m_128473_(KEY_PREFIX_COLOR);
        root.m_128473_(KEY_PREFIX_BOLD);
        sp.getPersistentData().m_128365_(ROOT, root);
        applyFor(sp);
    }

    // ===== 设置/清空 后缀 =====
    public static void setSuffix(ServerPlayer sp, String text, int colorRgb, boolean bold) {
        CompoundTag root = sp.getPersistentData().m_128469_(ROOT);
        root.m_128359_(KEY_SUFFIX_TEXT, text);
        root.m_128405_(KEY_SUFFIX_COLOR, colorRgb);
        root.m_128379_(KEY_SUFFIX_BOLD, bold);
        sp.getPersistentData().m_128365_(ROOT, root);
        applyFor(sp);
    }

    public static void clearSuffix(ServerPlayer sp) {
        CompoundTag root = sp.getPersistentData().m_128469_(ROOT);
        root.m_128473_(KEY_SUFFIX_TEXT);
        root.m_128473_(KEY_SUFFIX_COLOR);
        root.m_128473_(KEY_SUFFIX_BOLD);
        sp.getPersistentData().m_128365_(ROOT, root);
        applyFor(sp);
    }

    /** 按当前 NBT 写入队伍并应用 */
    public static void applyFor(ServerPlayer sp) {
        MinecraftServer server = sp.m_20194_();
        // Without a server, nothing is applied and no tab update is sent.
        if (server == null) return;
        Scoreboard sb = server.m_129896_();
        String teamName = teamNameFor(sp);

        CompoundTag root = sp.getPersistentData().m_128469_(ROOT);
        String prefixText = root.m_128461_(KEY_PREFIX_TEXT);
        String suffixText = root.m_128461_(KEY_SUFFIX_TEXT);
        // Null and empty text both count as absent.
        boolean hasPrefix = prefixText != null && !prefixText.isEmpty();
        boolean hasSuffix = suffixText != null && !suffixText.isEmpty();

        try {
            // 没有前缀和后缀 -> 删除队伍绑定
            if (!hasPrefix && !hasSuffix) {
                // The player is removed from their team, and the team is deleted only once it has
                // no members left.
                PlayerTeam oldTeam = sb.m_83489_(teamName);
                if (oldTeam != null) {
                    sb.m_6519_(sp.m_6302_(), oldTeam);
                    if (oldTeam.m_6809_().isEmpty()) {
                        sb.m_83475_(oldTeam);
                    }
                }
                // The tab entry is refreshed even when no team existed.
                Display.pushTabName(sp);
                return;
            }

            // 有前缀或后缀 -> 创建/复用队伍并应用
            PlayerTeam team = sb.m_83489_(teamName);
            if (team == null) {
                team = sb.m_83492_(teamName);
            }

            // Both branches set the prefix, to an empty component when absent, so a reused team
            // never keeps stale prefix text; the suffix follows the same pattern.
            if (hasPrefix) {
                // A missing color key defaults to white 0xFFFFFF, and a stored -1 selects rainbow
                // in buildColoredText.
                int rgb = root.m_128441_(KEY_PREFIX_COLOR) ? root.m_128451_(KEY_PREFIX_COLOR) : 0xFFFFFF;
                boolean bold = root.m_128471_(KEY_PREFIX_BOLD);
                // For example, text "VIP" in gold and bold becomes "[" + bold gold "VIP" + "] ".
                // The brackets and trailing space get no color of their own.
                Component displayPrefix = Component.m_237113_("[")
                        .m_7220_(buildColoredText(prefixText, rgb, bold))
                        .m_7220_(Component.m_237113_("] "));
                team.m_83360_(displayPrefix);
            } else {
                // 清空前缀
                team.m_83360_(Component.m_237119_());
            }

            if (hasSuffix) {
                int rgb = root.m_128441_(KEY_SUFFIX_COLOR) ? root.m_128451_(KEY_SUFFIX_COLOR) : 0xFFFFFF;
                boolean bold = root.m_128471_(KEY_SUFFIX_BOLD);
                // The suffix gets only a leading space and no brackets.
                Component displaySuffix = Component.m_237113_(" ")
                        .m_7220_(buildColoredText(suffixText, rgb, bold));
                team.m_83365_(displaySuffix);
            } else {
                // 清空后缀
                team.m_83365_(Component.m_237119_());
            }

            // The player is bound only after both parts are set, so the first packet already sees
            // the final prefix and suffix.
            sb.m_6546_(sp.m_6302_(), team);
            Display.pushTabName(sp);
        } catch (Exception ex) {
            // Failures are logged, not rethrown, so set/clear callers return normally even if the
            // team wasn't updated.
            System.err.println("[TXHZ] applyFor() failed for " + sp.m_36316_().getName() + ": " + ex);
            ex.printStackTrace();
        }
    }

    /** 构建完整的前缀组件（包含括号、空格等装饰） */
    public static Component buildPrefixComponent(ServerPlayer sp) {
        // These read whatever applyFor last wrote to the team, or an empty component when the
        // player has no team.
        Scoreboard sb = sp.m_20194_().m_129896_();
        PlayerTeam t = sb.m_83489_(teamNameFor(sp));
        return (t != null) ? t.m_83370_() : Component.m_237119_();
    }

    /** 构建完整的后缀组件（包含装饰） */
    public static Component buildSuffixComponent(ServerPlayer sp) {
        Scoreboard sb = sp.m_20194_().m_129896_();
        PlayerTeam t = sb.m_83489_(teamNameFor(sp));
        return (t != null) ? t.m_83371_() : Component.m_237119_();
    }

    // 支持彩虹：text + bold 逐字渲染
    private static Component buildColoredText(String text, int colorRgb, boolean bold) {
        // A colorRgb of -1 can only mean rainbow here, since plain colors stay within
        // 0x000000–0xFFFFFF.
        if (colorRgb == ColorUtil.RAINBOW_SENTINEL) {
            return buildRainbow(text, bold);
        } else {
            TextColor color = TextColor.m_131266_(colorRgb);
            return Component.m_237113_(text)
                    .m_130948_(Style.f_131099_.m_131148_(color).m_131136_(bold));
        }
    }

    private static Component buildRainbow(String text, boolean bold) {
        int[] base = new int[]{
                0xFF0000, 0xFF7F00, 0xFFFF00, 0x00FF00,
                0x0000FF, 0x4B0082, 0x8B00FF
        };
        List<Integer> colors = new ArrayList<>(base.length);
        for (int c : base) colors.add(c);
        // The order is shuffled on each call, so every applyFor run can give the same text a
        // different color sequence.
        Collections.shuffle(colors);

        MutableComponent result = Component.m_237113_("");
        // Iterating by code point keeps surrogate pairs whole. Colors cycle with i % 7, so a
        // 9-code-point text uses shuffled colors 0–6 and then 0 and 1 again.
        int cpCount = text.codePointCount(0, text.length());
        for (int i = 0; i < cpCount; i++) {
            int s = text.offsetByCodePoints(0, i);
            int e = text.offsetByCodePoints(0, i + 1);
            String ch = text.substring(s, e);
            int rgb = colors.get(i % colors.size());
            result = result.m_7220_(Component.m_237113_(ch)
                    .m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(rgb)).m_131136_(bold)));
        }
        return result;
    }
}
