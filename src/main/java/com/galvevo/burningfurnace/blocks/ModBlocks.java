/*
 * Registers four blocks and, for each one, a block item under the same name, all in the
 * "burningfurnace" namespace. Each static field calls registerBlock during class initialization,
 * which only queues suppliers in the two deferred registers. Nothing is built until register
 * attaches both registers to the event bus. The four blocks differ only in their class and in the
 * two floats passed to m_60913_.
 */
package com.galvevo.burningfurnace.blocks;

import com.galvevo.burningfurnace.blocks.block.CookingPanBlock;
import com.galvevo.burningfurnace.blocks.block.GeneratorBlock;
import com.galvevo.burningfurnace.blocks.blocklib.HangerLib;
import com.galvevo.burningfurnace.blocks.blocklib.HangerTowelLib;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's blocks, each registered with its block item under the same name.
 */
public class ModBlocks {
    /**
     * Blocks and their items live in separate registers with the same namespace, so each block and
     * its item end up with matching IDs.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "burningfurnace");
    public static final DeferredRegister<Item> BLOCK_ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "burningfurnace");

    public static final RegistryObject<Block> COOKING_PAN = registerBlock("cooking_pan",
            () -> new CookingPanBlock(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 2.0F).m_60955_()));

    public static final RegistryObject<Block> GENERATOR = registerBlock("generator",
            () -> new GeneratorBlock(BlockBehaviour.Properties.m_284310_().m_60913_(3.5F, 3.5F).m_60955_()));

    public static final RegistryObject<Block> HANGER = registerBlock("hanger",
            () -> new HangerLib(BlockBehaviour.Properties.m_284310_().m_60913_(1.0F, 1.0F).m_60955_()));

    public static final RegistryObject<Block> HANGER_TOWEL = registerBlock("hanger_towel",
            () -> new HangerTowelLib(BlockBehaviour.Properties.m_284310_().m_60913_(1.0F, 1.0F).m_60955_()));

    private static RegistryObject<Block> registerBlock(String name, Supplier<Block> block) {
        RegistryObject<Block> registered = BLOCKS.register(name, block);
        // The supplier calls registered.get() only when the item is built, because the block
        // exists only after the block registry event has run.
        BLOCK_ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties()));
        return registered;
    }

    /**
     * Call this once with the mod event bus. Without it, none of the RegistryObject fields above
     * ever resolve.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
        BLOCK_ITEMS.register(eventBus);
    }
}
