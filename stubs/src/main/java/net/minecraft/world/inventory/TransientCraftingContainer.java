// Stand-in for Minecraft's TransientCraftingContainer.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public record TransientCraftingContainer(NonNullList<ItemStack> items, int m_39347_) implements CraftingContainer {
    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        this(NonNullList.m_122780_(width * height, ItemStack.f_41583_), width);
    }

    public int m_6643_() { return items.size(); }
    public ItemStack m_8020_(int slot) { return items.get(slot); }
    /**
     * Skips Minecraft's menu notification, so a null menu works.
     */
    public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }
    public int m_39346_() { return items.size() / m_39347_; }
}
