/*
 * Defines the mod's network channel and its single message, NickSync, which carries a player's
 * UUID and nickname from server to clients. The server sends it to everyone when a nickname
 * changes (broadcastNick), or sends one message per player to a single target (syncAllTo). On the
 * client, the handler stores each pair in CLIENT_NICKS, which Display reads when building tab
 * names.
 */
package com.example.txhz;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "txhz", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Net {
    private static final String PROTO = "1";
    /**
     * Both sides must report protocol "1"; the two accept predicates reject any other version
     * string.
     */
    public static final SimpleChannel CH = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("txhz", "main"),
            () -> PROTO, s -> PROTO.equals(s), s -> PROTO.equals(s)
    );
    /**
     * Written on the client's main thread through enqueueWork and read by the tick-driven tab
     * refresh. Nothing here removes entries, and a cleared nickname is stored as "".
     */
    public static final Map<UUID, String> CLIENT_NICKS = new ConcurrentHashMap<>();

    @SubscribeEvent
    public static void setup(FMLCommonSetupEvent e) {
        // Ids are handed out in registration order starting at 0, so client and server must
        // register messages in the same order.
        int id = 0;
        CH.registerMessage(id++, NickSync.class, NickSync::encode, NickSync::decode, NickSync::handle);
    }

    public static class NickSync {
        public UUID uuid; public String nick;
        public NickSync() {}
        /**
         * A null nickname becomes "" so encode never receives null.
         */
        public NickSync(UUID u, String n) { uuid=u; nick=(n==null?"":n); }

        /**
         * The field order here must match decode, UUID first and then the nickname, with the same
         * 64 passed on both sides.
         */
        public static void encode(NickSync m, FriendlyByteBuf buf) { buf.m_130077_(m.uuid); buf.m_130072_(m.nick, 64); }
        public static NickSync decode(FriendlyByteBuf buf) { return new NickSync(buf.m_130259_(), buf.m_130136_(64)); }
        public static void handle(NickSync m, Supplier<NetworkEvent.Context> ctxSup) {
            NetworkEvent.Context ctx = ctxSup.get();
            // Messages arriving in any other direction are ignored but still marked as handled.
            if (ctx.getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
                // Deferring the map update keeps it off the network thread.
                ctx.enqueueWork(() -> CLIENT_NICKS.put(m.uuid, m.nick));
            }
            ctx.setPacketHandled(true);
        }
    }

    public static void broadcastNick(ServerPlayer who) {
        CH.send(PacketDistributor.ALL.noArg(), new NickSync(who.m_20148_(), NickManager.getNick(who)));
    }
    public static void syncAllTo(ServerPlayer target) {
        // Sends one NickSync per listed player, all addressed only to target.
        for (ServerPlayer p : target.f_8924_.m_6846_().m_11314_()) {
            CH.send(PacketDistributor.PLAYER.with(() -> target), new NickSync(p.m_20148_(), NickManager.getNick(p)));
        }
    }
}
