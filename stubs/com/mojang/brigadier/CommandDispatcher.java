// Stand-in for Brigadier's dispatcher (no registry serves Brigadier): splits the typed line on spaces, walks the literals and
// runs the last one's command; an unknown word or a node without a command is an error.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        this.root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        LiteralArgumentBuilder<S> node = this.root;
        for (String word : input.trim().split(" +")) {
            node = node.getChildren().get(word);
            if (node == null) {
                throw new CommandSyntaxException("Unknown command or argument '" + word + "' in: " + input);
            }
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source));
    }
}
