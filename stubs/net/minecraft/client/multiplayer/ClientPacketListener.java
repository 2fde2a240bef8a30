// Stand-in for the game's client connection: the tab list, kept up by player-info packets.
package net.minecraft.client.multiplayer;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;

public class ClientPacketListener {
    private final Map<UUID, PlayerInfo> playerInfoMap = new LinkedHashMap<>();

    /** getOnlinePlayers */
    public Collection<PlayerInfo> m_105142_() { return playerInfoMap.values(); }

    /** Host: an entry per player, whose display name follows each packet. */
    public void handlePlayerInfoUpdate(ClientboundPlayerInfoUpdatePacket packet) {
        for (ClientboundPlayerInfoUpdatePacket.Entry entry : packet.entries()) {
            // Adds unknown ids; the game adds entries only with ADD_PLAYER.
            PlayerInfo info = playerInfoMap.computeIfAbsent(entry.profile().getId(), id -> new PlayerInfo(entry.profile()));
            if (packet.actions().contains(ClientboundPlayerInfoUpdatePacket.Action.UPDATE_DISPLAY_NAME)) {
                info.m_105323_(entry.displayName());
            }
        }
    }
}
