/*
 * Once per level tick, item entities near players are looked up in halfCookedMap and then
 * burnedMap to find their next stage. An item that has an output and a lit furnace found by
 * isOnOrBesideLitFurnace, and that SmokerTransformationHandler.dries does not claim, is passed to
 * transformAfterDelay. That method counts from the time stored under furnaceTime and swaps the
 * stack when the delay has passed, and then a DryingEffectPacket is sent to nearby clients. In
 * every other case furnaceTime is removed, so the delay starts again from zero. Both populate
 * methods must run before ticking, or the maps stay empty and nothing changes.
 */
package com.galvevo.burningfurnace.events;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.items.FoodItems;
import com.galvevo.burningfurnace.packets.PacketHandler;
import com.galvevo.burningfurnace.packets.packetsevent.DryingEffectPacket;
import com.galvevo.burningfurnace.util.furnaceutil.FurnaceDefine;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Raw food dropped on or beside a lit furnace, smoker or blast furnace becomes half-cooked after
 * Action_delay ticks, and half-cooked food becomes burned after as many more.
 */
@Mod.EventBusSubscriber
public class FoodOnFurnaceHandler {
    /**
     * Filled by populateHalfCookedMap; an item found here is handled by this map, not burnedMap,
     * in onWorldTick.
     */
    private static final Map<Item, Item> halfCookedMap = new HashMap<>();
    /**
     * Its keys are the half-cooked outputs of halfCookedMap, so a stack passes through both maps
     * over two delays.
     */
    private static final Map<Item, Item> burnedMap = new HashMap<>();

    /**
     * Built-in pairs go in first and the pairs from ITEM_ID_PAIRS_HALF_COOKED_NEAR_LIT_BLOCK last.
     * putAll overwrites, so a configured input that matches a built-in one replaces its output.
     * The FoodItems entries are read with get(), so this must run after they are registered.
     */
    public static void populateHalfCookedMap() {
        halfCookedMap.put(Items.f_42485_, FoodItems.HALF_COOKED_PORKCHOP.get());
        halfCookedMap.put(Items.f_42526_, FoodItems.HALF_COOKED_COD.get());
        halfCookedMap.put(Items.f_42527_, FoodItems.HALF_COOKED_SALMON.get());
        halfCookedMap.put(Items.f_42579_, FoodItems.HALF_COOKED_BEEF.get());
        halfCookedMap.put(Items.f_42581_, FoodItems.HALF_COOKED_CHICKEN.get());
        halfCookedMap.put(Items.f_42697_, FoodItems.HALF_COOKED_RABBIT.get());
        halfCookedMap.put(Items.f_42658_, FoodItems.HALF_COOKED_MUTTON.get());
        halfCookedMap.put(Items.f_42620_, FoodItems.HALF_BAKED_POTATO.get());
        halfCookedMap.putAll(SmokerTransformationHandler.readItemPairs(ModConfiguration.ITEM_ID_PAIRS_HALF_COOKED_NEAR_LIT_BLOCK.get()));
    }

    /**
     * Same order as populateHalfCookedMap: pairs from ITEM_ID_PAIRS_BURNED_NEAR_LIT_BLOCK are
     * added last and win on a shared input.
     */
    public static void populateBurnedMap() {
        burnedMap.put(FoodItems.HALF_COOKED_PORKCHOP.get(), FoodItems.BURNED_PORKCHOP.get());
        burnedMap.put(FoodItems.HALF_COOKED_COD.get(), FoodItems.BURNED_COD.get());
        burnedMap.put(FoodItems.HALF_COOKED_SALMON.get(), FoodItems.BURNED_SALMON.get());
        burnedMap.put(FoodItems.HALF_COOKED_BEEF.get(), FoodItems.BURNED_BEEF.get());
        burnedMap.put(FoodItems.HALF_COOKED_CHICKEN.get(), FoodItems.BURNED_CHICKEN.get());
        burnedMap.put(FoodItems.HALF_COOKED_RABBIT.get(), FoodItems.BURNED_RABBIT.get());
        burnedMap.put(FoodItems.HALF_COOKED_MUTTON.get(), FoodItems.BURNED_MUTTON.get());
        burnedMap.put(FoodItems.HALF_BAKED_POTATO.get(), FoodItems.BURNED_POTATO.get());
        burnedMap.putAll(SmokerTransformationHandler.readItemPairs(ModConfiguration.ITEM_ID_PAIRS_BURNED_NEAR_LIT_BLOCK.get()));
    }

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        Level world = event.level;
        // Returns in the START phase, when f_46443_ is set, or when the option is off, so stacks
        // are changed at most once per level tick.
        if (event.phase != TickEvent.Phase.END || world.f_46443_ || !ModConfiguration.ENABLE_FURNACE_HANDLER.get()) return;

        // getItemsNearPlayers lists each entity once even when several players are near it, so no
        // stack is handled twice in a tick.
        for (ItemEntity itemEntity : SmokerTransformationHandler.getItemsNearPlayers(world)) {
            BlockPos pos = itemEntity.m_20183_();
            Item item = itemEntity.m_32055_().m_41720_();
            // The half-cooked step comes first, so an item in both lists cooks before it burns.
            Item output = halfCookedMap.containsKey(item) ? halfCookedMap.get(item) : burnedMap.get(item);
            // Clearing the timer on any miss (no output, no lit furnace, or drying on a powered
            // smoker) keeps this handler and the smoker handler from converting the same stack.
            if (output == null || !isOnOrBesideLitFurnace(world, pos) || SmokerTransformationHandler.dries(world, itemEntity)) {
                itemEntity.getPersistentData().m_128473_("furnaceTime");
            } else if (SmokerTransformationHandler.transformAfterDelay(itemEntity, output, "furnaceTime")) {
                // transformAfterDelay returns true only on the tick it swaps the stack, so one
                // packet goes out per step.
                PacketHandler.sendToNear(world, pos, new DryingEffectPacket(pos));
            }
        }
    }

    /**
     * The position from m_7495_ is checked first, then the four horizontal neighbours, and the
     * first lit one wins. Example: beef at F offset by (1, 0, 0) finds the lit furnace at F among
     * the neighbours.
     */
    private static boolean isOnOrBesideLitFurnace(Level world, BlockPos pos) {
        if (isLit(world, pos.m_7495_())) return true;
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            if (isLit(world, pos.m_121955_(direction.m_122436_()))) return true;
        }
        return false;
    }

    private static boolean isLit(Level world, BlockPos pos) {
        // Lit means whatever FurnaceDefine.isBurningFurnace accepts for this block and state.
        BlockState state = world.m_8055_(pos);
        return FurnaceDefine.isBurningFurnace(state.m_60734_(), state);
    }
}
