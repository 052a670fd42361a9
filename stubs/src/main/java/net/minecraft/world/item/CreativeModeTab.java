// Stand-in for Minecraft 1.20.1 (a creative inventory tab), written from the mod's calls.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final Supplier<ItemStack> iconGenerator;

    CreativeModeTab(Supplier<ItemStack> iconGenerator) {
        this.iconGenerator = iconGenerator;
    }

    public static Builder builder() {
        return new Builder();
    }

    public ItemStack m_40787_() {
        return iconGenerator.get();
    }

    public static class Builder {
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;

        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.iconGenerator = icon;
            return this;
        }

        /**
         * The title is ignored here, while the game's builder keeps it as the tab's display name.
         */
        public Builder m_257941_(Component title) {
            return this;
        }

        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(iconGenerator);
        }
    }
}
