// Stand-in for Minecraft's InteractionResult: item use outcome.
package net.minecraft.world;
public enum InteractionResult { SUCCESS, CONSUME, PASS, FAIL }
