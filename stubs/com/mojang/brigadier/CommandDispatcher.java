// Stand-in for Brigadier, the game's command library: one literal per command, at most one greedy argument.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> literals = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        literals.put(command.getLiteral(), command);
    }

    /** Host: runs a command line (without '/') for the source. */
    public int execute(String line, S source) {
        int space = line.indexOf(' ');
        LiteralArgumentBuilder<S> literal = find(space < 0 ? line : line.substring(0, space), source);
        RequiredArgumentBuilder<S, ?> argument = literal.getArgument();
        Command<S> command = space < 0 ? literal.getCommand() : argument == null ? null : argument.getCommand();
        if (command == null) {
            // Brigadier throws its checked CommandSyntaxException here; this stub throws
            // IllegalArgumentException, which the launcher prints.
            throw new IllegalArgumentException("Unknown or incomplete command: " + line);
        }
        Map<String, String> arguments = new HashMap<>();
        if (space >= 0) arguments.put(argument.getName(), line.substring(space + 1));
        return command.run(new CommandContext<>(source, arguments));
    }

    /** Host: the completions for a partly typed line (without '/'). */
    public Suggestions complete(String line, S source) {
        int space = line.indexOf(' ');
        SuggestionsBuilder builder = new SuggestionsBuilder(line, space + 1);
        // With no space yet nothing is suggested, where Brigadier would offer the matching command
        // names.
        if (space < 0) return builder.build();
        RequiredArgumentBuilder<S, ?> argument = find(line.substring(0, space), source).getArgument();
        if (argument == null || argument.getSuggestionsProvider() == null) return builder.build();
        return argument.getSuggestionsProvider().getSuggestions(new CommandContext<>(source, Map.of()), builder).join();
    }

    private LiteralArgumentBuilder<S> find(String name, S source) {
        LiteralArgumentBuilder<S> literal = literals.get(name);
        if (literal == null || !literal.getRequirement().test(source)) {
            throw new IllegalArgumentException("Unknown command: " + name);
        }
        return literal;
    }
}
