// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

/**
 * Equal by value, unlike Minecraft's identity-compared ItemStack.
 */
public record ItemStack(Item m_41720_, int m_41613_, CompoundTag m_41784_) {
    public static final ItemStack f_41583_ = new ItemStack(null, 0, new CompoundTag());

    public ItemStack(Item item) {
        this(item, 1, new CompoundTag());
    }

    public static ItemStack m_41712_(CompoundTag saved) {
        return new ItemStack((Item) saved.get("id"), saved.m_128451_("Count"), saved.m_128469_("tag"));
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_ == b.m_41720_ && a.m_41784_.equals(b.m_41784_);
    }

    public boolean m_41619_() { return m_41720_ == null || m_41613_ <= 0; }
    public boolean m_150930_(Item item) { return m_41720_ == item; }
    public ItemStack m_255036_(int count) { return new ItemStack(m_41720_, count, m_41784_); }

    public CompoundTag m_41739_(CompoundTag out) {
        // Saves the Item object, not Minecraft's id string.
        out.put("id", m_41720_);
        out.m_128344_("Count", (byte) m_41613_);
        out.m_128365_("tag", m_41784_);
        return out;
    }
}
