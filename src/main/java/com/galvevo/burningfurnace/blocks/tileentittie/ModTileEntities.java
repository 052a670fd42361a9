package com.galvevo.burningfurnace.blocks.tileentittie;

import com.galvevo.burningfurnace.blocks.ModBlocks;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModTileEntities {
    /**
     * The namespace "burningfurnace" is the prefix of every registry name below.
     */
    public static final DeferredRegister<TileEntityType<?>> TILE_ENTITIES =
            DeferredRegister.create(ForgeRegistries.TILE_ENTITIES, "burningfurnace");

    public static final RegistryObject<TileEntityType<HangerTileEntity>> HANGER =
            TILE_ENTITIES.register("hanger", () ->
                    TileEntityType.Builder.func_223042_a(HangerTileEntity::new, (Block) ModBlocks.HANGER.get())
                            .func_206865_a(null));

    public static final RegistryObject<TileEntityType<GeneratorTileEntity>> GENERATOR =
            TILE_ENTITIES.register("generator", () ->
                    TileEntityType.Builder.func_223042_a(GeneratorTileEntity::new, (Block) ModBlocks.GENERATOR.get())
                            .func_206865_a(null));

    /**
     * Must be called with the event bus before HANGER or GENERATOR are used, since both
     * constructors call get() on them.
     */
    public static void register(IEventBus eventBus) {
        TILE_ENTITIES.register(eventBus);
    }
}
