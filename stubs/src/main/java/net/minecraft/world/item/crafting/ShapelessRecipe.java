// Stand-in for Minecraft's ShapelessRecipe.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record ShapelessRecipe(ItemStack result, Item... ingredients) implements CraftingRecipe {
    public boolean m_5818_(Container container, Level level) {
        var left = new ArrayList<>(List.of(ingredients));
        for (int i = 0; i < container.m_6643_(); i++) {
            var stack = container.m_8020_(i);
            if (!stack.m_41619_() && !left.remove(stack.m_41720_())) return false;
        }
        return left.isEmpty();
    }

    /**
     * Returns the shared result; Minecraft returns a copy.
     */
    public ItemStack m_5874_(Container container, RegistryAccess access) { return result; }
    public boolean m_8004_(int width, int height) { return width * height >= ingredients.length; }
    public ItemStack m_8043_(RegistryAccess access) { return result; }
    /**
     * Null here; Minecraft returns its shapeless serializer.
     */
    public RecipeSerializer<?> m_7707_() { return null; }
}
