// Stand-in for ModernElements' CompoundType: the family of a compound, which picks its container.
package dev.fenrerio.arrow.modernelements.data;

public enum CompoundType { ACID, ALLOY, BASE, ION, HALIDE, ORGANIC, OXIDE, SALT }
