// Stand-in for Create's AllPartialModels: Create partials.
package com.simibubi.create;
import dev.engine_room.flywheel.lib.model.baked.PartialModel;
public class AllPartialModels { public static final PartialModel SHAFT_HALF = PartialModel.of(Create.asResource("block/shaft_half")); }
