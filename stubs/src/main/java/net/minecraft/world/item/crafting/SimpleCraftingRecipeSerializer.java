// Stand-in for Minecraft's SimpleCraftingRecipeSerializer.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.function.BiFunction;

import net.minecraft.resources.ResourceLocation;

public record SimpleCraftingRecipeSerializer<T extends CraftingRecipe>(BiFunction<ResourceLocation, CraftingBookCategory, T> factory)
        implements RecipeSerializer<T> {
    public T m_6729_(ResourceLocation id, JsonObject json) {
        // Missing or unknown category throws; Minecraft falls back to MISC.
        return factory.apply(id, CraftingBookCategory.valueOf(json.get("category").getAsString().toUpperCase(Locale.ROOT)));
    }
}
