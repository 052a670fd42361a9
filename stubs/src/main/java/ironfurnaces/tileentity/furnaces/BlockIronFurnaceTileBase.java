// Stand-in for the Iron Furnaces mod (its furnace's block entity: fuel in slot 1 burns while slot 0 smelts into slot 2), written from the mod's calls.
package ironfurnaces.tileentity.furnaces;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.registries.ForgeRegistries;
import ironfurnaces.blocks.furnaces.BlockIronFurnaceBase;

public class BlockIronFurnaceTileBase extends BlockEntity {
    public static final BlockEntityType<BlockIronFurnaceTileBase> TYPE = BlockEntityType.Builder.m_155273_(BlockIronFurnaceTileBase::new, BlockIronFurnaceBase.INSTANCE).m_58966_(null);

    static {
        ForgeRegistries.BLOCK_ENTITY_TYPES.register(new ResourceLocation("ironfurnaces", "iron_furnace"), TYPE);
    }

    public final SimpleContainer items = new SimpleContainer(3);
    private int furnaceBurnTime;
    private int cookTime;

    public BlockIronFurnaceTileBase(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, BlockIronFurnaceTileBase furnace) {
        if (furnace.furnaceBurnTime > 0) furnace.furnaceBurnTime--;
        ItemStack input = furnace.items.m_8020_(0);
        ItemStack result = input.m_41619_() ? ItemStack.f_41583_ : level.m_7465_().m_44015_(RecipeType.f_44108_, furnace.items, level)
                .map(r -> r.m_5874_(furnace.items, level.m_9598_())).orElse(ItemStack.f_41583_);
        ItemStack out = furnace.items.m_8020_(2);
        boolean canSmelt = !result.m_41619_() && (out.m_41619_()
                || ItemStack.m_41656_(out, result) && out.m_41613_() + result.m_41613_() <= out.m_41741_());
        ItemStack fuel = furnace.items.m_8020_(1);
        if (furnace.furnaceBurnTime <= 0 && canSmelt && !fuel.m_41619_()) {
            furnace.furnaceBurnTime = ForgeHooks.getBurnTime(fuel, RecipeType.f_44108_);
            fuel.m_41774_(1);
        }
        if (furnace.furnaceBurnTime > 0 && canSmelt) {
            if (++furnace.cookTime >= 200) {
                furnace.cookTime = 0;
                if (out.m_41619_()) furnace.items.m_6836_(2, result.m_41777_());
                else out.m_41769_(result.m_41613_());
                input.m_41774_(1);
            }
        } else {
            furnace.cookTime = 0;
        }
        boolean lit = furnace.furnaceBurnTime > 0;
        if (state.m_61143_(BlockStateProperties.f_61443_) != lit) {
            level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61443_, lit), 3);
        }
    }
}
