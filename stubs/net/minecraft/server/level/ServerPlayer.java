// Stand-in for the game's ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    /** server */
    public final MinecraftServer f_8924_;
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();

    public ServerPlayer(MinecraftServer server, GameProfile profile) {
        super(profile);
        this.f_8924_ = server;
        this.level = new Level(server);
    }

    @Override
    public Level m_9236_() { return level; }

    @Override
    public MinecraftServer m_20194_() { return f_8924_; }

    public CompoundTag getPersistentData() { return persistentData; }

    /** The tab-list name that PlayerEvent.TabListNameFormat gives; null means the plain name. */
    public Component getTabListDisplayName() {
        // Posts the event on every call; Forge's ServerPlayer returns a name cached by
        // refreshTabListName.
        PlayerEvent.TabListNameFormat event = new PlayerEvent.TabListNameFormat(this);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getDisplayName();
    }
}
