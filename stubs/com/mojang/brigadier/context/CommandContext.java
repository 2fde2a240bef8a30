// Stand-in for Brigadier, the game's command library.
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, String> arguments;

    public CommandContext(S source, Map<String, String> arguments) {
        this.source = source;
        this.arguments = arguments;
    }

    public S getSource() { return source; }

    /**
     * Null for an unknown name, where Brigadier throws IllegalArgumentException.
     */
    public String getArgument(String name) { return arguments.get(name); }
}
