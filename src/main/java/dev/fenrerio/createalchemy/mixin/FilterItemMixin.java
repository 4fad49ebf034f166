/*
 * Adds a chemical formula line to the hover tooltip of Create's filter item, on the client only.
 * The formula is looked up by the item in the ModernElements formula registry, and nothing is
 * added when no formula is registered or it is not valid. Without Shift held, a styled hint line
 * is shown instead; with Shift, the formula text itself is shown.
 */
package dev.fenrerio.createalchemy.mixin;

import com.simibubi.create.content.logistics.filter.FilterItem;

import dev.fenrerio.arrow.modernelements.ModernElements;
import dev.fenrerio.arrow.modernelements.config.MEClientConfig;
import dev.fenrerio.arrow.modernelements.data.Formula;
import dev.fenrerio.arrow.modernelements.libs.ChemUtils;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FilterItem.class)
public class FilterItemMixin {

    /**
     * Injected at HEAD, so these lines are added before whatever the original appendHoverText puts
     * into the same list.
     */
    @Inject(method = "appendHoverText", at = @At("HEAD"))
    @OnlyIn(Dist.CLIENT)
    private void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> list, TooltipFlag flagIn, CallbackInfo ci) {
        FilterItem self = (FilterItem)(Object)this;
        if(self.equals(Items.AIR)) return;
        Formula formula = ModernElements.getInstance().getFormulaRegistry().get(self);
        if(formula == null) return;
        if(!formula.isValid()) return;
        if(!Screen.hasShiftDown()){
            list.add(Component.empty()
                    .append(Component.literal("[").withStyle(ChatFormatting.DARK_AQUA))
                    .append(Component.literal("Hold ").withStyle(ChatFormatting.AQUA))
                    .append(Component.literal("Shift").withStyle(ChatFormatting.GREEN))
                    .append(Component.literal(" for Formula").withStyle(ChatFormatting.AQUA))
                    .append(Component.literal("]").withStyle(ChatFormatting.DARK_AQUA))
            );
        } else {
            // The advancedTooltip client setting picks formula.toString() over toReadableString().
            // An empty result adds no line, so holding Shift then shows nothing.
            String form = MEClientConfig.advancedTooltip ? formula.toString() : formula.toReadableString();
            if(!form.isEmpty()) {
                list.add(ChemUtils.toSubscript(form));
            }
        }
    }
}
