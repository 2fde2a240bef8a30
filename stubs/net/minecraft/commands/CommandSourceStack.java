// Stand-in for the game's CommandSourceStack: a player or the console, with a permission level.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;
    private final Consumer<Component> output;

    /** {@code player} is null for the server console; what the source is told goes to {@code output}. */
    public CommandSourceStack(ServerPlayer player, int permissionLevel, Consumer<Component> output) {
        this.player = player;
        this.permissionLevel = permissionLevel;
        this.output = output;
    }

    /** hasPermission */
    public boolean m_6761_(int level) { return permissionLevel >= level; }

    /** getPlayerOrException */
    public ServerPlayer m_81375_() {
        // Throws IllegalStateException; the game throws CommandSyntaxException with this message.
        if (player == null) throw new IllegalStateException("A player is required to run this command here");
        return player;
    }

    /** sendFailure */
    public void m_81352_(Component message) { output.accept(message); }

    /** sendSuccess */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) { output.accept(message.get()); }
}
