/*
 * A client-only tick handler that, on every 10th end-of-tick, walks the tab list and overwrites
 * each entry's display name with Display.buildFullDisplayClient. As a result, prefix, nickname and
 * suffix appear from client-side team and nickname data. Entries whose player isn't loaded in the
 * client world are skipped.
 */
package com.example.txhz;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 客户端定期强制设置 PlayerInfo 的 displayName
 * 确保前缀和后缀在 Tab 列表中正确显示
 */
@Mod.EventBusSubscriber(modid = "txhz", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class TabClientSync {

    /**
     * Static and never reset, so the 10-tick rhythm simply continues across reconnects.
     */
    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase counts, so each client tick advances the counter once.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        // The increment comes after this check, so ticks without a world or connection don't
        // advance the counter.
        if (mc.f_91073_ == null || mc.m_91403_() == null) return;

        // 每 10 tick 刷一次（约 0.5 秒）
        if (++tickCounter % 10 != 0) return;

        ClientPacketListener connection = mc.m_91403_();

        // 遍历 Tab 列表中的所有玩家
        for (PlayerInfo info : connection.m_105142_()) {
            // The tab entry's profile UUID is what links it to a player in the client world.
            UUID id = info.m_105312_().getId();
            Player p = mc.f_91073_.m_46003_(id);
            // Entries with no loaded player keep whatever display name they already had.
            if (p == null) continue;

            // 构建完整的显示名组件（前缀 + 昵称 + 后缀）
            Component full = Display.buildFullDisplayClient(p);

            // 强制设置为 PlayerInfo 的 displayName
            info.m_105323_(full);
        }
    }
}
