// Stand-in for Minecraft 1.20.1 (an entity's attributes), written from the mod's calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, Double> values;

    public AttributeMap(AttributeSupplier supplier) {
        this.values = new HashMap<>(supplier.values());
    }

    /**
     * Gives the base value only, while Minecraft also applies the attribute's modifiers.
     */
    public double m_22181_(Attribute attribute) {
        Double value = values.get(attribute);
        if (value == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
        }
        return value;
    }
}
