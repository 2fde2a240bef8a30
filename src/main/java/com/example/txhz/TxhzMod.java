/*
 * Mod entry point that connects the txhz commands and display logic to Forge events. The
 * constructor registers this instance on the Forge event bus, so command registration, login,
 * player clone, chat and tab-list events all pass through it into TxhzCommands, Net, PrefixManager
 * and Display. Chat lines are rebuilt so each starts with the player's full server-built display
 * name, while name tags above players use a separate client-side builder.
 */
package com.example.txhz;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(TxhzMod.MODID)
public class TxhzMod {
    public static final String MODID = "txhz";

    public TxhzMod() {
        FMLJavaModLoadingContext.get().getModEventBus();
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        TxhzCommands.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // On login the player first receives existing data from Net, then their own nick is
        // broadcast, their prefix applied and their tab name pushed.
        if (event.getEntity() instanceof ServerPlayer sp) {
            Net.syncAllTo(sp);
            Net.broadcastNick(sp);
            PrefixManager.applyFor(sp);
            Display.pushTabName(sp);
        }
    }

    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // Clone provides a new player object; prefix data is copied from the original before being
        // applied, and the nick and tab name are re-sent for the new object.
        if (event.getEntity() instanceof ServerPlayer copy && event.getOriginal() instanceof ServerPlayer orig) {
            PrefixManager.copyData(orig, copy);
            PrefixManager.applyFor(copy);
            Net.broadcastNick(copy);
            Display.pushTabName(copy);
        }
    }

    @SubscribeEvent
    public void onServerChat(ServerChatEvent event) {
        ServerPlayer sp = event.getPlayer();
        Component line = Component.m_237113_("")
                .m_7220_(Display.buildFullDisplayServer(sp))
                .m_7220_(Component.m_237113_(": "))
                .m_7220_(event.getMessage());
        // The original chat event is cancelled so only the rebuilt line, display name then ": "
        // then the message, is sent by the call below.
        event.setCanceled(true);
        sp.f_8924_.m_6846_().m_240416_(line, false);
    }

    @SubscribeEvent
    public void onTabListName(PlayerEvent.TabListNameFormat event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            // Applies only to server players, so the tab list shows the same full display text as
            // chat.
            event.setDisplayName(Display.buildFullDisplayServer(sp));
        }
    }

    /**
     * Client-only handlers, kept off the instance registered above so a dedicated server never
     * resolves the client's classes.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void onRenderNameTag(RenderNameTagEvent event) {
            // Any player entity on the client gets its tag content from the client builder.
            if (event.getEntity() instanceof Player p) {
                event.setContent(Display.buildFullDisplayClient(p));
            }
        }
    }
}
