/*
 * Declares the mod's food items through one deferred item register and keeps their food values in
 * the nested FoodList. Each item supplier reads a FoodList constant inside its lambda, so those
 * values are needed only when the register runs the suppliers. register attaches the register to
 * an event bus, and any RegistryObject here resolves only after that has happened. The items fall
 * into three groups: dry foods, half-cooked foods and burned foods. Dry and half-cooked foods are
 * plain items, except for the dry enchanted golden apple's own class, and burned foods are
 * ItemFuel instances.
 */
package com.galvevo.burningfurnace.items;

import com.galvevo.burningfurnace.items.base.DryEnchantedGoldenApple;
import com.galvevo.burningfurnace.items.base.ItemFuel;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FoodItems {
    /**
     * All entries live under the burningfurnace namespace. Each name string passed to register
     * must be unique within this register, and every name here is its field name in lower case.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "burningfurnace");

    /**
     * Each supplier creates a new Item whose properties carry the FoodList constant of the same
     * name; nothing else sets these items apart.
     */
    public static final RegistryObject<Item> DRY_APPLE = ITEMS.register("dry_apple", () -> new Item(new Item.Properties().m_41489_(FoodList.DRY_APPLE)));
    public static final RegistryObject<Item> DRY_BEETROOT = ITEMS.register("dry_beetroot", () -> new Item(new Item.Properties().m_41489_(FoodList.DRY_BEETROOT)));
    public static final RegistryObject<Item> DRY_BERRIES = ITEMS.register("dry_berries", () -> new Item(new Item.Properties().m_41489_(FoodList.DRY_BERRIES)));
    public static final RegistryObject<Item> DRY_CARROT = ITEMS.register("dry_carrot", () -> new Item(new Item.Properties().m_41489_(FoodList.DRY_CARROT)));
    /**
     * Only this entry uses DryEnchantedGoldenApple instead of a plain Item, though its food values
     * still come from FoodList like the rest.
     */
    public static final RegistryObject<Item> DRY_ENCHANTED_GOLDEN_APPLE = ITEMS.register("dry_enchanted_golden_apple", () -> new DryEnchantedGoldenApple(new Item.Properties().m_41489_(FoodList.DRY_ENCHANTED_GOLDEN_APPLE)));
    public static final RegistryObject<Item> DRY_GOLDEN_APPLE = ITEMS.register("dry_golden_apple", () -> new Item(new Item.Properties().m_41489_(FoodList.DRY_GOLDEN_APPLE)));
    public static final RegistryObject<Item> DRY_MELON = ITEMS.register("dry_melon", () -> new Item(new Item.Properties().m_41489_(FoodList.DRY_MELON)));
    public static final RegistryObject<Item> DRY_PUFFERFISH = ITEMS.register("dry_pufferfish", () -> new Item(new Item.Properties().m_41489_(FoodList.DRY_PUFFERFISH)));
    public static final RegistryObject<Item> DRY_SALMON = ITEMS.register("dry_salmon", () -> new Item(new Item.Properties().m_41489_(FoodList.DRY_SALMON)));
    public static final RegistryObject<Item> DRY_TROPICAL_FISH = ITEMS.register("dry_tropical_fish", () -> new Item(new Item.Properties().m_41489_(FoodList.DRY_TROPICAL_FISH)));

    public static final RegistryObject<Item> HALF_COOKED_PORKCHOP = ITEMS.register("half_cooked_porkchop", () -> new Item(new Item.Properties().m_41489_(FoodList.HALF_COOKED_PORKCHOP)));
    public static final RegistryObject<Item> HALF_COOKED_COD = ITEMS.register("half_cooked_cod", () -> new Item(new Item.Properties().m_41489_(FoodList.HALF_COOKED_COD)));
    public static final RegistryObject<Item> HALF_COOKED_SALMON = ITEMS.register("half_cooked_salmon", () -> new Item(new Item.Properties().m_41489_(FoodList.HALF_COOKED_SALMON)));
    public static final RegistryObject<Item> HALF_COOKED_BEEF = ITEMS.register("half_cooked_beef", () -> new Item(new Item.Properties().m_41489_(FoodList.HALF_COOKED_BEEF)));
    public static final RegistryObject<Item> HALF_COOKED_CHICKEN = ITEMS.register("half_cooked_chicken", () -> new Item(new Item.Properties().m_41489_(FoodList.HALF_COOKED_CHICKEN)));
    public static final RegistryObject<Item> HALF_COOKED_RABBIT = ITEMS.register("half_cooked_rabbit", () -> new Item(new Item.Properties().m_41489_(FoodList.HALF_COOKED_RABBIT)));
    public static final RegistryObject<Item> HALF_COOKED_MUTTON = ITEMS.register("half_cooked_mutton", () -> new Item(new Item.Properties().m_41489_(FoodList.HALF_COOKED_MUTTON)));
    public static final RegistryObject<Item> HALF_BAKED_POTATO = ITEMS.register("half_baked_potato", () -> new Item(new Item.Properties().m_41489_(FoodList.HALF_BAKED_POTATO)));

    /**
     * Burned foods are ItemFuel instances, and each one gets the same value 240 next to its food
     * properties. Changing that figure for one entry leaves the others unchanged.
     */
    public static final RegistryObject<Item> BURNED_PORKCHOP = ITEMS.register("burned_porkchop", () -> new ItemFuel(new Item.Properties().m_41489_(FoodList.BURNED_PORKCHOP), 240));
    public static final RegistryObject<Item> BURNED_COD = ITEMS.register("burned_cod", () -> new ItemFuel(new Item.Properties().m_41489_(FoodList.BURNED_COD), 240));
    public static final RegistryObject<Item> BURNED_SALMON = ITEMS.register("burned_salmon", () -> new ItemFuel(new Item.Properties().m_41489_(FoodList.BURNED_SALMON), 240));
    public static final RegistryObject<Item> BURNED_BEEF = ITEMS.register("burned_beef", () -> new ItemFuel(new Item.Properties().m_41489_(FoodList.BURNED_BEEF), 240));
    public static final RegistryObject<Item> BURNED_CHICKEN = ITEMS.register("burned_chicken", () -> new ItemFuel(new Item.Properties().m_41489_(FoodList.BURNED_CHICKEN), 240));
    public static final RegistryObject<Item> BURNED_RABBIT = ITEMS.register("burned_rabbit", () -> new ItemFuel(new Item.Properties().m_41489_(FoodList.BURNED_RABBIT), 240));
    public static final RegistryObject<Item> BURNED_MUTTON = ITEMS.register("burned_mutton", () -> new ItemFuel(new Item.Properties().m_41489_(FoodList.BURNED_MUTTON), 240));
    public static final RegistryObject<Item> BURNED_POTATO = ITEMS.register("burned_potato", () -> new ItemFuel(new Item.Properties().m_41489_(FoodList.BURNED_POTATO), 240));

    /**
     * Must be called with the mod's event bus before registration runs. Until then the suppliers
     * above have not been invoked and the RegistryObject fields hold no item.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }

    /**
     * Holds static food settings, one per item above. As a static nested class, it is initialised
     * on its first access rather than together with FoodItems, because the item suppliers
     * reference it only inside lambdas.
     */
    public static class FoodList {
        /**
         * Simple dry foods pass only an int to m_38760_ and a float to m_38758_. Among them, the
         * dry apple has the highest int at 6, and beetroot and carrot share the highest float at
         * 0.6.
         */
        public static final FoodProperties DRY_APPLE = new FoodProperties.Builder().m_38760_(6).m_38758_(0.4f).m_38767_();
        public static final FoodProperties DRY_BEETROOT = new FoodProperties.Builder().m_38760_(3).m_38758_(0.6f).m_38767_();
        public static final FoodProperties DRY_BERRIES = new FoodProperties.Builder().m_38760_(3).m_38758_(0.2f).m_38767_();
        public static final FoodProperties DRY_CARROT = new FoodProperties.Builder().m_38760_(5).m_38758_(0.6f).m_38767_();
        /**
         * Has five MobEffectInstance entries, each paired with 1.0F. Durations are in ticks, so
         * 2400 is 120 seconds and 6000 is 300 seconds at 20 ticks per second, and amplifier 3
         * means level IV of that effect. Only this entry and DRY_GOLDEN_APPLE call m_38765_.
         */
        public static final FoodProperties DRY_ENCHANTED_GOLDEN_APPLE = new FoodProperties.Builder()
                .m_38760_(4)
                .m_38758_(1.2f)
                .m_38762_(new MobEffectInstance(MobEffects.f_19617_, 2400, 3), 1.0F)
                .m_38762_(new MobEffectInstance(MobEffects.f_19605_, 600, 1), 1.0F)
                .m_38762_(new MobEffectInstance(MobEffects.f_19607_, 6000, 0), 1.0F)
                .m_38762_(new MobEffectInstance(MobEffects.f_19606_, 6000, 0), 1.0F)
                .m_38762_(new MobEffectInstance(MobEffects.f_19621_, 2400, 0), 1.0F)
                .m_38765_()
                .m_38767_();
        /**
         * Shares the int 4 and the float 1.2 with the enchanted version but carries three effects.
         * f_19617_ appears in both for 2400 ticks, at amplifier 0 here against 3 there, and
         * f_19606_ runs 300 ticks here against 6000 there.
         */
        public static final FoodProperties DRY_GOLDEN_APPLE = new FoodProperties.Builder()
                .m_38760_(4)
                .m_38758_(1.2f)
                .m_38762_(new MobEffectInstance(MobEffects.f_19617_, 2400, 0), 1.0F)
                .m_38762_(new MobEffectInstance(MobEffects.f_19606_, 300, 0), 1.0F)
                .m_38762_(new MobEffectInstance(MobEffects.f_19605_, 200, 1), 1.0F)
                .m_38765_()
                .m_38767_();
        public static final FoodProperties DRY_MELON = new FoodProperties.Builder().m_38760_(3).m_38758_(0.4f).m_38767_();
        public static final FoodProperties DRY_PUFFERFISH = new FoodProperties.Builder().m_38760_(4).m_38758_(0.4f).m_38767_();
        public static final FoodProperties DRY_SALMON = new FoodProperties.Builder().m_38760_(4).m_38758_(0.3f).m_38767_();
        public static final FoodProperties DRY_TROPICAL_FISH = new FoodProperties.Builder().m_38760_(3).m_38758_(0.3f).m_38767_();

        /**
         * Among the half-cooked values, m_38757_ is added on porkchop, beef, chicken, rabbit and
         * mutton but not on cod, salmon or potato; the burned list below keeps the same split.
         */
        public static final FoodProperties HALF_COOKED_PORKCHOP = new FoodProperties.Builder().m_38760_(4).m_38758_(0.4f).m_38757_().m_38767_();
        public static final FoodProperties HALF_COOKED_COD = new FoodProperties.Builder().m_38760_(3).m_38758_(0.4f).m_38767_();
        public static final FoodProperties HALF_COOKED_SALMON = new FoodProperties.Builder().m_38760_(3).m_38758_(0.3f).m_38767_();
        public static final FoodProperties HALF_COOKED_BEEF = new FoodProperties.Builder().m_38760_(4).m_38758_(0.4f).m_38757_().m_38767_();
        public static final FoodProperties HALF_COOKED_CHICKEN = new FoodProperties.Builder().m_38760_(3).m_38758_(0.3f).m_38757_().m_38767_();
        public static final FoodProperties HALF_COOKED_RABBIT = new FoodProperties.Builder().m_38760_(4).m_38758_(0.3f).m_38757_().m_38767_();
        public static final FoodProperties HALF_COOKED_MUTTON = new FoodProperties.Builder().m_38760_(3).m_38758_(0.3f).m_38757_().m_38767_();
        public static final FoodProperties HALF_BAKED_POTATO = new FoodProperties.Builder().m_38760_(2).m_38758_(0.3f).m_38767_();

        /**
         * Every burned entry uses the float 0.1 and the same two effects at amplifier 0: f_19612_
         * for 600 ticks (30 seconds) paired with 0.6F, and f_19614_ for 100 ticks (5 seconds)
         * paired with 0.8F. Only the int passed to m_38760_ differs, from 3 for porkchop and beef
         * down to 1 for rabbit and potato.
         */
        public static final FoodProperties BURNED_PORKCHOP = new FoodProperties.Builder().m_38760_(3).m_38758_(0.1f).m_38762_(new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.6F).m_38762_(new MobEffectInstance(MobEffects.f_19614_, 100, 0), 0.8F).m_38757_().m_38767_();
        public static final FoodProperties BURNED_COD = new FoodProperties.Builder().m_38760_(2).m_38758_(0.1f).m_38762_(new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.6F).m_38762_(new MobEffectInstance(MobEffects.f_19614_, 100, 0), 0.8F).m_38767_();
        public static final FoodProperties BURNED_SALMON = new FoodProperties.Builder().m_38760_(2).m_38758_(0.1f).m_38762_(new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.6F).m_38762_(new MobEffectInstance(MobEffects.f_19614_, 100, 0), 0.8F).m_38767_();
        public static final FoodProperties BURNED_BEEF = new FoodProperties.Builder().m_38760_(3).m_38758_(0.1f).m_38762_(new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.6F).m_38762_(new MobEffectInstance(MobEffects.f_19614_, 100, 0), 0.8F).m_38757_().m_38767_();
        public static final FoodProperties BURNED_CHICKEN = new FoodProperties.Builder().m_38760_(2).m_38758_(0.1f).m_38762_(new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.6F).m_38762_(new MobEffectInstance(MobEffects.f_19614_, 100, 0), 0.8F).m_38757_().m_38767_();
        public static final FoodProperties BURNED_RABBIT = new FoodProperties.Builder().m_38760_(1).m_38758_(0.1f).m_38762_(new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.6F).m_38762_(new MobEffectInstance(MobEffects.f_19614_, 100, 0), 0.8F).m_38757_().m_38767_();
        public static final FoodProperties BURNED_MUTTON = new FoodProperties.Builder().m_38760_(2).m_38758_(0.1f).m_38762_(new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.6F).m_38762_(new MobEffectInstance(MobEffects.f_19614_, 100, 0), 0.8F).m_38757_().m_38767_();
        /**
         * Potato shares the lowest int, 1, only with rabbit. A new burned food needs a constant
         * here and a matching ItemFuel entry above that names it.
         */
        public static final FoodProperties BURNED_POTATO = new FoodProperties.Builder().m_38760_(1).m_38758_(0.1f).m_38762_(new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.6F).m_38762_(new MobEffectInstance(MobEffects.f_19614_, 100, 0), 0.8F).m_38767_();
    }
}
