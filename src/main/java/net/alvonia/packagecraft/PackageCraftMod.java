/*
 * Registers one recipe serializer for package crafting through a deferred register bound to the
 * mod event bus. Once common setup runs, it adds the Immersive Engineering assembler adapter, but
 * only when immersiveengineering is loaded. The serializer entry must be created before the
 * register is attached to the bus, which the static field order guarantees.
 */
package net.alvonia.packagecraft;

import net.alvonia.packagecraft.compat.IeCompat;
import net.alvonia.packagecraft.recipe.PackageCraftingRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(PackageCraftMod.MOD_ID)
public class PackageCraftMod {
    public static final String MOD_ID = "packagecraft";

    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, MOD_ID);

    /**
     * The serializer builds each PackageCraftingRecipe from just its id and book category, so the
     * recipe JSON carries no ingredient data.
     */
    public static final RegistryObject<RecipeSerializer<PackageCraftingRecipe>> PACKAGE_CRAFTING =
            RECIPE_SERIALIZERS.register("package_crafting",
                    () -> new SimpleCraftingRecipeSerializer<>(PackageCraftingRecipe::new));

    public PackageCraftMod(FMLJavaModLoadingContext context) {
        var modBus = context.getModEventBus();
        RECIPE_SERIALIZERS.register(modBus);
        modBus.addListener(this::commonSetup);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Gating on the mod list means IeCompat, which imports Immersive Engineering types, is
        // only called when that mod is present.
        if (ModList.get().isLoaded("immersiveengineering")) {
            IeCompat.registerAdapter();
        }
    }
}
