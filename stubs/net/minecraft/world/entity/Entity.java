// Stand-in for the game's Entity: here every entity is a player.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private final UUID uuid;

    protected Entity(UUID uuid) { this.uuid = uuid; }

    /** getUUID */
    public UUID m_20148_() { return uuid; }

    /** getStringUUID */
    public String m_20149_() { return uuid.toString(); }

    /** getScoreboardName */
    public String m_6302_() { return m_20149_(); }

    /** getName */
    public Component m_7755_() { return Component.m_237113_(m_6302_()); }

    /** level */
    public abstract Level m_9236_();

    /** getServer */
    public abstract MinecraftServer m_20194_();
}
