/*
 * Registers the hanger tile entity type under the "burningfurnace" namespace through a deferred
 * register. The type's supplier runs at registration time, building HangerTileEntity instances and
 * tying them to the ModBlocks.HANGER block.
 */
package com.galvevo.burningfurnace.blocks;

import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModTileEntities {
    public static final DeferredRegister<TileEntityType<?>> TILE_ENTITIES = DeferredRegister.create(ForgeRegistries.TILE_ENTITIES, "burningfurnace");

    public static final RegistryObject<TileEntityType<HangerTileEntity>> HANGER = TILE_ENTITIES.register("hanger",
            () -> TileEntityType.Builder.func_223042_a(HangerTileEntity::new, ModBlocks.HANGER.get()).func_206865_a(null));
}
