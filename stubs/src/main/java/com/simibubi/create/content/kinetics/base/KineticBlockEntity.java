// Stand-in for Create's KineticBlockEntity: motor-set speed, stress lines.
package com.simibubi.create.content.kinetics.base;
import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.api.stress.BlockStressValues;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.utility.CreateLang;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
public class KineticBlockEntity extends SmartBlockEntity implements IHaveGoggleInformation {
	protected float speed;
	public KineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
	public void addBehaviours(List<BlockEntityBehaviour> behaviours) {}
	public float getSpeed() { return speed; }
	/**
	 * Speed changes only through this setter, and nothing passes it on to connected blocks, unlike
	 * Create, whose rotation propagator carries speed through the kinetic network.
	 */
	public void setSpeed(float speed) { this.speed = speed; setChanged(); }
	public boolean addToGoggleTooltip(List<Component> tooltip, boolean sneak) {
		double impact = BlockStressValues.getImpact(getBlockState().getBlock());
		if (impact == 0) return false;
		CreateLang.translate("gui.goggles.kinetic_stats").forGoggles(tooltip);
		CreateLang.translate("tooltip.stressImpact").style(ChatFormatting.GRAY).forGoggles(tooltip);
		CreateLang.number(impact * Math.abs(speed)).translate("generic.unit.stress").style(ChatFormatting.AQUA).text(" ")
				.add(CreateLang.translate("gui.goggles.at_current_speed").style(ChatFormatting.DARK_GRAY)).forGoggles(tooltip, 1);
		return true;
	}
	protected void write(CompoundTag tag, HolderLookup.Provider r, boolean cp) { tag.putFloat("Speed", speed); super.write(tag, r, cp); }
	protected void read(CompoundTag tag, HolderLookup.Provider r, boolean cp) { speed = tag.getFloat("Speed"); super.read(tag, r, cp); }
}
