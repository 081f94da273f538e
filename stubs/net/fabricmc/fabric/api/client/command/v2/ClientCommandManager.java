// Stand-in for Fabric API's client command builders.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.CommandNode;

public class ClientCommandManager {
    public static CommandNode<FabricClientCommandSource> literal(String name) {
        return new CommandNode<>(name, true);
    }

    /**
     * Ignores the type, which Brigadier parses input with.
     */
    public static CommandNode<FabricClientCommandSource> argument(String name, StringArgumentType type) {
        return new CommandNode<>(name, false);
    }
}
