/*
 * Declares a Forge deferred register for block entity types in the burningfurnace namespace and
 * queues two entries, hanger and generator, each built around a block from ModBlocks. The
 * suppliers only run after register hands the deferred register to an event bus.
 */
package com.galvevo.burningfurnace.blocks.blockentities;

import com.galvevo.burningfurnace.blocks.ModBlocks;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModTileEntities {
    public static final DeferredRegister<BlockEntityType<?>> TILE_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "burningfurnace");

    /**
     * This supplier runs lazily at registration, so ModBlocks.HANGER must resolve by then. The
     * builder takes the entity constructor and that block, then m_58966_ is called with null.
     */
    public static final RegistryObject<BlockEntityType<HangerBlockEntity>> HANGER =
            TILE_ENTITIES.register("hanger", () ->
                    BlockEntityType.Builder.m_155273_(HangerBlockEntity::new, ModBlocks.HANGER.get())
                            .m_58966_(null));

    public static final RegistryObject<BlockEntityType<GeneratorBlockEntity>> GENERATOR =
            TILE_ENTITIES.register("generator", () ->
                    BlockEntityType.Builder.m_155273_(GeneratorBlockEntity::new, ModBlocks.GENERATOR.get())
                            .m_58966_(null));

    /**
     * Call this with the mod event bus; until it runs, HANGER and GENERATOR cannot be resolved.
     */
    public static void register(IEventBus eventBus) {
        TILE_ENTITIES.register(eventBus);
    }
}
