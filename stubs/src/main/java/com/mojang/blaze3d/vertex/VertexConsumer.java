// Stand-in for Blaze3D's VertexConsumer: records models drawn into it.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
	void record(Object model, Matrix4f pose, int light);
}
