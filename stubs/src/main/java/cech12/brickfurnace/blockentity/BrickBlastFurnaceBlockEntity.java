// Stand-in for the Brick Furnace mod (the brick blast furnace's block entity), written from the mod's calls.
package cech12.brickfurnace.blockentity;

import cech12.brickfurnace.block.BrickBlastFurnaceBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BrickBlastFurnaceBlockEntity extends AbstractBrickFurnaceBlockEntity {
    public static final BlockEntityType<BrickBlastFurnaceBlockEntity> TYPE =
            BlockEntityType.Builder.m_155273_(BrickBlastFurnaceBlockEntity::new, BrickBlastFurnaceBlock.INSTANCE).m_58966_(null);

    static {
        ForgeRegistries.BLOCK_ENTITY_TYPES.register(new ResourceLocation("brickfurnace", "brick_blast_furnace"), TYPE);
    }

    public BrickBlastFurnaceBlockEntity(BlockPos pos, BlockState state) {
        // In this stub the brick blast furnace cooks smelting recipes, unlike the real one, which
        // cooks blasting recipes.
        super(TYPE, pos, state, RecipeType.f_44108_);
    }
}
