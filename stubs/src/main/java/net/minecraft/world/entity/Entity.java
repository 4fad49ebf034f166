// Stand-in for Minecraft's Entity: entity with facing.
package net.minecraft.world.entity;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
public abstract class Entity {
	private final Level level;
	private float yRot;
	protected Entity(EntityType<?> type, Level level) { this.level = level; }
	public Level level() { return level; }
	/**
	 * Stores non-finite angles; the game ignores them.
	 */
	public void setYRot(float y) { yRot = y; }
	public Direction getDirection() { return Direction.fromYRot(yRot); }
}
