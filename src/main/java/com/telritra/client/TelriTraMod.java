/*
 * Registers a client-side /discord command that takes a player name and reports that player's
 * Discord ID as listed on MCTiers. Tab completion offers names from the client's own player list.
 * Running the command prints a status line and then, on a background task, resolves the name to a
 * dashed UUID through the Mojang profile endpoint and fetches the MCTiers profile for that UUID.
 * Every result or error is passed back through schedule, which queues the chat feedback with
 * class_310.method_1551().execute instead of sending it from the worker thread.
 */
package com.telritra.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5250;
import net.minecraft.class_640;

public class TelriTraMod implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The player argument is a single word, so a name containing spaces cannot be passed;
        // typing /discord alone falls through to the outer executes below.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(ClientCommandManager.literal("discord")
                        .then(ClientCommandManager.argument("player", StringArgumentType.word())
                                .suggests(PLAYER_SUGGESTIONS)
                                .executes(ctx -> executeDiscordLookup(ctx, StringArgumentType.getString(ctx, "player"))))
                        .executes(ctx -> {
                            // Returning 1 marks the command as handled even though it only printed
                            // usage.
                            ctx.getSource().sendFeedback(class_2561.method_43470("§cUsage: /discord <playername>"));
                            return 1;
                        })
                )
        );
    }

    // Tab suggestions from client-side player list.
    private static final SuggestionProvider<FabricClientCommandSource> PLAYER_SUGGESTIONS = (ctx, builder) -> {
        class_310 client = class_310.method_1551();
        // When method_1562 returns null, no names are collected and an empty suggestion set is
        // returned.
        if (client.method_1562() != null) {
            List<String> names = new ArrayList<>();
            for (class_640 entry : client.method_1562().method_2880()) {
                try {
                    // An entry whose name lookup throws, or whose name is null or empty, is left
                    // out rather than stopping the whole suggestion pass.
                    String name = entry.method_2966().getName();
                    if (name != null && !name.isEmpty()) names.add(name);
                } catch (Exception ignored) {
                    // Skip entries that cannot be parsed.
                }
            }
            Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
            // Matching is a case-insensitive prefix test, so an empty remainder matches every
            // name, and typing "st" suggests both "Steve" and "stone".
            String input = builder.getRemaining().toLowerCase();
            for (String name : names) {
                if (name.toLowerCase().startsWith(input)) builder.suggest(name);
            }
        }
        return builder.buildFuture();
    };

    /**
     * Returns 1 immediately, before any network work finishes; the outcome arrives later as a
     * separate feedback message.
     */
    private static int executeDiscordLookup(CommandContext<FabricClientCommandSource> ctx, String playerName) {
        FabricClientCommandSource source = ctx.getSource();
        source.sendFeedback(class_2561.method_43470("§7[§bTelriTra§7] Looking up §b" + playerName + "§7..."));

        // All HTTP work happens off the render thread; only sendFeedback is scheduled back.
        CompletableFuture.runAsync(() -> {
            try {
                // The UUID must be resolved first because the MCTiers request is keyed by UUID,
                // not by name.
                String uuid = getPlayerUUID(playerName);
                if (uuid == null) {
                    schedule(source, class_2561.method_43470("§7[§bTelriTra§7] §cCould not find player §b" + playerName));
                    return;
                }
                JsonObject profile = getMCTiersProfile(uuid);
                if (profile == null) {
                    schedule(source, class_2561.method_43470("§7[§bTelriTra§7] §b" + playerName + " §fhas no MCTiers profile."));
                    return;
                }
                // A missing discord_id field and an explicit JSON null are both treated as no
                // linked account.
                if (profile.has("discord_id") && !profile.get("discord_id").isJsonNull()) {
                    String discordId = profile.get("discord_id").getAsString();
                    class_5250 prefix = class_2561.method_43470("§7[§bTelriTra§7] §b" + playerName + "§f's Discord ID: ");
                    class_5250 clickableId = class_2561.method_43470("§a" + discordId + " §7§o[click to copy]");
                    // The click action is built from the bare discordId, so it carries only the
                    // ID, without the color codes or the bracketed hint shown in chat.
                    clickableId.method_10862(
                            clickableId.method_10866().method_10958(new class_2558.class_10606(discordId)));
                    schedule(source, prefix.method_10852(clickableId));
                } else {
                    schedule(source, class_2561.method_43470("§7[§bTelriTra§7] §b" + playerName + " §fhas no linked Discord on MCTiers."));
                }
            } catch (Exception e) {
                // Any failure, including a non-success HTTP status or malformed JSON, ends up
                // here; a null exception message prints as "Error: null".
                schedule(source, class_2561.method_43470("§7[§bTelriTra§7] §cError: " + e.getMessage()));
            }
        });
        return 1;
    }

    private static String getPlayerUUID(String playerName) throws Exception {
        // The system property telritra.mojang replaces the default base address, and the player
        // name is appended directly to the path.
        HttpURLConnection conn = (HttpURLConnection) URI.create(
                System.getProperty("telritra.mojang", "https://api.mojang.com") + "/users/profiles/minecraft/" + playerName).toURL().openConnection();
        conn.setRequestMethod("GET");
        conn.setRequestProperty("Accept", "application/json");
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        // Only 404 and 204 count as not found; an error status such as 500 makes getInputStream
        // throw, which the caller's catch reports.
        if (conn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND
                || conn.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT) return null;
        JsonObject data;
        try (InputStreamReader reader = new InputStreamReader(conn.getInputStream())) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        String raw = data.get("id").getAsString();
        // Mojang returns the UUID without dashes; insert them.
        return raw.replaceFirst("(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})", "$1-$2-$3-$4-$5");
    }

    private static JsonObject getMCTiersProfile(String uuid) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) URI.create(
                System.getProperty("telritra.mctiers", "https://mctiers.com") + "/api/v2/profile/" + uuid).toURL().openConnection();
        conn.setRequestMethod("GET");
        conn.setRequestProperty("Accept", "application/json");
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        if (conn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND
                || conn.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT) return null;
        try (InputStreamReader reader = new InputStreamReader(conn.getInputStream())) {
            // The whole profile object is returned so the caller can inspect discord_id itself.
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static void schedule(FabricClientCommandSource source, class_2561 message) {
        // Every outcome of the async lookup goes through here, so feedback is sent from whatever
        // thread the client's execute runs tasks on.
        class_310.method_1551().execute(() -> source.sendFeedback(message));
    }
}
