// Stand-in for the game's PlayerTeam: a prefix, a suffix and member names.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;

public class PlayerTeam {
    /**
     * Null prefix stays null; the game stores empty.
     */
    private Component prefix = Component.m_237119_();
    private Component suffix = Component.m_237119_();
    private final Set<String> players = new LinkedHashSet<>();

    /** setPlayerPrefix */
    public void m_83360_(Component prefix) { this.prefix = prefix; }

    /** getPlayerPrefix */
    public Component m_83370_() { return prefix; }

    /** setPlayerSuffix */
    public void m_83365_(Component suffix) { this.suffix = suffix; }

    /** getPlayerSuffix */
    public Component m_83371_() { return suffix; }

    /** getPlayers */
    public Collection<String> m_6809_() { return players; }
}
