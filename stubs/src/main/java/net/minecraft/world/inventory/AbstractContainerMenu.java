// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    /**
     * Ignores both arguments, which Minecraft's menu stores.
     */
    protected AbstractContainerMenu(Object menuType, int containerId) {}

    public abstract ItemStack m_7648_(Player player, int slotIndex);
    public abstract boolean m_6875_(Player player);
    public abstract void m_6199_(Container container);
}
