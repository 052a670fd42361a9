/*
 * Serves as the mod's entry point, wiring every registry, lifecycle listener and game-event
 * handler from its constructor. The constructor runs at mod construction. It attaches the deferred
 * registers and listeners to the mod event bus, and registers this instance on the global Forge
 * bus for its player-tick handler. Common setup then registers recipe conditions, fills the food
 * lookup maps and sets up network packets. Client setup queues render, screen and item-colour
 * registration, and the creative-tab event fills a vanilla food tab and the mod's own tab. The end
 * of each player tick clears a per-player flag.
 */
package com.galvevo.burningfurnace;

import com.galvevo.burningfurnace.blocks.ModBlocks;
import com.galvevo.burningfurnace.blocks.blockentities.ModTileEntities;
import com.galvevo.burningfurnace.effects.ModEffects;
import com.galvevo.burningfurnace.entity.ModEntityTypes;
import com.galvevo.burningfurnace.events.FoodOnFurnaceHandler;
import com.galvevo.burningfurnace.events.SmokerTransformationHandler;
import com.galvevo.burningfurnace.gui.generator.GeneratorScreen;
import com.galvevo.burningfurnace.gui.generator.ModScreen;
import com.galvevo.burningfurnace.items.EggItem;
import com.galvevo.burningfurnace.items.FoodItems;
import com.galvevo.burningfurnace.items.Glove;
import com.galvevo.burningfurnace.items.ItemGroupMod;
import com.galvevo.burningfurnace.items.PowderAndFuelItems;
import com.galvevo.burningfurnace.items.Towel;
import com.galvevo.burningfurnace.packets.PacketHandler;
import com.galvevo.burningfurnace.sounds.ModSounds;
import com.galvevo.burningfurnace.util.RecipeCondition;
import com.galvevo.burningfurnace.util.gloveutil.ItemColorHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegistryObject;

@Mod("burningfurnace")
public class BurningFurnace {
    public static final String MOD_ID = "burningfurnace";

    /**
     * Configuration is registered before anything else, and all registries and listeners are
     * attached here rather than later, because the mod bus fires its registry and setup events
     * only after construction finishes.
     */
    public BurningFurnace(){
        // Register the configuration file
        ModConfiguration.registerConfig();
        // Register the setup method for modloading
        IEventBus eventBus= FMLJavaModLoadingContext.get().getModEventBus();
        // Registering the instance rather than the class lets Forge find the non-static
        // onPlayerTick handler on the game-wide bus, which is separate from the mod bus used
        // below.
        MinecraftForge.EVENT_BUS.register(this);
        eventBus.addListener(this::setup);
        eventBus.addListener(this::doClientStuff);
        // Register the deferred registry
        Towel.register(eventBus);
        // Each of these calls only attaches a deferred register to the mod bus. The entries are
        // created when registry events fire, so calling get() on any of them before then would
        // fail.
        FoodItems.register(eventBus);
        PowderAndFuelItems.register(eventBus);
        ModScreen.register(eventBus);
        ModBlocks.register(eventBus);
        ModTileEntities.register(eventBus);
        ModEffects.register(eventBus);
        ModSounds.register(eventBus);
        Glove.register(eventBus);
        ItemGroupMod.register(eventBus);
        EggItem.register(eventBus);
        ModEntityTypes.register(eventBus);

        // The listener runs once for every creative tab being built, so addCreative must check
        // which tab it was given before adding items.
        eventBus.addListener(this::addCreative);

    }

    /**
     * Runs once at common setup on both client and server, after all registries have been filled,
     * so the registered items these maps refer to already exist.
     */
    private void setup(final FMLCommonSetupEvent event) {
        // Recipe conditions, food maps and network packets
        CraftingHelper.register(RecipeCondition.Serializer.INSTANCE);
        SmokerTransformationHandler.populateFoodMap();
        FoodOnFurnaceHandler.populateBurnedMap();
        FoodOnFurnaceHandler.populateHalfCookedMap();
        PacketHandler.register();
    }

