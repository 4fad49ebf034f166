// Stand-in for brigadier's ParseResults: how far a typed line matched the command tree.
package com.mojang.brigadier;

import com.mojang.brigadier.tree.CommandNode;

public record ParseResults<S>(S source, String input, int cursor, CommandNode<S> node, boolean matchedAny) {
}
