// Stand-in for Minecraft 1.20.1 (translations), written from the mod's calls.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

/** The en_us texts of the loaded mods' lang files, by key. */
public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> texts = new HashMap<>();

    /** getInstance. */
    public static Language m_128107_() {
        return INSTANCE;
    }

    /** getOrDefault: the key itself when there is no text. */
    public String m_6834_(String key) {
        return texts.getOrDefault(key, key);
    }

    /** The loader adds each lang file it reads. */
    public void putAll(Map<String, String> more) {
        texts.putAll(more);
    }
}
