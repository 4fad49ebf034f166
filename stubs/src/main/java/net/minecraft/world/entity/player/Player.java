// Stand-in for Minecraft's Player: player; messages recorded.
package net.minecraft.world.entity.player;
import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
public abstract class Player extends LivingEntity {
	public final List<Component> messages = new ArrayList<>(), actionBar = new ArrayList<>();
	protected Player(Level level) { super(null, level); }
	/**
	 * Records messages in lists instead of sending them.
	 */
	public void displayClientMessage(Component message, boolean onActionBar) { (onActionBar ? actionBar : messages).add(message); }
}
