// Plays the host: Forge, a crafting table and IE's assembler.
package net.alvonia.packagecraft;

import agency.highlysuspect.packages.craftful.junk.PackageContainer;

import blusunrize.immersiveengineering.api.tool.assembler.AssemblerHandler;

import com.google.gson.JsonParser;
import com.pression.compressedengineering.recipe.CERecipeTypes;

import java.io.InputStreamReader;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

public class Example {
    /**
     * Built on first use of the class, so tests calling only item, packageOf, grid or recipeFor
     * still get the registries and recipes.
     */
    static final MinecraftServer server = setup();

    public static void main(String[] args) {
        var slots = NonNullList.m_122780_(9, ItemStack.f_41583_);
        for (int i = 0; i < args.length; i++) {
            // "oak_planks*10" gives a package of 10 planks, "stick" one loose stick; a tenth
            // argument overflows the nine slots and throws.
            var parts = args[i].split("\\*");
            var stack = new ItemStack(item(parts[0]));
            slots.set(i, parts.length == 1 ? stack : packageOf(stack, Integer.parseInt(parts[1])));
        }
        var grid = grid(slots.toArray(ItemStack[]::new));
        var recipe = recipeFor(grid);
        if (recipe == null) {
            System.out.println("No recipe found");
            return;
        }
        // Null when no adapter is registered for this recipe's exact class, which prints zero
        // queries.
        var adapter = AssemblerHandler.findAdapter(recipe);
        System.out.println(recipe.getClass().getSimpleName() + " makes " + describe(recipe.m_5874_(grid, server.m_206579_())));
        System.out.println("Assembler queries: " + (adapter == null ? 0 : adapter.getQueriedInputs(recipe, slots, server.m_129783_()).size()));
        var remaining = recipe.m_7457_(grid);
        for (int i = 0; i < 9; i++) {
            // Only slots that held something or gained a remainder are listed.
            if (slots.get(i).m_41619_() && remaining.get(i).m_41619_()) continue;
            System.out.println("Slot " + i + " keeps " + describe(remaining.get(i)));
        }
    }

    private static MinecraftServer setup() {
        // Added before the mod is built, so any isLoaded check during construction or setup sees
        // these ids.
        ModList.get().loaded().addAll(List.of("packages", "immersiveengineering", "compressedengineering"));
        var context = new FMLJavaModLoadingContext();
        new PackageCraftMod(context);
        context.getModEventBus().post(new FMLCommonSetupEvent());

        // glass_bottle precedes honey_bottle because the honey bottle's remainder is looked up as
        // it is built; reversed, it would be null.
        for (var name : List.of("packages:package", "oak_planks", "stick", "glass_bottle", "honey_bottle", "honey_block")) {
            var id = new ResourceLocation(name);
            ForgeRegistries.ITEMS.register(id, new Item(id, 64, name.equals("honey_bottle") ? item("glass_bottle") : null));
        }
        var server = new MinecraftServer();
        var recipes = server.m_129894_();
        // Per the tests, packages of 10 and 7 planks give 28 sticks (7 crafts of 4) and leave 3
        // planks.
        recipes.add(RecipeType.f_44107_, new ShapelessRecipe(new ItemStack(item("stick")).m_255036_(4), item("oak_planks"), item("oak_planks")));
        var bottle = item("honey_bottle");
        // Filed under Compressed Engineering's shapeless-assembly type, which recipeFor does not
        // search.
        recipes.add(CERecipeTypes.SHAPELESS_ASSEMBLY_RECIPE_TYPE.get(), new ShapelessRecipe(new ItemStack(item("honey_block")), bottle, bottle, bottle, bottle));
        var json = JsonParser.parseReader(new InputStreamReader(Example.class.getResourceAsStream("/data/packagecraft/recipes/package_crafting.json")))
                .getAsJsonObject();
        // The mod must have registered the serializer named by the JSON's type; otherwise this is
        // null and the next line throws.
        var serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
        // Added after the stick recipe, and the first match wins, so two loose planks still make
        // sticks.
        recipes.add(RecipeType.f_44107_, serializer.m_6729_(new ResourceLocation("packagecraft:package_crafting"), json));
        // Makes this server what ServerLifecycleHooks.getCurrentServer returns.
        ServerLifecycleHooks.handleServerAboutToStart(server);
        return server;
    }

    static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    // A package as the Packages mod keeps it.
    static ItemStack packageOf(ItemStack contents, int count) {
        var packageContents = new CompoundTag();
        // The contents keep their own count, 1 for stacks made by item id, while realCount holds
        // the packaged amount; PackageContainer reads these keys.
        packageContents.m_128365_("stack", contents.m_41739_(new CompoundTag()));
        packageContents.m_128405_("realCount", count);
        var blockEntityTag = new CompoundTag();
        blockEntityTag.m_128365_("PackageContents", packageContents);
        var pkg = new ItemStack(item("packages:package"));
        pkg.m_41784_().m_128365_("BlockEntityTag", blockEntityTag);
        return pkg;
    }

    static TransientCraftingContainer grid(ItemStack... slots) {
        // Unset slots stay empty; more than nine stacks throw.
        var grid = new TransientCraftingContainer(null, 3, 3);
        for (int i = 0; i < slots.length; i++) grid.m_6836_(i, slots[i]);
        return grid;
    }

    static CraftingRecipe recipeFor(TransientCraftingContainer grid) {
        // Gives null, not an empty Optional, when no crafting recipe matches.
        return server.m_129894_().m_44015_(RecipeType.f_44107_, grid, server.m_129783_()).orElse(null);
    }

    private static String describe(ItemStack stack) {
        var pkg = PackageContainer.fromItemStack(stack, true);
        // Ids print with their namespace, e.g. "a package of 28 minecraft:stick".
        if (pkg != null) return "a package of " + pkg.getCount() + " " + pkg.getFilterStack().m_41720_().id();
        return stack.m_41619_() ? "nothing" : stack.m_41613_() + " " + stack.m_41720_().id();
    }
}
