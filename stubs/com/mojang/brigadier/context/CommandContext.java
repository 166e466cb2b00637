// Stand-in for Brigadier's command context (no registry serves Brigadier).
package com.mojang.brigadier.context;

public final class CommandContext<S> {
    private final S source;

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return this.source;
    }
}
