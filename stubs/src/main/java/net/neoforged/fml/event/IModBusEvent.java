// Stand-in for FML's IModBusEvent: marks events posted on mod buses; the game bus refuses listeners for them.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
