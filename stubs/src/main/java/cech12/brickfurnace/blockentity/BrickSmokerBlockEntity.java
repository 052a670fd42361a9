// Stand-in for the Brick Furnace mod (the brick smoker's block entity), written from the mod's calls.
package cech12.brickfurnace.blockentity;

import cech12.brickfurnace.block.BrickSmokerBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BrickSmokerBlockEntity extends AbstractBrickFurnaceBlockEntity {
    public static final BlockEntityType<BrickSmokerBlockEntity> TYPE =
            BlockEntityType.Builder.m_155273_(BrickSmokerBlockEntity::new, BrickSmokerBlock.INSTANCE).m_58966_(null);

    static {
        ForgeRegistries.BLOCK_ENTITY_TYPES.register(new ResourceLocation("brickfurnace", "brick_smoker"), TYPE);
    }

    public BrickSmokerBlockEntity(BlockPos pos, BlockState state) {
        // In this stub the brick smoker cooks smelting recipes, unlike the real one, which cooks
        // smoking recipes.
        super(TYPE, pos, state, RecipeType.f_44108_);
    }
}
