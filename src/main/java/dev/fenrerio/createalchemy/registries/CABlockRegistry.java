/*
 * Declares the three machine blocks through the shared Registrate instance, each with Create's
 * soft-metal base properties, a generated blockstate that points at model files expected to exist
 * already in resources, and a block item whose model parents a block model. The dissolver gets a
 * multipart blockstate that swaps one face per horizontal side, while the centrifuge maps every
 * value of its compass-direction property to a side, corner or base model. The dissolver and
 * centrifuge also register a stress impact with Create when they are registered. All of this runs
 * in static initializers, so the empty init only serves to force the class to load.
 */
package dev.fenrerio.createalchemy.registries;

import com.simibubi.create.api.stress.BlockStressValues;
import com.simibubi.create.foundation.data.SharedProperties;
import com.simibubi.create.foundation.data.TagGen;
import com.tterrag.registrate.util.entry.BlockEntry;

import dev.fenrerio.createalchemy.CreateAlchemy;
import dev.fenrerio.createalchemy.blocks.CentrifugeBlock;
import dev.fenrerio.createalchemy.blocks.DissolverBlock;
import dev.fenrerio.createalchemy.blocks.DissolverTankBlock;
import dev.fenrerio.createalchemy.data.CompassDirection;
import dev.fenrerio.createalchemy.libs.CAConstants;

import net.minecraft.client.renderer.RenderType;
import net.neoforged.neoforge.client.model.generators.ConfiguredModel;
import net.neoforged.neoforge.client.model.generators.ModelFile;
import net.neoforged.neoforge.client.model.generators.MultiPartBlockStateBuilder;

public class CABlockRegistry {

    public static final BlockEntry<DissolverBlock> DISSOLVER =
            CreateAlchemy.REGISTRATE.block("dissolver", DissolverBlock::new)
                    .initialProperties(SharedProperties::softMetal)
                    .blockstate((c,p) -> {
                        // The three models are looked up rather than generated, so the frame,
                        // blank face and kinetic face must be present as block models under the
                        // mod namespace.
                        ModelFile.ExistingModelFile frame = p.models().getExistingFile(p.modLoc("block/dissolver"));
                        ModelFile.ExistingModelFile blank = p.models().getExistingFile(p.modLoc("block/dissolver_blank_face"));
                        ModelFile.ExistingModelFile kinetic = p.models().getExistingFile(p.modLoc("block/dissolver_kinetic_face"));
                        MultiPartBlockStateBuilder builder = p.getMultipartBuilder(c.get());
                        // The frame part has no condition, so it appears in every state; the face
                        // parts below are layered on top of it.
                        builder.part().modelFile(frame).addModel();
                        // Each side has a blank/kinetic pair on the same boolean property with
                        // opposite values, so exactly one face model shows per side, e.g.
                        // NORTH_GEAR=true shows only the kinetic face facing north.
                        builder.part().modelFile(blank).addModel().condition(DissolverBlock.NORTH_GEAR, false);
                        builder.part().modelFile(kinetic).addModel().condition(DissolverBlock.NORTH_GEAR, true);
                        // The faces are authored facing north, and Y rotations turn them clockwise
                        // seen from above: 180 for south, 90 for east and 270 for west.
                        builder.part().modelFile(blank).rotationY(180).addModel().condition(DissolverBlock.SOUTH_GEAR, false);
                        builder.part().modelFile(kinetic).rotationY(180).addModel().condition(DissolverBlock.SOUTH_GEAR, true);
                        builder.part().modelFile(blank).rotationY(90).addModel().condition(DissolverBlock.EAST_GEAR, false);
                        builder.part().modelFile(kinetic).rotationY(90).addModel().condition(DissolverBlock.EAST_GEAR, true);
                        builder.part().modelFile(blank).rotationY(270).addModel().condition(DissolverBlock.WEST_GEAR, false);
                        builder.part().modelFile(kinetic).rotationY(270).addModel().condition(DissolverBlock.WEST_GEAR, true);
                    })
                    .item()
                    .model((c,p) -> {
                        // The item model parents dissolver_base, not the multipart block state,
                        // because an item cannot evaluate the per-side gear conditions.
                        p.withExistingParent(c.getName(), p.modLoc("block/dissolver_base"));
                    })
                    .build()
                    .onRegister(block -> BlockStressValues.IMPACTS.register(block, () -> 8.0))
                    .register();

    public static BlockEntry<DissolverTankBlock> DISSOLVER_TANK =
            CreateAlchemy.REGISTRATE.block("dissolver_tank", DissolverTankBlock::new)
                    .initialProperties(SharedProperties::softMetal)
                    .properties(properties -> properties.noOcclusion())
                    .blockstate((c,p) -> {
                        // horizontalBlock rotates the single tank model by the block's horizontal
                        // facing property.
                        p.horizontalBlock(c.get(), p.models().getExistingFile(p.modLoc("block/dissolver_tank")));
                    })
                    .item()
                    .model((c,p) -> {
                        p.withExistingParent(c.getName(), p.modLoc("block/dissolver_tank"));
                    })
                    .build()
                    .register();

    public static final BlockEntry<CentrifugeBlock> CENTRIFUGE =
            CreateAlchemy.REGISTRATE.block("centrifuge", CentrifugeBlock::new)
                    .initialProperties(SharedProperties::softMetal)
                    .properties(p -> p.noOcclusion())
                    .transform(TagGen.axeOrPickaxe())
                    .addLayer(() -> RenderType::cutoutMipped)
                    .blockstate((c, p) -> {
                        p.getVariantBuilder(c.get())
                                .forAllStates(state -> {
                                    // Each position in the centrifuge's footprint stores its
                                    // compass direction, and that value alone selects both the
                                    // model and its rotation.
                                    CompassDirection dir = state.getValue(CentrifugeBlock.DIRECTION);
                                    String modelPath;
                                    // Cardinal directions use the side model, diagonal ones use
                                    // the corner model, and the remaining value, the center, uses
                                    // the base model.
                                    if (dir.isCardinal()) modelPath = "block/centrifuge_side";
                                    else if (dir.isDiagonal()) modelPath = "block/centrifuge_corner";
                                    else modelPath = "block/centrifuge_base";
                                    int rotation = dir.getRotation();
                                    return ConfiguredModel.builder()
                                            .modelFile(p.models().getExistingFile(CAConstants.makeLocation(modelPath)))
                                            .rotationY(Math.max(rotation % 360, 0))
                                            .build();
                                });
                    })
                    .item()
                    .model((c,p) -> {
                        // The item uses the full centrifuge model instead of one of the
                        // per-position models.
                        p.withExistingParent(c.getName(), p.modLoc("block/centrifuge"));
                    })
                    .build()
                    .onRegister(block -> BlockStressValues.IMPACTS.register(block, () -> 16.0))
                    .register();

    /**
     * Calling this static method loads the class, which runs the field initializers above and
     * registers the blocks.
     */
    public static void init() {
    }
}
