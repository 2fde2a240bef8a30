// Stand-in for the game's Level: it sees its server's scoreboard and online players.
package net.minecraft.world.level;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.Scoreboard;

public class Level {
    private final MinecraftServer server;

    public Level(MinecraftServer server) { this.server = server; }

    /** getScoreboard */
    public Scoreboard m_6188_() { return server.m_129896_(); }

    /** getPlayerByUUID */
    public Player m_46003_(UUID id) {
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            if (p.m_20148_().equals(id)) return p;
        }
        return null;
    }
}
