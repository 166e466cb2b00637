// Stand-in for Brigadier's literal builder (no registry serves Brigadier); the built tree is the builders themselves.
package com.mojang.brigadier.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.Command;

public final class LiteralArgumentBuilder<S> {
    private final String literal;
    private final Map<String, LiteralArgumentBuilder<S>> children = new LinkedHashMap<>();
    private Command<S> command;

    private LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
        // A second child with the same literal replaces the first here; Brigadier's addChild
        // instead merges it into the existing node.
        this.children.put(child.literal, child);
        return this;
    }

    public String getLiteral() {
        return this.literal;
    }

    public Map<String, LiteralArgumentBuilder<S>> getChildren() {
        return this.children;
    }

    public Command<S> getCommand() {
        return this.command;
    }
}
