/*
 * Builds the "prefix + name + suffix" component for a player, once from server state and once from
 * client state, and tells all clients to refresh one player's tab-list entry. On the server, the
 * prefix and suffix come from the scoreboard team that PrefixManager.applyFor configured, and the
 * name comes from NickManager. On the client, they come from the local scoreboard team and the
 * nickname cache that Net fills.
 */
package com.example.txhz;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;

public class Display {

    /** 服务器端：拼完“前缀 + 显示名(含昵称) + 后缀” */
    public static Component buildFullDisplayServer(ServerPlayer sp) {
        // These already carry the brackets and spacing added by applyFor, so nothing extra is
        // inserted between the three parts.
        Component prefix = PrefixManager.buildPrefixComponent(sp);
        Component name   = NickManager.getDisplayName(sp);
        Component suffix = PrefixManager.buildSuffixComponent(sp);

        return Component.m_237119_()
                .m_7220_(prefix)
                .m_7220_(name)
                .m_7220_(suffix);
    }

    /** 客户端：同上，但读取客户端的 Team + 昵称缓存 */
    public static Component buildFullDisplayClient(Player p) {
        // Starting from empty components means a player with no team gets just the name.
        Component prefix = Component.m_237119_();
        Component suffix = Component.m_237119_();

        Scoreboard sb = p.m_9236_().m_6188_();

        PlayerTeam team = sb.m_83500_(p.m_6302_());
        if (team != null) {
            prefix = team.m_83370_();
            suffix = team.m_83371_();
        }
        // A missing entry and a cleared nickname (stored as "") both fall back to the player's own
        // name.
        String nick = Net.CLIENT_NICKS.getOrDefault(p.m_20148_(), "");
        Component mid = nick.isEmpty() ? p.m_7755_() : Component.m_237113_(nick);

        return Component.m_237119_()
                .m_7220_(prefix)
                .m_7220_(mid)
                .m_7220_(suffix);
    }

    /** 服务端：广播显示名、可见性、延迟和游戏模式 */
    public static void pushTabName(ServerPlayer who) {
        // These four actions name the fields clients should refresh, and the packet lists only
        // `who`.
        EnumSet<ClientboundPlayerInfoUpdatePacket.Action> actions = EnumSet.of(
                ClientboundPlayerInfoUpdatePacket.Action.UPDATE_DISPLAY_NAME,
                ClientboundPlayerInfoUpdatePacket.Action.UPDATE_LISTED,
                ClientboundPlayerInfoUpdatePacket.Action.UPDATE_LATENCY,
                ClientboundPlayerInfoUpdatePacket.Action.UPDATE_GAME_MODE
        );
        who.f_8924_.m_6846_().m_11268_(new ClientboundPlayerInfoUpdatePacket(actions, List.of(who)));
    }
}
