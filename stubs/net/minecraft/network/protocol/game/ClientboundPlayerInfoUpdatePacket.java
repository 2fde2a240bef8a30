// Stand-in for the game's player-info packet: per player, its profile and, if asked, its tab-list name.
package net.minecraft.network.protocol.game;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Entry keeps only profile and tab name, null unless UPDATE_DISPLAY_NAME is asked; the game fills
 * it always.
 */
public class ClientboundPlayerInfoUpdatePacket {
    public enum Action { UPDATE_GAME_MODE, UPDATE_LISTED, UPDATE_LATENCY, UPDATE_DISPLAY_NAME }

    public record Entry(GameProfile profile, Component displayName) {}

    private final EnumSet<Action> actions;
    private final List<Entry> entries;

    public ClientboundPlayerInfoUpdatePacket(EnumSet<Action> actions, Collection<ServerPlayer> players) {
        this.actions = actions;
        this.entries = players.stream().map(p -> new Entry(p.m_36316_(),
                actions.contains(Action.UPDATE_DISPLAY_NAME) ? p.getTabListDisplayName() : null)).toList();
    }

    public EnumSet<Action> actions() { return actions; }

    public List<Entry> entries() { return entries; }
}
