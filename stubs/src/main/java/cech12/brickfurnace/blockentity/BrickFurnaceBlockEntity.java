// Stand-in for the Brick Furnace mod (the brick furnace's block entity), written from the mod's calls.
package cech12.brickfurnace.blockentity;

import cech12.brickfurnace.block.BrickFurnaceBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BrickFurnaceBlockEntity extends AbstractBrickFurnaceBlockEntity {
    public static final BlockEntityType<BrickFurnaceBlockEntity> TYPE =
            BlockEntityType.Builder.m_155273_(BrickFurnaceBlockEntity::new, BrickFurnaceBlock.INSTANCE).m_58966_(null);

    static {
        ForgeRegistries.BLOCK_ENTITY_TYPES.register(new ResourceLocation("brickfurnace", "brick_furnace"), TYPE);
    }

    public BrickFurnaceBlockEntity(BlockPos pos, BlockState state) {
        super(TYPE, pos, state, RecipeType.f_44108_);
    }
}
