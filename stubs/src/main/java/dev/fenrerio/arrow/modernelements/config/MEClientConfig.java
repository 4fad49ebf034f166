// Stand-in for ModernElements' MEClientConfig: client option choosing the symbol (true) or readable formula tooltip.
package dev.fenrerio.arrow.modernelements.config;

public class MEClientConfig {
	public static boolean advancedTooltip = false;
}
