// Stand-in for the game's PlayerList: the online players; packets go to the local client.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;
import net.minecraft.server.level.ServerPlayer;

/**
 * Unlike the game, packets reach only the local client and system messages only the console.
 */
public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Consumer<Component> console;

    public PlayerList(Consumer<Component> console) { this.console = console; }

    /** getPlayers */
    public List<ServerPlayer> m_11314_() { return players; }

    /** broadcastAll */
    public void m_11268_(ClientboundPlayerInfoUpdatePacket packet) {
        Minecraft client = Minecraft.m_91087_();
        if (client != null && client.m_91403_() != null) client.m_91403_().handlePlayerInfoUpdate(packet);
    }

    /** broadcastSystemMessage */
    public void m_240416_(Component message, boolean overlay) { console.accept(message); }
}
