// Stand-in for Minecraft 1.20.1 (chat text), written from the mod's calls.
package net.minecraft.network.chat;

public interface Component {
    /** The text as shown: a literal as given, a translatable through the language's texts. */
    String getString();

    /** literal. */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, false);
    }

    /** translatable. */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true);
    }
}
