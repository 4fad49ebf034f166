// Stand-in for Minecraft's Block: block kind, states, hooks.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
public class Block extends BlockBehaviour implements ItemLike {
	public static final int UPDATE_NEIGHBORS = 1, UPDATE_CLIENTS = 2, UPDATE_ALL = 3, UPDATE_ALL_IMMEDIATE = 11, UPDATE_MOVE_BY_PISTON = 64;
	protected final StateDefinition<Block, BlockState> stateDefinition;
	private BlockState defaultState;
	public Block(Properties properties) {
		super(properties);
		StateDefinition.Builder<Block, BlockState> b = new StateDefinition.Builder<>(this);
		createBlockStateDefinition(b);
		stateDefinition = b.create(BlockState::new);
		defaultState = stateDefinition.any();
	}
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
	protected final void registerDefaultState(BlockState state) { defaultState = state; }
	public final BlockState defaultBlockState() { return defaultState; }
	public StateDefinition<Block, BlockState> getStateDefinition() { return stateDefinition; }
	public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState(); }
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {}
	/**
	 * Returns the state with no side effects; Minecraft's version also spawns break particles and
	 * angers nearby piglins.
	 */
	public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) { return state; }
	public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }
	public String getDescriptionId() { return BuiltInRegistries.BLOCK.getKey(this).toLanguageKey("block"); }
	public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
