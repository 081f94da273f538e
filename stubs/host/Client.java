// Example host in the place of Fabric Loader and the game: loads the mod, joins a server, runs typed chat.
package host;

import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.*;
import net.minecraft.*;

import java.io.InputStreamReader;
import java.util.*;

public class Client {
    public static void main(String[] args) throws Exception {
        var dispatcher = start(args);
        FabricClientCommandSource source = message -> System.out.println(message.toString().replaceAll("§.", ""));
        for (var in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine();
            try {
                if (line.matches("/.*\t"))
                    System.out.println(dispatcher.getCompletionSuggestions(line.substring(1, line.length() - 1), source));
                else if (line.startsWith("/")) dispatcher.execute(line.substring(1), source);
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        }
    }

    public static CommandDispatcher<FabricClientCommandSource> start(String... players) throws Exception {
        // Fabric Loader reads every mod's metadata; this host reads only the first fabric.mod.json
        // on the classpath.
        var mod = JsonParser.parseReader(new InputStreamReader(Client.class.getResourceAsStream("/fabric.mod.json")));
        for (var entrypoint : mod.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client"))
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
        class_310.method_1551().connection = new class_634(Arrays.stream(players)
                .map(name -> new class_640(new GameProfile(UUID.randomUUID(), name))).toList());
        var dispatcher = new CommandDispatcher<FabricClientCommandSource>();
        // Fabric passes registry access here; this host passes null.
        ClientCommandRegistrationCallback.EVENT.forEach(listener -> listener.register(dispatcher, null));
        return dispatcher;
    }
}
