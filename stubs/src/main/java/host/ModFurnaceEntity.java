// Stand-in for the other mods' furnaces (what their block entities share here), written from the mod's calls.
package host;

import net.minecraft.core.BlockPos;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.common.ForgeHooks;

/** Fuel in slot 1 burns while slot 0 smelts into slot 2, 200 ticks an item; LIT follows the burn time. */
public abstract class ModFurnaceEntity extends BlockEntity {
    public final SimpleContainer items = new SimpleContainer(3);
    private int cookTime;

    protected ModFurnaceEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** One tick, given the burn time left; returns the burn time after it. */
    protected int smelt(Level level, BlockPos pos, BlockState state, int burn) {
        if (burn > 0) burn--;
        ItemStack input = items.m_8020_(0);
        ItemStack result = input.m_41619_() ? ItemStack.f_41583_ : level.m_7465_().m_44015_(RecipeType.f_44108_, items, level)
                .map(r -> r.m_5874_(items, level.m_9598_())).orElse(ItemStack.f_41583_);
        ItemStack out = items.m_8020_(2);
        boolean canSmelt = !result.m_41619_() && (out.m_41619_()
                || ItemStack.m_41656_(out, result) && out.m_41613_() + result.m_41613_() <= out.m_41741_());
        ItemStack fuel = items.m_8020_(1);
        if (burn <= 0 && canSmelt && !fuel.m_41619_()) {
            burn = ForgeHooks.getBurnTime(fuel, RecipeType.f_44108_);
            fuel.m_41774_(1);
        }
        if (burn > 0 && canSmelt) {
            if (++cookTime >= 200) {
                cookTime = 0;
                if (out.m_41619_()) items.m_6836_(2, result.m_41777_());
                else out.m_41769_(result.m_41613_());
                input.m_41774_(1);
            }
        } else {
            cookTime = 0;
        }
        boolean lit = burn > 0;
        if (state.m_61143_(BlockStateProperties.f_61443_) != lit) {
            level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61443_, lit), 3);
        }
        return burn;
    }
}
