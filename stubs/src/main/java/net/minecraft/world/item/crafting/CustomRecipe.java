// Stand-in for Minecraft's CustomRecipe.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public abstract class CustomRecipe implements CraftingRecipe {
    /**
     * Ignores both arguments, which Minecraft stores.
     */
    public CustomRecipe(ResourceLocation id, CraftingBookCategory category) {}
}
