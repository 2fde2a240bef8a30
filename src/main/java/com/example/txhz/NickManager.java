/*
 * Stores a player's nickname in the "txhz" compound of their persistent data and turns it into the
 * name shown in chat and the tab list. Setting or clearing a nickname immediately broadcasts it to
 * clients and refreshes the player's tab entry.
 */
package com.example.txhz;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class NickManager {
    private static final String ROOT = "txhz";
    private static final String KEY_NICK_TEXT = "nickText";

    public static void setNick(ServerPlayer sp, String text) {
        CompoundTag tag = sp.getPersistentData();
        CompoundTag seg = tag.m_128469_(ROOT);
        seg.m_128359_(KEY_NICK_TEXT, text);
        // Writing the compound back under ROOT makes the change land whether or not the fetched
        // compound was already attached.
        sp.getPersistentData().m_128365_(ROOT, seg);
        // The broadcast must come after the write, because broadcastNick reads the value back
        // through getNick.
        Net.broadcastNick(sp);
        Display.pushTabName(sp);
    }

    public static void clearNick(ServerPlayer sp) {
        CompoundTag tag = sp.getPersistentData();
        CompoundTag seg = tag.m_128469_(ROOT);
        seg.m_128473_(KEY_NICK_TEXT);
        sp.getPersistentData().m_128365_(ROOT, seg);
        Net.broadcastNick(sp);
        Display.pushTabName(sp);
    }

    public static String getNick(ServerPlayer sp) {
        CompoundTag tag = sp.getPersistentData();
        CompoundTag seg = tag.m_128469_(ROOT);
        String s = seg.m_128461_(KEY_NICK_TEXT);
        // Null is mapped to "", so callers only need to test isEmpty.
        return s == null ? "" : s;
    }

    /** 聊天/TAB 显示名（只返回昵称组件，无昵称返回玩家名） */
    public static Component getDisplayName(ServerPlayer sp) {
        String nick = getNick(sp);
        // An empty nickname falls back to the player's own name.
        return (nick != null && !nick.isEmpty()) ? Component.m_237113_(nick) : sp.m_7755_();
    }
}
