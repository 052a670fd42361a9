/*
 * Creates a deferred register for block entity types in the burningfurnace namespace and adds the
 * hanger and generator types, each built from its no-argument constructor and bound to one block
 * from ModBlocks. register attaches the register to the given event bus, and both entity
 * constructors call get() on these entries.
 */
package com.galvevo.burningfurnace.blocks.tileentitties;

import com.galvevo.burningfurnace.blocks.ModBlocks;

import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModTileEntities {

    public static final DeferredRegister<TileEntityType<?>> TILE_ENTITIES = DeferredRegister.create(ForgeRegistries.TILE_ENTITIES, "burningfurnace");

    /**
     * The suppliers call ModBlocks entries' get(), so those blocks must be registered before these
     * types are built; both pass null to func_206865_a.
     */
    public static final RegistryObject<TileEntityType<HangerTileEntity>> HANGER = TILE_ENTITIES.register("hanger", () -> TileEntityType.Builder.func_223042_a(HangerTileEntity::new, ModBlocks.HANGER.get()).func_206865_a(null));
    public static final RegistryObject<TileEntityType<GeneratorTileEntity>> GENERATOR = TILE_ENTITIES.register("generator", () -> TileEntityType.Builder.func_223042_a(GeneratorTileEntity::new, ModBlocks.GENERATOR.get()).func_206865_a(null));

    public static void register(IEventBus eventBus) {
        TILE_ENTITIES.register(eventBus);
    }
}
