// Stand-in for Minecraft's Recipe, its Container-typed methods in their erased form.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    boolean m_5818_(Container container, Level level);
    ItemStack m_5874_(Container container, RegistryAccess access);
    boolean m_8004_(int width, int height);
    RecipeSerializer<?> m_7707_();

    /**
     * Abstract in Minecraft; here it defaults to the empty stack.
     */
    default ItemStack m_8043_(RegistryAccess access) { return ItemStack.f_41583_; }

    default NonNullList<ItemStack> m_7457_(Container container) {
        var remaining = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < remaining.size(); i++) {
            var item = container.m_8020_(i).m_41720_();
            if (item != null && item.craftingRemainder() != null) remaining.set(i, new ItemStack(item.craftingRemainder()));
        }
        return remaining;
    }
}
