// Stand-in for Minecraft 1.20.1 (one attribute's value on an entity), written from the mod's calls.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    /** getAttribute. */
    public Attribute m_22099_() {
        return attribute;
    }

    /** getBaseValue. */
    public double m_22115_() {
        return baseValue;
    }

    /** setBaseValue. */
    public void m_22100_(double value) {
        this.baseValue = value;
    }

    /** getValue. */
    public double m_22135_() {
        return baseValue;
    }
}
