// Stand-in for brigadier's CommandNode: a literal word with its requirement, command and children.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String literal;
    private final Predicate<S> requirement;
    private Command<S> command;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String literal, Predicate<S> requirement, Command<S> command) {
        this.literal = literal;
        this.requirement = requirement;
        this.command = command;
    }

    public String getName() { return literal; }

    public Command<S> getCommand() { return command; }

    public boolean canUse(S source) { return requirement.test(source); }

    public CommandNode<S> getChild(String name) { return children.get(name); }


    // Registering a literal again merges it into the existing node, as brigadier does.
    public void addChild(CommandNode<S> node) {
        CommandNode<S> old = children.get(node.literal);
        if (old == null) {
            children.put(node.literal, node);
            return;
        }
        if (node.command != null) old.command = node.command;
        node.children.values().forEach(old::addChild);
    }
}
