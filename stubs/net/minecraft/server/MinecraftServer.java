// Stand-in for the game's server: its player list and scoreboard.
package net.minecraft.server;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.scores.Scoreboard;

public class MinecraftServer {
    private final PlayerList playerList;
    private final Scoreboard scoreboard = new Scoreboard();

    /** The server shows its system messages through {@code console}. */
    public MinecraftServer(Consumer<Component> console) { playerList = new PlayerList(console); }

    /** getPlayerList */
    public PlayerList m_6846_() { return playerList; }

    /** getScoreboard */
    public Scoreboard m_129896_() { return scoreboard; }
}
