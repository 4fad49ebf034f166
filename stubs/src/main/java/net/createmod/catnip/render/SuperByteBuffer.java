// Stand-in for Catnip's SuperByteBuffer: a part with transform and light; renderInto records it.
package net.createmod.catnip.render;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.core.*;
import org.joml.Matrix4f;

public class SuperByteBuffer {
	public final Object model;
	public final Matrix4f transform = new Matrix4f();
	private int light;
	public SuperByteBuffer(Object model) { this.model = model; }
	public SuperByteBuffer rotateCentered(float radians, Direction axis) {
		Vec3i n = axis.getNormal();
		transform.translate(.5f, .5f, .5f).rotate(radians, n.getX(), n.getY(), n.getZ()).translate(-.5f, -.5f, -.5f);
		return this;
	}
	public SuperByteBuffer light(int packedLight) { light = packedLight; return this; }
	/**
	 * Records model, combined matrix and light on the consumer, where Catnip writes the vertices.
	 */
	public void renderInto(PoseStack poseStack, VertexConsumer consumer) {
		consumer.record(model, new Matrix4f(poseStack.last().pose()).mul(transform), light);
	}
}
