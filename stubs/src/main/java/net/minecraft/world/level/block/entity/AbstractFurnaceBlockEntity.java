// Stand-in for Minecraft 1.20.1 (the furnace's burning and cooking), written from the mod's calls.
package net.minecraft.world.level.block.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;

/** Slot 0 is the input, slot 1 the fuel, slot 2 the result. The stand-in holds smelting recipes only, which all three furnaces cook by. */
public abstract class AbstractFurnaceBlockEntity extends BlockEntity implements Container {
    /**
     * Holds a furnace's three slots and its burn and cook counters; serverTick advances them on
     * each server tick, and load and saveAdditional keep them in the block's data. Unlike the
     * game's furnace, it keeps no record of the recipes used, so no smelting experience is saved
     * or given.
     */
    protected NonNullList<ItemStack> f_58310_ = NonNullList.m_122780_(3, ItemStack.f_41583_);
    private int litTime;
    private int litDuration;
    private int cookingProgress;
    private int cookingTotalTime;
    private final RecipeType<SmeltingRecipe> recipeType;

    protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state,
                                         RecipeType<SmeltingRecipe> recipeType) {
        super(type, pos, state);
        this.recipeType = recipeType;
    }

    /** getFuel: the vanilla burn times, by item. */
    public static Map<Item, Integer> m_58423_() {
        // Holds a single fuel entry, where the game lists every vanilla fuel.
        Map<Item, Integer> fuel = new LinkedHashMap<>();
        fuel.put(Items.f_42413_, 1600);
        return fuel;
    }

    private boolean isLit() {
        return litTime > 0;
    }

    /** getBurnDuration: the item's own burn time (Forge), else the vanilla table's. */
    protected int m_7743_(ItemStack fuel) {
        return fuel.m_41619_() ? 0 : ForgeHooks.getBurnTime(fuel, recipeType);
    }

    /** How many ticks the input takes. */
    protected int cookTime(SmeltingRecipe recipe) {
        return recipe == null ? 200 : recipe.m_43753_();
    }

    /** canBurn: a recipe for the input whose result fits in the result slot. */
    protected boolean canBurn(RegistryAccess access, SmeltingRecipe recipe, NonNullList<ItemStack> items, int maxStackSize) {
        if (items.get(0).m_41619_() || recipe == null) return false;
        ItemStack result = recipe.m_5874_(this, access);
        if (result.m_41619_()) return false;
        ItemStack out = items.get(2);
        if (out.m_41619_()) return true;
        if (!ItemStack.m_41656_(out, result)) return false;
        int total = out.m_41613_() + result.m_41613_();
        return total <= maxStackSize && total <= out.m_41741_();
    }

    private boolean burn(RegistryAccess access, SmeltingRecipe recipe, NonNullList<ItemStack> items, int maxStackSize) {
        if (!canBurn(access, recipe, items, maxStackSize)) return false;
        ItemStack result = recipe.m_5874_(this, access);
        ItemStack out = items.get(2);
        if (out.m_41619_()) items.set(2, result.m_41777_());
        else out.m_41769_(result.m_41613_());
        // Unlike the game, cooking a wet sponge with a bucket in the fuel slot does not turn that
        // bucket into a water bucket.
        items.get(0).m_41774_(1);
        return true;
    }

    /** The furnace's tick: burn time goes down, fuel is taken when needed, the input cooks, LIT follows. */
    public static void serverTick(Level level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity furnace) {
        boolean wasLit = furnace.isLit();
        boolean changed = false;
        if (furnace.isLit()) furnace.litTime--;
        NonNullList<ItemStack> items = furnace.f_58310_;
        ItemStack fuel = items.get(1);
        boolean hasInput = !items.get(0).m_41619_();
        if (furnace.isLit() || hasInput && !fuel.m_41619_()) {
            SmeltingRecipe recipe = hasInput
                    ? level.m_7465_().m_44015_(furnace.recipeType, furnace, level).orElse(null) : null;
            int max = furnace.m_6893_();
            if (!furnace.isLit() && furnace.canBurn(level.m_9598_(), recipe, items, max)) {
                furnace.litTime = furnace.m_7743_(fuel);
                furnace.litDuration = furnace.litTime;
                if (furnace.isLit()) {
                    changed = true;
                    // The fuel is only shrunk: unlike the game, a fuel with a remainder item, such
                    // as a lava bucket, leaves no empty bucket behind.
                    fuel.m_41774_(1);
                }
            }
            if (furnace.isLit() && furnace.canBurn(level.m_9598_(), recipe, items, max)) {
                furnace.cookingTotalTime = furnace.cookTime(recipe);
                furnace.cookingProgress++;
                if (furnace.cookingProgress >= furnace.cookingTotalTime) {
                    furnace.cookingProgress = 0;
                    furnace.burn(level.m_9598_(), recipe, items, max);
                    changed = true;
                }
            } else {
                furnace.cookingProgress = 0;
            }
        } else if (furnace.cookingProgress > 0) {
            furnace.cookingProgress = Math.max(0, furnace.cookingProgress - 2);
        }
        if (wasLit != furnace.isLit()) {
            changed = true;
            state = state.m_61124_(AbstractFurnaceBlock.f_48684_, furnace.isLit());
            level.m_7731_(pos, state, 3);
        }
        if (changed) furnace.m_6596_();
    }

    /** The furnace's data under its plain name, the mixin's target. */
    public void load(CompoundTag tag) {
        super.m_142466_(tag);
        f_58310_ = NonNullList.m_122780_(m_6643_(), ItemStack.f_41583_);
        ListTag list = tag.m_128437_("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag slot = list.m_128728_(i);
            int index = slot.m_128445_("Slot");
            if (index >= 0 && index < f_58310_.size()) f_58310_.set(index, ItemStack.m_41712_(slot));
        }
        litTime = tag.m_128451_("BurnTime");
        cookingProgress = tag.m_128451_("CookTime");
        cookingTotalTime = tag.m_128451_("CookTimeTotal");
        litDuration = m_7743_(f_58310_.get(1));
    }

    /** Saving under its plain name, the mixin's target. */
    protected void saveAdditional(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("BurnTime", litTime);
        tag.m_128405_("CookTime", cookingProgress);
        tag.m_128405_("CookTimeTotal", cookingTotalTime);
        ListTag list = new ListTag();
        for (int i = 0; i < f_58310_.size(); i++) {
            if (f_58310_.get(i).m_41619_()) continue;
            CompoundTag slot = new CompoundTag();
            slot.m_128344_("Slot", (byte) i);
            f_58310_.get(i).m_41739_(slot);
            list.add(slot);
        }
        tag.m_128365_("Items", list);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        load(tag);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        saveAdditional(tag);
    }

    @Override
    public int m_6643_() { return f_58310_.size(); }

    @Override
    public boolean m_7983_() { return f_58310_.stream().allMatch(ItemStack::m_41619_); }

    @Override
    public ItemStack m_8020_(int slot) { return f_58310_.get(slot); }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        ItemStack stack = f_58310_.get(slot);
        if (stack.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack taken = stack.m_41620_(count);
        m_6596_();
        return taken;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = f_58310_.get(slot);
        f_58310_.set(slot, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        f_58310_.set(slot, stack);
        // Any write to the input slot restarts cooking, even one with the same item. The game
        // resets only when a different item goes in, and it also caps the stack at the slot limit.
        if (slot == 0) cookingProgress = 0;
        m_6596_();
    }

    @Override
    public boolean m_6542_(Player player) {
        return level != null && level.m_7702_(worldPosition) == this
                && player.m_20182_().m_82557_(Vec3.m_82512_(worldPosition)) <= 64.0;
    }

    @Override
    public void m_6211_() { f_58310_.clear(); }
}
