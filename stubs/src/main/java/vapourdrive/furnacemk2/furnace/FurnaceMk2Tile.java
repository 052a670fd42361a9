// Stand-in for the Furnace Mk2 mod (its furnace's block entity: fuel in slot 1 burns while slot 0 smelts into slot 2), written from the mod's calls.
package vapourdrive.furnacemk2.furnace;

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

public class FurnaceMk2Tile extends BlockEntity {
    public static final BlockEntityType<FurnaceMk2Tile> TYPE = BlockEntityType.Builder.m_155273_(FurnaceMk2Tile::new, FurnaceMk2Block.INSTANCE).m_58966_(null);

    static {
        ForgeRegistries.BLOCK_ENTITY_TYPES.register(new ResourceLocation("furnacemk2", "furnacemk2"), TYPE);
    }

    public final SimpleContainer items = new SimpleContainer(3);
    public final FurnaceData furnaceData = new FurnaceData();

    public FurnaceMk2Tile(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
    }

    public void tickServer(BlockState state) {
        Level level = m_58904_();
        int burn = furnaceData.m_6413_(0);
        if (burn > 0) furnaceData.m_8050_(0, --burn);
        ItemStack input = items.m_8020_(0);
        ItemStack result = input.m_41619_() ? ItemStack.f_41583_ : level.m_7465_().m_44015_(RecipeType.f_44108_, items, level)
                .map(r -> r.m_5874_(items, level.m_9598_())).orElse(ItemStack.f_41583_);
        ItemStack out = items.m_8020_(2);
        boolean canSmelt = !result.m_41619_() && (out.m_41619_()
                || ItemStack.m_41656_(out, result) && out.m_41613_() + result.m_41613_() <= out.m_41741_());
        ItemStack fuel = items.m_8020_(1);
        if (burn <= 0 && canSmelt && !fuel.m_41619_()) {
            burn = ForgeHooks.getBurnTime(fuel, RecipeType.f_44108_);
            furnaceData.m_8050_(0, burn);
            furnaceData.m_8050_(1, burn);
            fuel.m_41774_(1);
        }
        if (burn > 0 && canSmelt) {
            furnaceData.m_8050_(2, furnaceData.m_6413_(2) + 1);
            if (furnaceData.m_6413_(2) >= 200) {
                furnaceData.m_8050_(2, 0);
                if (out.m_41619_()) items.m_6836_(2, result.m_41777_());
                else out.m_41769_(result.m_41613_());
                input.m_41774_(1);
            }
        } else {
            furnaceData.m_8050_(2, 0);
        }
        boolean lit = burn > 0;
        if (state.m_61143_(BlockStateProperties.f_61443_) != lit) {
            level.m_7731_(m_58899_(), state.m_61124_(BlockStateProperties.f_61443_, lit), 3);
        }
    }
}
