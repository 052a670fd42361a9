// Stand-in for Minecraft 1.20.1 (NBT tag), written from the mod's calls.
package net.minecraft.nbt;

public interface Tag {
    byte f_178193_ = 1;   // byte (booleans too)
    byte f_178196_ = 3;   // int
    byte f_178197_ = 4;   // long
    byte f_178199_ = 6;   // double
    byte f_178201_ = 8;   // string
    byte f_178202_ = 9;   // list
    byte f_178203_ = 10;  // compound

    /** getId. */
    byte m_7060_();

    /** copy. */
    Tag m_6426_();
}
