/*
 * Declares an empty class with no fields, methods or behavior.
 */
package dev.fenrerio.createalchemy.network;

public class SyncFormulasPacket {
}
