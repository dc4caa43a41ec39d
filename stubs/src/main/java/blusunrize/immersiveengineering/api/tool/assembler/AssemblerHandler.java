// Stand-in for Immersive Engineering's AssemblerHandler.
package blusunrize.immersiveengineering.api.tool.assembler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;

public class AssemblerHandler {
    private static final Map<Class<?>, IRecipeAdapter<?>> ADAPTERS = new HashMap<>();

    public static <T extends Recipe<?>> void registerRecipeAdapter(Class<T> recipeClass, IRecipeAdapter<T> adapter) {
        ADAPTERS.put(recipeClass, adapter);
    }

    @SuppressWarnings("unchecked")
    public static <R extends Recipe<?>> IRecipeAdapter<R> findAdapter(R recipe) {
        return (IRecipeAdapter<R>) ADAPTERS.get(recipe.getClass());
    }

    public interface IRecipeAdapter<R extends Recipe<?>> {
        List<RecipeQuery> getQueriedInputs(R recipe, NonNullList<ItemStack> input, Level level);
    }
}