    private void doClientStuff(final FMLClientSetupEvent event) { // render layers, screens, item colors
        // Client setup listeners may run off the main thread, so the registrations that touch
        // renderer and screen tables are deferred through enqueueWork.
        event.enqueueWork(() -> {
            // === RENDER LAYERS FOR MY BLOCKS ===
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.COOKING_PAN.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.HANGER_TOWEL.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.HANGER.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.GENERATOR.get(), RenderType.m_110463_());

            // Register screen
            MenuScreens.m_96206_(ModScreen.GENERATOR.get(),
                    (menu, inventory, title) -> new GeneratorScreen(menu, inventory, title));

            // === RÉCUPÉRER LE REGISTRE ===
            ItemColors itemColors = Minecraft.m_91087_().getItemColors();

            // === ENREGISTRER TES GANTS ===
            ItemColorHandler.registerAllGloveColors(itemColors);
        });
    }

    /**
     * Items are shown in each tab in the order they are accepted, so the order of these calls is
     * the display order.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event){
        // Compares the tab key by reference against a vanilla tab key. Only that one vanilla tab
        // receives the dried, half-cooked and burned foods.
        if(event.getTabKey() == CreativeModeTabs.f_256839_){
            event.accept(FoodItems.DRY_APPLE);
            event.accept(FoodItems.DRY_BEETROOT);
            event.accept(FoodItems.DRY_BERRIES);
            event.accept(FoodItems.DRY_CARROT);
            event.accept(FoodItems.DRY_ENCHANTED_GOLDEN_APPLE);
            event.accept(FoodItems.DRY_GOLDEN_APPLE);
            event.accept(FoodItems.DRY_MELON);
            event.accept(FoodItems.DRY_PUFFERFISH);
            event.accept(FoodItems.DRY_SALMON);
            event.accept(FoodItems.DRY_TROPICAL_FISH);
            event.accept(FoodItems.HALF_COOKED_PORKCHOP);
            event.accept(FoodItems.HALF_COOKED_COD);
            event.accept(FoodItems.HALF_COOKED_SALMON);
            event.accept(FoodItems.HALF_COOKED_BEEF);
            event.accept(FoodItems.HALF_COOKED_CHICKEN);
            event.accept(FoodItems.HALF_COOKED_RABBIT);
            event.accept(FoodItems.HALF_COOKED_MUTTON);
            event.accept(FoodItems.HALF_BAKED_POTATO);
            event.accept(FoodItems.BURNED_PORKCHOP);
            event.accept(FoodItems.BURNED_COD);
            event.accept(FoodItems.BURNED_SALMON);
            event.accept(FoodItems.BURNED_BEEF);
            event.accept(FoodItems.BURNED_CHICKEN);
            event.accept(FoodItems.BURNED_RABBIT);
            event.accept(FoodItems.BURNED_MUTTON);
            event.accept(FoodItems.BURNED_POTATO);
        }

        // Compares the tab object itself with the mod's registered tab. This only works after
        // registration, when get() returns the live instance.
        if(event.getTab() == ItemGroupMod.BURNING_FURNACE_GROUP.get()){
            event.accept(Towel.TOWEL);
            event.accept(Towel.NEEDLE);
            event.accept(PowderAndFuelItems.BURNED_FOOD_POWDER);
            event.accept(PowderAndFuelItems.COMBUSTIBLE_WASTE_FOOD);
            event.accept(PowderAndFuelItems.MOLTEN_FOOD_WASTE);
            event.accept(ModBlocks.COOKING_PAN);
            event.accept(ModBlocks.GENERATOR);
            event.accept(ModBlocks.HANGER);
            // === AUTOMATIQUE : TOUS LES GANTS ===
            for (RegistryObject<Item> glove : Glove.getAllGloves()) {
                // Gloves come after the hanger, in the order getAllGloves returns them. They are
                // passed as resolved items rather than registry objects, and an empty list adds
                // none.
                event.m_246326_(glove.get());
            }
        }
    }
    /**
     * Subscribed through the instance registration in the constructor, so the method must stay
     * non-static.
     */
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Both tick phases reach this handler. Removing the key only in END means a flag set
        // earlier in the same tick lasts until the tick finishes and does not carry into the next
        // one.
        if (event.phase == TickEvent.Phase.END) {
            // Nettoyer le drapeau à la fin de chaque tick
            event.player.getPersistentData().m_128473_("effectApplied");
        }
    }
}
