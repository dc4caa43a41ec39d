// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;

/**
 * Holds raw Java objects; Minecraft's holds only NBT tags.
 */
public class CompoundTag extends HashMap<String, Object> {
    public void m_128344_(String key, byte value) { put(key, value); }
    public void m_128405_(String key, int value) { put(key, value); }
    public void m_128365_(String key, CompoundTag value) { put(key, value); }
    public int m_128451_(String key) { return get(key) instanceof Number n ? n.intValue() : 0; }
    public CompoundTag m_128469_(String key) { return get(key) instanceof CompoundTag t ? t : new CompoundTag(); }
}
