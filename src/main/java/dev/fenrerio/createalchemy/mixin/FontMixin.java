/*
 * Lets text that contains newline characters render on one line by replacing each newline with a
 * space before the font draws it. The injection runs at the start of the FormattedCharSequence
 * overload of drawInBatch. Only when a newline is found does it draw the rewritten sequence and
 * cancel the original call, returning that call's result.
 */
package dev.fenrerio.createalchemy.mixin;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Font.class)
public class FontMixin {

    @Inject(
            method = "drawInBatch(Lnet/minecraft/util/FormattedCharSequence;FFIZLorg/joml/Matrix4f;Lnet/minecraft/client/renderer/MultiBufferSource;Lnet/minecraft/client/gui/Font$DisplayMode;II)I",
            at = @At("HEAD"),
            cancellable = true
    )
    private void createalchemy$fixFormattedNewline(
            FormattedCharSequence sequence,
            float x, float y,
            int color,
            boolean dropShadow,
            Matrix4f matrix,
            MultiBufferSource buffer,
            Font.DisplayMode displayMode,
            int backgroundColor,
            int packedLight,
            CallbackInfoReturnable<Integer> cir
    ) {
        // Character.toChars keeps code points above U+FFFF as surrogate pairs. The text is
        // collected only to test whether it holds a newline.
        StringBuilder sb = new StringBuilder();
        sequence.accept((index, style, codePoint) -> {
            sb.append(Character.toChars(codePoint));
            return true;
        });

        // Newlines are drawn as spaces; the redrawn sequence has none, so this does not recurse again
        if (sb.toString().contains("\n")) {
            // The sequence is wrapped rather than copied: each newline becomes a space with the
            // same index and style, so "H2O\nNaCl" draws as "H2O NaCl".
            FormattedCharSequence strippedSequence = sink -> sequence.accept((index, style, codePoint) -> {
                if (codePoint == '\n') return sink.accept(index, style, ' ');
                return sink.accept(index, style, codePoint);
            });

            Font font = (Font)(Object)this;
            cir.setReturnValue(font.drawInBatch(strippedSequence, x, y, color, dropShadow, matrix, buffer, displayMode, backgroundColor, packedLight));
        }
    }
}
