// Stand-in for ModernElements' MatterState: a chemical's state of matter.
package dev.fenrerio.arrow.modernelements.data;

public enum MatterState { SOLID, LIQUID, GAS, UNSTABLE }
