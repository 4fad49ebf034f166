// Stand-in for brigadier's CommandDispatcher: a tree of literal commands, parsed word by word and run.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>(null, s -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }


    // Words are split on single spaces; a node whose requirement fails is invisible to the source.
    public ParseResults<S> parse(String command, S source) {
        CommandNode<S> node = root;
        int cursor = 0;
        // Only literal words match; brigadier also parses typed arguments.
        while (cursor < command.length()) {
            int end = command.indexOf(' ', cursor);
            if (end < 0) end = command.length();
            CommandNode<S> child = node.getChild(command.substring(cursor, end));
            if (child == null || !child.canUse(source)) break;
            node = child;
            cursor = end < command.length() ? end + 1 : end;
        }
        return new ParseResults<>(source, command, cursor, node, node != root);
    }

    public int execute(String input, S source) throws CommandSyntaxException { return execute(parse(input, source)); }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        String input = parse.input();
        if (parse.cursor() < input.length() && parse.matchedAny())
            throw new CommandSyntaxException("Incorrect argument for command", input, parse.cursor());
        if (parse.cursor() < input.length() || parse.node().getCommand() == null)
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error", input, parse.cursor());
        // Runs without the redirects or forks that brigadier's execute follows.
        return parse.node().getCommand().run(new CommandContext<>(parse.source(), input));
    }
}
