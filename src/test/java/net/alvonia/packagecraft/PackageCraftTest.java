/*
 * Crafts packages through the host that Example sets up and checks outputs and remainders against
 * the Packages tag format. The cases cover style copying, one assembler query per package, honey
 * bottles whose only recipe is under Compressed Engineering's type, nested packages, grids that
 * must not match, and the cap on output.
 */
package net.alvonia.packagecraft;

import static org.junit.jupiter.api.Assertions.*;

import agency.highlysuspect.packages.craftful.junk.PackageContainer;
import agency.highlysuspect.packages.craftful.junk.PackageStyle;

import blusunrize.immersiveengineering.api.tool.assembler.AssemblerHandler;

import net.alvonia.packagecraft.recipe.PackageCraftingRecipe;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class PackageCraftTest {
    static ItemStack packageOf(String item, int count) {
        return Example.packageOf(new ItemStack(Example.item(item)), count);
    }

    static void assertPackageOf(String item, int count, ItemStack stack) {
        // A non-package stack makes pkg null and the next line throw.
        var pkg = PackageContainer.fromItemStack(stack, true);
        assertEquals(Example.item(item), pkg.getFilterStack().m_41720_());
        assertEquals(count, pkg.getCount());
    }

    @Test
    void craftsPackagesIntoAPackageOfOutputs() {
        var style = new PackageStyle(Blocks.f_50705_, Blocks.f_50705_, DyeColor.RED);
        var grid = Example.grid(packageOf("oak_planks", 10), packageOf("oak_planks", 7));
        // Only the first package is styled; the result must carry that style.
        style.writeToStackTag(grid.m_8020_(0));
        var recipe = Example.recipeFor(grid);
        var result = recipe.m_5874_(grid, null);
        // 7 crafts of 4 sticks give 28, leaving 3 of the 10 planks in slot 0 and none in slot 1.
        assertPackageOf("stick", 28, result);
        assertEquals(style, PackageStyle.fromItemStack(result));
        assertPackageOf("oak_planks", 3, recipe.m_7457_(grid).get(0));
        assertTrue(recipe.m_7457_(grid).get(1).m_41619_());
    }

    @Test
    void givesTheAssemblerOneQueryPerPackage() {
        // All three slots share one package; clearing the middle leaves two packages and a gap.
        var slots = NonNullList.m_122780_(3, packageOf("oak_planks", 10));
        slots.set(1, ItemStack.f_41583_);
        var recipe = Example.recipeFor(Example.grid(slots.toArray(ItemStack[]::new)));
        var queries = AssemblerHandler.findAdapter(recipe).getQueriedInputs(recipe, slots, null);
        assertEquals(2, queries.size());
        // Queries ignore the package count but not its item or packaging.
        assertTrue(queries.get(0).matchesIgnoringSize(packageOf("oak_planks", 1)));
        assertFalse(queries.get(0).matchesIgnoringSize(packageOf("stick", 10)));
        assertFalse(queries.get(0).matchesIgnoringSize(new ItemStack(Example.item("oak_planks"))));
    }

    @Test
    void craftsWithCompressedEngineeringAndPackagesRemainders() {
        var three = packageOf("honey_bottle", 3);
        // The package of 3 limits it to 3 honey blocks, so remainders are packages of 3 glass
        // bottles.
        var grid = Example.grid(packageOf("honey_bottle", 5), three, three, three);
        var recipe = Example.recipeFor(grid);
        assertPackageOf("honey_block", 3, recipe.m_5874_(grid, null));
        assertPackageOf("glass_bottle", 3, recipe.m_7457_(grid).get(1));
        assertPackageOf("glass_bottle", 3, recipe.m_7457_(grid).get(4));
    }

    @Test
    void unwrapsNestedPackages() {
        var loose = new ItemStack(Example.item("stick"));
        // Both wrapping layers come off, leaving one loose stick equal by value; a loose stack
        // returns as the same object.
        assertEquals(loose, PackageCraftingRecipe.unwrapItem(Example.packageOf(packageOf("stick", 2), 3)));
        assertSame(loose, PackageCraftingRecipe.unwrapItem(loose));
    }

    @Test
    void findsNoRecipeForOtherGrids() {
        var planks = packageOf("oak_planks", 10);
        assertNull(Example.recipeFor(Example.grid(planks, new ItemStack(Example.item("oak_planks")))));
        assertNull(Example.recipeFor(Example.grid(planks, packageOf("oak_planks", 0))));
        assertNull(Example.recipeFor(Example.grid()));
        assertNull(Example.recipeFor(Example.grid(packageOf("stick", 10), packageOf("stick", 10))));
    }

    @Test
    void capsAtEightStacksInTheDefaultStyle() {
        // 4000 sticks are possible, but output stops at 512 (eight stacks of 64): 128 crafts,
        // leaving 872 of 1000 planks.
        var grid = Example.grid(packageOf("oak_planks", 1000), packageOf("oak_planks", 1000));
        var recipe = Example.recipeFor(grid);
        var result = recipe.m_5874_(grid, null);
        assertPackageOf("stick", 512, result);
        assertEquals(new PackageStyle(Blocks.f_50705_, Blocks.f_50705_, null), PackageStyle.fromItemStack(result));
        assertPackageOf("oak_planks", 872, recipe.m_7457_(grid).get(1));
    }
}
