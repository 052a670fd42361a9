// Stand-in for Minecraft 1.20.1 (the vanilla sound events the mod plays), written from the mod's calls.
package net.minecraft.sounds;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundEvents {
    public static final SoundEvent f_11678_ = register("block.wood.break");
    public static final SoundEvent f_11752_ = register("item.bone_meal.use");
    public static final SoundEvent f_11777_ = register("ambient.underwater.enter");
    public static final SoundEvent f_11874_ = register("block.fire.ambient");
    public static final SoundEvent f_11936_ = register("block.fire.extinguish");
    public static final SoundEvent f_11937_ = register("block.furnace.fire_crackle");
    public static final SoundEvent f_11942_ = register("item.flintandsteel.use");
    public static final SoundEvent f_12350_ = register("block.lava.extinguish");
    public static final SoundEvent f_12637_ = register("block.note_block.basedrum");
    /**
     * Minecraft keeps this sound as a registry Holder rather than a plain event, while this stub
     * wraps it in a Supplier.
     */
    public static final Supplier<SoundEvent> f_12215_ = holder(register("block.note_block.bell"));
    public static final SoundEvent f_12090_ = register("entity.lightning_bolt.thunder");
    public static final SoundEvent f_12018_ = register("entity.item.break");

    private static SoundEvent register(String name) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        SoundEvent event = SoundEvent.m_262824_(id);
        ForgeRegistries.SOUND_EVENTS.register(id, event);
        return event;
    }

    private static Supplier<SoundEvent> holder(SoundEvent event) {
        return () -> event;
    }
}
