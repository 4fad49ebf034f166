// Stand-in for Minecraft's TextColor: RGB colour.
package net.minecraft.network.chat;
public record TextColor(int getValue) {}
