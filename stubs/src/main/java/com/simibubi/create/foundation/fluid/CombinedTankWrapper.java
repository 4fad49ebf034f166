// Stand-in for Create's CombinedTankWrapper: tanks seen as one.
package com.simibubi.create.foundation.fluid;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
public class CombinedTankWrapper implements IFluidHandler {
	protected IFluidHandler[] handlers;
	protected boolean variety;
	public CombinedTankWrapper(IFluidHandler... handlers) { this.handlers = handlers; }
	public CombinedTankWrapper enforceVariety() { variety = true; return this; }
	public int getTanks() { int n = 0; for (IFluidHandler h : handlers) n += h.getTanks(); return n; }
	private IFluidHandler handler(int[] tank) {
		for (IFluidHandler h : handlers) { if (tank[0] < h.getTanks()) return h; tank[0] -= h.getTanks(); }
		return null;
	}
	public FluidStack getFluidInTank(int tank) { int[] t = {tank}; IFluidHandler h = handler(t); return h == null ? FluidStack.EMPTY : h.getFluidInTank(t[0]); }
	public int getTankCapacity(int tank) { int[] t = {tank}; IFluidHandler h = handler(t); return h == null ? 0 : h.getTankCapacity(t[0]); }
	public boolean isFluidValid(int tank, FluidStack stack) { int[] t = {tank}; IFluidHandler h = handler(t); return h != null && h.isFluidValid(t[0], stack); }
	private static boolean holds(IFluidHandler h, FluidStack fluid) {
		for (int i = 0; i < h.getTanks(); i++) if (FluidStack.isSameFluidSameComponents(h.getFluidInTank(i), fluid)) return true;
		return false;
	}
	public int fill(FluidStack res, FluidAction action) {
		int done = 0;
		for (int pass = 0; pass < 2; pass++) for (IFluidHandler h : handlers) {
			if (done >= res.getAmount() || holds(h, res) != (pass == 0)) continue;
			int f = h.fill(res.copyWithAmount(res.getAmount() - done), action);
			done += f;
			if (variety && (pass == 0 || f > 0)) return done;
		}
		return done;
	}
	public FluidStack drain(FluidStack res, FluidAction action) {
		int drained = 0;
		for (IFluidHandler h : handlers) if (drained < res.getAmount()) drained += h.drain(res.copyWithAmount(res.getAmount() - drained), action).getAmount();
		return res.copyWithAmount(drained);
	}
	public FluidStack drain(int maxDrain, FluidAction action) {
		for (IFluidHandler h : handlers) {
			FluidStack first = h.drain(maxDrain, FluidAction.SIMULATE);
			if (!first.isEmpty()) return drain(first.copyWithAmount(maxDrain), action);
		}
		return FluidStack.EMPTY;
	}
}
