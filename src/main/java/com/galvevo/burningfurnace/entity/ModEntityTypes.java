/*
 * Registers the miner villager entity type and its attribute set on the same event bus. register
 * attaches the deferred register and adds a listener for EntityAttributeCreationEvent. That
 * listener calls MINER_VILLAGER.get(), so it relies on the entity type already being registered
 * when the event fires.
 */
package com.galvevo.burningfurnace.entity;

import com.galvevo.burningfurnace.BurningFurnace;
import com.galvevo.burningfurnace.entity.minervillager.MinerVillagerEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntityTypes {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, BurningFurnace.MOD_ID);

    /**
     * A villager-sized creature; the spawn egg of EggItem spawns it.
     */
    public static final RegistryObject<EntityType<MinerVillagerEntity>> MINER_VILLAGER =
            ENTITY_TYPES.register("miner_villager",
                    () -> EntityType.Builder.m_20704_(MinerVillagerEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6F, 1.95F)
                            .m_20712_("miner_villager"));

    /**
     * Call with the mod event bus before registry events fire; the attributes follow on the same bus.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
        // The listener is added to the bus passed in, so the caller must pass the bus that fires
        // EntityAttributeCreationEvent.
        eventBus.addListener(ModEntityTypes::registerAttributes);
    }

    private static void registerAttributes(EntityAttributeCreationEvent event) {
        // m_22265_ turns the builder from createAttributes into the attribute set stored for this
        // type. Any attribute added there must also be set in that builder.
        event.put(MINER_VILLAGER.get(), MinerVillagerEntity.createAttributes().m_22265_());
    }
}
