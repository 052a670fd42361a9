// Stand-in for the Brick Furnace mod (its furnaces' block entity, a vanilla furnace underneath), written from the mod's calls.
package cech12.brickfurnace.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractBrickFurnaceBlockEntity extends AbstractFurnaceBlockEntity {
    protected AbstractBrickFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state,
                                              RecipeType<SmeltingRecipe> recipeType) {
        super(type, pos, state, recipeType);
    }

    /** The brick furnace's own tick: it burns and cooks as the vanilla furnace does. */
    public static void tick(Level level, BlockPos pos, BlockState state, AbstractBrickFurnaceBlockEntity furnace) {
        AbstractFurnaceBlockEntity.serverTick(level, pos, state, furnace);
    }
}
