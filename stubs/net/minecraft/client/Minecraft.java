// Stand-in for the game's client: its world and its connection.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;

public class Minecraft {
    private static Minecraft instance;

    /** level: null with no world */
    public ClientLevel f_91073_;
    /**
     * Never null here, unlike the game's connection before joining.
     */
    private final ClientPacketListener connection;

    public Minecraft(ClientLevel level, ClientPacketListener connection) {
        this.f_91073_ = level;
        this.connection = connection;
        instance = this;
    }

    /** getInstance */
    public static Minecraft m_91087_() { return instance; }

    /** getConnection: null when not connected */
    public ClientPacketListener m_91403_() { return connection; }
}
