// Stand-in for NeoForge's Dist: the physical side; the stand-in game is a client.
package net.neoforged.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER;
	public boolean isClient() { return this == CLIENT; }
}
