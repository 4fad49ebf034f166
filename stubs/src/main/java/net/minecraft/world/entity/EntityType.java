// Stand-in for Minecraft's EntityType: entity kind.
package net.minecraft.world.entity;
public class EntityType<T extends Entity> {}
