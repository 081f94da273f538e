// Stand-in for Brigadier's command dispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.*;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", true);

    public void register(CommandNode<S> command) {
        root.then(command);
    }

    /**
     * Bad input throws IllegalArgumentException, not Brigadier's CommandSyntaxException.
     */
    public int execute(String input, S source) {
        var context = new CommandContext<S>(source, new HashMap<>());
        var node = walk(input, context);
        if (node.command == null) throw new IllegalArgumentException("Incomplete command: " + input);
        return node.command.applyAsInt(context);
    }

    /**
     * Brigadier takes parse results and returns a future; this stub takes raw text and returns a
     * list.
     */
    public List<String> getCompletionSuggestions(String input, S source) {
        var context = new CommandContext<S>(source, new HashMap<>());
        int end = input.lastIndexOf(' ') + 1;
        var builder = new SuggestionsBuilder(input.substring(end), new ArrayList<>());
        for (var child : walk(input.substring(0, end), context).children)
            if (child.suggestions != null) child.suggestions.getSuggestions(context, builder);
        return builder.suggestions();
    }

    private CommandNode<S> walk(String input, CommandContext<S> context) {
        CommandNode<S> node = root;
        for (String word : input.split(" ")) {
            if (word.isEmpty()) continue;
            node = node.children.stream().filter(child -> !child.literal || child.name.equals(word)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("Unknown command at: " + word));
            if (!node.literal) context.arguments().put(node.name, word);
        }
        return node;
    }
}
