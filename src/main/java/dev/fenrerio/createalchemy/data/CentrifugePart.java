/*
 * Names the three kinds of block that make up a centrifuge, each written out through its lowercase
 * serialized name.
 */
package dev.fenrerio.createalchemy.data;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum CentrifugePart implements StringRepresentable {

    CENTER("center"),
    SIDE("side"),
    CORNER("corner");

    private final String name;

    CentrifugePart(final String name) {
        this.name = name;
    }

    @Override
    public @NotNull String getSerializedName() {
        return name;
    }
}
