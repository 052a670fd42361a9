package com.galvevo.burningfurnace.events;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.items.FoodItems;
import com.galvevo.burningfurnace.packets.PacketHandler;
import com.galvevo.burningfurnace.packets.packetsevent.TransformationPacket;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SmokerBlock;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Items lying on a smoker that a fuelled generator powers turn into their dried food once they
 * have lain there Action_delay ticks.
 */
@Mod.EventBusSubscriber
public class SmokerTransformationHandler {
    private static final int RADIUS = 32;
    private static final Map<Item, Item> foodMap = new HashMap<>();

    /**
     * Called from common setup, after the items are registered.
     */
    public static void populateFoodMap() {
        foodMap.put(Items.f_42410_, FoodItems.DRY_APPLE.get());
        foodMap.put(Items.f_42732_, FoodItems.DRY_BEETROOT.get());
        foodMap.put(Items.f_42780_, FoodItems.DRY_BERRIES.get());
        foodMap.put(Items.f_42619_, FoodItems.DRY_CARROT.get());
        foodMap.put(Items.f_42437_, FoodItems.DRY_ENCHANTED_GOLDEN_APPLE.get());
        foodMap.put(Items.f_42436_, FoodItems.DRY_GOLDEN_APPLE.get());
        foodMap.put(Items.f_42575_, FoodItems.DRY_MELON.get());
        foodMap.put(Items.f_42529_, FoodItems.DRY_PUFFERFISH.get());
        foodMap.put(Items.f_42527_, FoodItems.DRY_SALMON.get());
        foodMap.put(Items.f_42528_, FoodItems.DRY_TROPICAL_FISH.get());
        foodMap.putAll(readItemPairs(ModConfiguration.ITEM_ID_PAIRS_SMOKER.get()));
    }

    /**
     * Reads config entries of the form namespace:input=namespace:output. An entry naming an
     * unknown item is skipped.
     */
    public static Map<Item, Item> readItemPairs(List<String> pairs) {
        Map<Item, Item> map = new HashMap<>();
        for (String pair : pairs) {
            String[] ids = pair.split("=");
            if (ids.length != 2) continue;
            ResourceLocation input = new ResourceLocation(ids[0].trim());
            ResourceLocation output = new ResourceLocation(ids[1].trim());
            if (ForgeRegistries.ITEMS.containsKey(input) && ForgeRegistries.ITEMS.containsKey(output)) {
                map.put(ForgeRegistries.ITEMS.getValue(input), ForgeRegistries.ITEMS.getValue(output));
            }
        }
        return map;
    }

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        Level world = event.level;
        if (event.phase != TickEvent.Phase.END || world.f_46443_ || !ModConfiguration.SMOKER_TRANSFORMATION_HANDLER.get()) return;

        for (ItemEntity itemEntity : getItemsNearPlayers(world)) {
            BlockPos smokerPos = itemEntity.m_20183_().m_7495_();
            Item output = foodMap.get(itemEntity.m_32055_().m_41720_());
            if (output == null || !isPoweredSmoker(world, smokerPos)) {
                itemEntity.getPersistentData().m_128473_("smokerTime");
            } else if (transformAfterDelay(itemEntity, output, "smokerTime")) {
                PacketHandler.sendToNear(world, smokerPos, new TransformationPacket(smokerPos));
            }
        }
    }

    /**
     * True when the item lies on a powered smoker that dries it, so the half-cooked step leaves it alone.
     */
    public static boolean dries(Level world, ItemEntity itemEntity) {
        return ModConfiguration.SMOKER_TRANSFORMATION_HANDLER.get() && foodMap.containsKey(itemEntity.m_32055_().m_41720_())
                && isPoweredSmoker(world, itemEntity.m_20183_().m_7495_());
    }

    /**
     * A smoker with no fluid above and a fuelled generator beside it.
     */
    private static boolean isPoweredSmoker(Level world, BlockPos pos) {
        if (!(world.m_8055_(pos).m_60734_() instanceof SmokerBlock) || !world.m_8055_(pos.m_7494_()).m_60819_().m_76178_()) return false;
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            if (world.m_7702_(pos.m_121955_(direction.m_122436_())) instanceof GeneratorBlockEntity generator && generator.hasFuel()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Item entities within RADIUS of any player, each listed once.
     */
    public static Set<ItemEntity> getItemsNearPlayers(Level world) {
        Set<ItemEntity> items = new LinkedHashSet<>();
        for (Player player : world.m_6907_()) {
            items.addAll(world.m_45976_(ItemEntity.class, new AABB(player.m_20183_()).m_82377_(RADIUS, RADIUS, RADIUS)));
        }
        return items;
    }

    /**
     * The first call records the game time under the key; once Action_delay ticks have passed the
     * stack becomes the output, its count kept, and the key is cleared for the next step.
     */
    public static boolean transformAfterDelay(ItemEntity itemEntity, Item output, String key) {
        CompoundTag data = itemEntity.getPersistentData();
        long worldTime = itemEntity.m_9236_().m_46467_();
        if (!data.m_128441_(key)) {
            data.m_128356_(key, worldTime);
            return false;
        }
        if (worldTime - data.m_128454_(key) < ModConfiguration.ACTION_DELAY.get()) return false;
        data.m_128473_(key);
        itemEntity.m_32045_(new ItemStack(output, itemEntity.m_32055_().m_41613_()));
        return true;
    }
}
