// Stand-in for Brigadier's command nodes and their builders.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.*;
import java.util.function.ToIntFunction;

/**
 * Brigadier builds nodes through separate builders; here one class is both node and builder.
 */
public class CommandNode<S> {
    final String name;
    final boolean literal;
    final List<CommandNode<S>> children = new ArrayList<>();
    ToIntFunction<CommandContext<S>> command;
    SuggestionProvider<S> suggestions;

    public CommandNode(String name, boolean literal) {
        this.name = name;
        this.literal = literal;
    }

    public CommandNode<S> then(CommandNode<S> child) {
        children.add(child);
        return this;
    }

    public CommandNode<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }

    public CommandNode<S> suggests(SuggestionProvider<S> suggestions) {
        this.suggestions = suggestions;
        return this;
    }
}
