// Stand-in for the game's Scoreboard: teams by name, and each player's team.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, PlayerTeam> teams = new HashMap<>();
    private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();

    /** getPlayerTeam */
    public PlayerTeam m_83489_(String name) { return teams.get(name); }

    /** addPlayerTeam */
    public PlayerTeam m_83492_(String name) {
        PlayerTeam team = new PlayerTeam();
        // Same name replaces; the game throws.
        teams.put(name, team);
        return team;
    }

    /** removePlayerTeam: its members leave it */
    public void m_83475_(PlayerTeam team) {
        teams.values().remove(team);
        team.m_6809_().forEach(teamsByPlayer::remove);
        team.m_6809_().clear();
    }

    /** addPlayerToTeam, leaving any other team first */
    public boolean m_6546_(String player, PlayerTeam team) {
        PlayerTeam old = teamsByPlayer.get(player);
        if (old != null) m_6519_(player, old);
        teamsByPlayer.put(player, team);
        return team.m_6809_().add(player);
    }

    /** removePlayerFromTeam */
    public void m_6519_(String player, PlayerTeam team) {
        // Wrong team ignored; the game throws.
        teamsByPlayer.remove(player, team);
        team.m_6809_().remove(player);
    }

    /** getPlayersTeam */
    public PlayerTeam m_83500_(String player) { return teamsByPlayer.get(player); }
}
