/*
 * Lets the Immersive Engineering assembler handle package crafting recipes. The adapter turns each
 * package in the first nine grid slots into one query. Each query accepts any package whose filter
 * item matches the query's stored filter.
 */
package net.alvonia.packagecraft.compat;

import agency.highlysuspect.packages.craftful.junk.PackageContainer;

import blusunrize.immersiveengineering.api.tool.assembler.AssemblerHandler;
import blusunrize.immersiveengineering.api.tool.assembler.RecipeQuery;

import java.util.ArrayList;
import java.util.List;

import net.alvonia.packagecraft.recipe.PackageCraftingRecipe;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;

public class IeCompat {

    public static void registerAdapter() {
        AssemblerHandler.registerRecipeAdapter(PackageCraftingRecipe.class, new PackageRecipeAdapter());
    }

    private static class PackageRecipeAdapter implements AssemblerHandler.IRecipeAdapter<PackageCraftingRecipe> {
        @Override
        public List<RecipeQuery> getQueriedInputs(PackageCraftingRecipe recipe, NonNullList<ItemStack> inv, Level level) {
            List<RecipeQuery> queries = new ArrayList<>();
            // Only the first nine slots are read, and a shorter inventory stops the loop early, so
            // extra slots never produce queries.
            for (int i = 0; i < 9 && i < inv.size(); i++) {
                var stack = inv.get(i);
                if (stack.m_41619_()) continue;
                var pkg = PackageContainer.fromItemStack(stack, true);
                if (pkg != null && !pkg.getFilterStack().m_41619_()) {
                    // A single-item copy of the filter is stored, so the query keys on the item
                    // alone and not on how many the package holds.
                    queries.add(new PackageRecipeQuery(pkg.getFilterStack().m_255036_(1)));
                }
            }
            return queries;
        }
    }

    private static class PackageRecipeQuery extends RecipeQuery {
        private final ItemStack filterStack;

        PackageRecipeQuery(ItemStack filterStack) {
            this.filterStack = filterStack;
        }

        @Override
        public boolean matchesIgnoringSize(ItemStack input) {
            // A candidate is rejected if it is empty, is not a package, or has an empty filter,
            // before the two filter stacks are compared with ItemStack.m_150942_.
            if (input.m_41619_()) return false;
            var pkg = PackageContainer.fromItemStack(input, true);
            if (pkg == null) return false;
            var pkgFilter = pkg.getFilterStack();
            if (pkgFilter.m_41619_()) return false;
            return ItemStack.m_150942_(filterStack, pkgFilter);
        }

        @Override
        public boolean matchesFluid(FluidStack input) {
            return false;
        }

        @Override
        public int getFluidSize() {
            return 0;
        }

        /**
         * Each query asks for one package item, whatever count that package holds inside, and the
         * fluid methods report that no fluid is involved.
         */
        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public boolean isFluid() {
            return false;
        }
    }
}
