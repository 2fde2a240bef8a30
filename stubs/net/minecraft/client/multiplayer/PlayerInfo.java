// Stand-in for the game's PlayerInfo: one tab-list entry.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;

public class PlayerInfo {
    private final GameProfile profile;
    private Component tabListDisplayName;

    public PlayerInfo(GameProfile profile) { this.profile = profile; }

    /** getProfile */
    public GameProfile m_105312_() { return profile; }

    /** setTabListDisplayName */
    public void m_105323_(Component name) { this.tabListDisplayName = name; }

    /** Host: the display name, null for the plain name. */
    public Component getTabListDisplayName() { return tabListDisplayName; }
}
