// Stand-in for Brigadier's suggestion provider.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.CommandContext;

import java.util.concurrent.CompletableFuture;

/**
 * Brigadier's real method returns CompletableFuture<Suggestions> and declares
 * CommandSyntaxException; this stub returns a wildcard future.
 */
public interface SuggestionProvider<S> {
    CompletableFuture<?> getSuggestions(CommandContext<S> context, SuggestionsBuilder builder);
}
