// Stand-in for the game's ClientLevel: the local client's world, which sees the server's scoreboard and players.
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(MinecraftServer server) { super(server); }
}
