// Stand-in for Minecraft's BlockBehaviour: block properties and hooks.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
public abstract class BlockBehaviour {
	protected final Properties properties;
	protected BlockBehaviour(Properties properties) { this.properties = properties; }
	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {}
	/**
	 * Empty here; Minecraft's default removes the block entity when the block changes, which this
	 * stub's Level.setBlock does itself.
	 */
	protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {}
	protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {}
	public static class Properties implements Cloneable {
		boolean air, occlusion = true;
		float strength;
		SoundType sound = SoundType.STONE;
		public static Properties of() { return new Properties(); }
		public static Properties ofFullCopy(BlockBehaviour b) { try { return (Properties) b.properties.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
		public Properties air() { air = true; return this; }
		public Properties noOcclusion() { occlusion = false; return this; }
		public Properties strength(float s) { strength = s; return this; }
		/**
		 * Resistance is ignored here; Minecraft stores it as explosion resistance.
		 */
		public Properties strength(float s, float resistance) { return strength(s); }
		public Properties sound(SoundType s) { sound = s; return this; }
	}
	public abstract static class BlockStateBase {
		protected final Block owner;
		protected BlockStateBase(Block owner) { this.owner = owner; }
		private BlockState self() { return (BlockState) this; }
		public Block getBlock() { return owner; }
		public boolean is(Block block) { return owner == block; }
		public boolean isAir() { return owner.properties.air; }
		/**
		 * Only air counts as replaceable here; in Minecraft any block whose properties mark it
		 * replaceable does.
		 */
		public boolean canBeReplaced() { return owner.properties.air; }
		public boolean hasBlockEntity() { return owner instanceof EntityBlock; }
		public BlockEntity newBlockEntity(BlockPos pos) { return owner instanceof EntityBlock e ? e.newBlockEntity(pos, self()) : null; }
		public void onPlace(Level level, BlockPos pos, BlockState old, boolean moved) { owner.onPlace(self(), level, pos, old, moved); }
		public void onRemove(Level level, BlockPos pos, BlockState next, boolean moved) { owner.onRemove(self(), level, pos, next, moved); }
		public void handleNeighborChanged(Level level, BlockPos pos, Block neighbor, BlockPos from, boolean moved) { owner.neighborChanged(self(), level, pos, neighbor, from, moved); }
	}
}
