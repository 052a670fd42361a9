// Stand-in for Minecraft 1.20.1 (chat text), written from the mod's calls.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

/** A literal text, or a translation key shown through the language's texts. */
public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    @Override
    public String getString() {
        return translatable ? Language.m_128107_().m_6834_(text) : text;
    }

    @Override
    public String toString() {
        return getString();
    }
}
