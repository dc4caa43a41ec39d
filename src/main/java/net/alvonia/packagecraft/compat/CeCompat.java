/*
 * Looks up a compressedengineering assembly recipe for a crafting grid, trying the shaped type
 * before the shapeless one, and returns it cast to CraftingRecipe.
 */
package net.alvonia.packagecraft.compat;

import com.pression.compressedengineering.recipe.CERecipeTypes;

import java.util.Optional;

import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class CeCompat {
    public static Optional<CraftingRecipe> findRecipe(RecipeManager manager, CraftingContainer container, Level level) {
        var shaped = manager.m_44015_(CERecipeTypes.SHAPED_ASSEMBLY_RECIPE_TYPE.get(), container, level);
        // A shaped match wins, so the shapeless type is never queried when both could fit.
        if (shaped.isPresent()) return shaped.map(r -> (CraftingRecipe) r);
        return manager.m_44015_(CERecipeTypes.SHAPELESS_ASSEMBLY_RECIPE_TYPE.get(), container, level)
                .map(r -> (CraftingRecipe) r);
    }
}
