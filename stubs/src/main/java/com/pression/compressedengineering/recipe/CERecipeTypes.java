// Stand-in for Compressed Engineering's CERecipeTypes.
package com.pression.compressedengineering.recipe;

import java.util.Optional;

import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.RegistryObject;

public class CERecipeTypes {
    public static final RegistryObject<RecipeType<CraftingRecipe>> SHAPED_ASSEMBLY_RECIPE_TYPE =
            new RegistryObject<>(Optional.of(new RecipeType<CraftingRecipe>())::get);
    public static final RegistryObject<RecipeType<CraftingRecipe>> SHAPELESS_ASSEMBLY_RECIPE_TYPE =
            new RegistryObject<>(Optional.of(new RecipeType<CraftingRecipe>())::get);
}
