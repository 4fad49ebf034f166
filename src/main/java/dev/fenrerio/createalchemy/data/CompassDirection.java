/*
 * Maps the nine cells of a 3×3 horizontal grid to named directions, with north as -z and east as
 * +x. Each direction holds its x/z offset from the center cell. A block can find its grid's center
 * from its own position, and any offset turns back into a direction through a table keyed by those
 * offsets.
 */
package dev.fenrerio.createalchemy.data;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum CompassDirection implements StringRepresentable {
    CENTER("c", new Vec3i(0, 0, 0)),
    NORTH("n", new Vec3i(0, 0, -1)),
    NORTH_EAST("ne", new Vec3i(1, 0, -1)),
    EAST("e", new Vec3i(1, 0, 0)),
    SOUTH_EAST("se", new Vec3i(1, 0, 1)),
    SOUTH("s", new Vec3i(0, 0, 1)),
    SOUTH_WEST("sw", new Vec3i(-1, 0, 1)),
    WEST("w", new Vec3i(-1, 0, 0)),
    NORTH_WEST("nw", new Vec3i(-1, 0, -1));
    private final String name;
    private final Vec3i offset;
    /**
     * Keyed by offset. toMap throws on two equal keys, so each constant needs its own offset.
     */
    private static final Map<Vec3i, CompassDirection> DIRECTIONS = Arrays.stream(CompassDirection.values())
            .collect(Collectors.toMap(CompassDirection::getOffset, e -> e));

    CompassDirection(String name, Vec3i offset) {
        this.name = name;
        this.offset = offset;
    }

    public Vec3i getOffset() {
        return offset;
    }

    @Override
    public @NotNull String getSerializedName() {
        return name;
    }

    /**
     * Subtracts the offset, so a NORTH_EAST part at (10, 64, 5) gives a center at (9, 64, 6).
     */
    public BlockPos getCenter(BlockPos pos) {
        return pos.subtract(offset);
    }

    public boolean isCardinal() {
        return this == NORTH || this == SOUTH || this == EAST || this == WEST;
    }

    public boolean isCenter() {
        return this == CENTER;
    }

    public boolean isDiagonal() {
        return !isCenter() && !isCardinal();
    }

    /**
     * Each quarter turn groups a cardinal with the diagonal clockwise of it, so SOUTH and
     * SOUTH_WEST both give 180.
     */
    public int getRotation() {
        return switch (this) {
            case CENTER, NORTH, NORTH_EAST -> 0;
            case EAST, SOUTH_EAST -> 90;
            case SOUTH, SOUTH_WEST -> 180;
            case WEST, NORTH_WEST -> 270;
        };
    }


    /**
     * Only the signs of x and z count, and y is dropped: (3, 5, -7) becomes (1, 0, -1), which is
     * NORTH_EAST. Every sign pair has an entry, so the CENTER default is never reached.
     */
    public static CompassDirection getDirection(Vec3i offset) {
        int x = Integer.signum(offset.getX());
        int z = Integer.signum(offset.getZ());
        return DIRECTIONS.getOrDefault(new Vec3i(x, 0, z), CENTER);
    }
}
