// Stand-in for Brigadier, the game's command library.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

/**
 * Offers no then(), so an argument can have no further arguments, unlike Brigadier's builder.
 */
public class RequiredArgumentBuilder<S, T> {
    private final String name;
    private final ArgumentType<T> type;
    private SuggestionProvider<S> suggestionsProvider;
    private Command<S> command;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) { this.suggestionsProvider = provider; return this; }

    public RequiredArgumentBuilder<S, T> executes(Command<S> command) { this.command = command; return this; }

    public String getName() { return name; }

    public SuggestionProvider<S> getSuggestionsProvider() { return suggestionsProvider; }

    public Command<S> getCommand() { return command; }
}
