// Stand-in for brigadier's CommandSyntaxException: a parse failure with the line and where it stopped.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message, null, false, false);
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    public String getRawMessage() { return message; }

    @Override
    public String getMessage() { return message + " at position " + cursor + ": " + getContext(); }

    // As brigadier: at most ten characters before the cursor, then <--[HERE].
    public String getContext() {
        int i = Math.min(input.length(), cursor);
        return (i > 10 ? "..." : "") + input.substring(Math.max(0, i - 10), i) + "<--[HERE]";
    }

    public String getInput() { return input; }

    public int getCursor() { return cursor; }
}
