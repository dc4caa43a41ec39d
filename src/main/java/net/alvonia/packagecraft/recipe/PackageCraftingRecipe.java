/*
 * Implements a crafting recipe whose ingredients are all packages. matches requires every occupied
 * slot to hold a package with a filter item and a positive count. It places one of each filter
 * item into a scratch grid and looks up a vanilla crafting recipe, or a compressedengineering one,
 * for that grid. assemble crafts that inner recipe as many times as the smallest package count
 * allows, capped by package capacity, and wraps the result in a new package. getRemainingItems
 * returns each package minus the amount used and packs any leftovers of the inner recipe.
 */
package net.alvonia.packagecraft.recipe;

import agency.highlysuspect.packages.craftful.junk.PackageContainer;
import agency.highlysuspect.packages.craftful.junk.PackageStyle;

import java.util.Optional;

import net.alvonia.packagecraft.PackageCraftMod;
import net.alvonia.packagecraft.compat.CeCompat;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PackageCraftingRecipe extends CustomRecipe {

    private static final ResourceLocation PACKAGE_ID = new ResourceLocation("packages", "package");

    /**
     * Used whenever no ingredient package yields a usable style.
     */
    private static final PackageStyle DEFAULT_STYLE = new PackageStyle(Blocks.f_50705_, Blocks.f_50705_, null);

    /**
     * Null means not yet checked; the mod-list result is stored on first use and never re-read.
     */
    private static Boolean ceLoaded = null;

    /**
     * Stays null until the registry yields the item, so the lookup repeats on each call while it
     * is missing.
     */
    private static Item cachedPackageItem = null;

    /**
     * Caps how many nested package layers unwrapItem and unwrapCount will open.
     */
    private static final int MAX_DEPTH = 3;

    public PackageCraftingRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    public boolean matches(CraftingContainer container, Level level) {
        boolean hasAny = false;
        for (int i = 0; i < container.m_6643_(); i++) {
            var stack = container.m_8020_(i);
            if (stack.m_41619_()) continue;
            if (!isPackage(stack)) return false;
            var pkg = PackageContainer.fromItemStack(stack, true);
            // A single non-package or empty package fails the whole match, so mixed grids never
            // use this recipe.
            if (pkg == null || pkg.getFilterStack().m_41619_() || pkg.getCount() <= 0) return false;
            hasAny = true;
        }
        if (!hasAny) return false;

        var contentsGrid = createCraftingContainer(container);
        var match = findRecipe(level.m_7465_(), contentsGrid, level);
        // If the inner match is itself a PackageCraftingRecipe, for example because the filters
        // are packages, the match is refused so this recipe never wraps itself.
        return match.map(r -> !(r instanceof PackageCraftingRecipe)).orElse(false);
    }

    public ItemStack assemble(CraftingContainer container, RegistryAccess access) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no running server there is no recipe manager to query, so nothing is crafted.
        if (server == null) return ItemStack.f_41583_;

        int minCount = Integer.MAX_VALUE;
        PackageStyle style = null;
        for (int i = 0; i < container.m_6643_(); i++) {
            var stack = container.m_8020_(i);
            if (stack.m_41619_()) continue;
            var pkg = PackageContainer.fromItemStack(stack, true);
            if (pkg != null) {
                minCount = Math.min(minCount, pkg.getCount());
                // The first package with a valid style sets the output style; an ERROR_LOL style
                // is skipped and later slots are tried.
                if (style == null) {
                    var s = PackageStyle.fromItemStack(stack);
                    if (s != null && s != PackageStyle.ERROR_LOL) style = s;
                }
            }
        }
        // Example: packages holding 12 and 8 give minCount 8, meaning the inner recipe runs at
        // most eight times.
        if (minCount == Integer.MAX_VALUE || minCount <= 0) return ItemStack.f_41583_;

        var contentsGrid = createCraftingContainer(container);
        var match = findRecipe(server.m_129894_(), contentsGrid, server.m_129783_());
        if (match.isEmpty()) return ItemStack.f_41583_;
        var output = match.get().m_5874_(contentsGrid, access);
        if (output.m_41619_()) return ItemStack.f_41583_;

        // Example: 8 runs of an inner recipe giving 4 items, within capacity, yields one package
        // with realCount 32.
        int runs = capToPackageCapacity(minCount, output);
        return wrapInPackage(
                output.m_255036_(1),
                runs * output.m_41613_(),
                style != null ? style : DEFAULT_STYLE);
    }

    /**
     * Unlike assemble, the style here may come from any occupied slot, not only from packages.
     */
    public NonNullList<ItemStack> getRemainingItems(CraftingContainer container) {
        int minCount = Integer.MAX_VALUE;
        PackageStyle style = null;
        for (int i = 0; i < container.m_6643_(); i++) {
            var stack = container.m_8020_(i);
            if (stack.m_41619_()) continue;
            var pkg = PackageContainer.fromItemStack(stack, true);
            if (pkg != null) {
                minCount = Math.min(minCount, pkg.getCount());
            }
            if (style == null) {
                var s = PackageStyle.fromItemStack(stack);
                if (s != null && s != PackageStyle.ERROR_LOL) style = s;
            }
        }
        NonNullList<ItemStack> remaining = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        if (minCount == Integer.MAX_VALUE) return remaining;

        // The amount removed from each package uses the same capacity cap as assemble, so input
        // and output stay in step.
        int consumed = effectiveMinCount(container, minCount);
        for (int i = 0; i < container.m_6643_(); i++) {
            var stack = container.m_8020_(i);
            if (stack.m_41619_()) continue;
            var pkg = PackageContainer.fromItemStack(stack, true);
            if (pkg != null) {
                // Example: a package of 12 with 8 consumed is returned as a package of 4; a
                // package fully used leaves its slot empty.
                int leftover = pkg.getCount() - consumed;
                if (leftover > 0) {
                    var s = PackageStyle.fromItemStack(stack);
                    remaining.set(i, wrapInPackage(
                            pkg.getFilterStack().m_255036_(1),
                            leftover,
                            s != null && s != PackageStyle.ERROR_LOL ? s : DEFAULT_STYLE));
                }
            }
        }
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return remaining;
        var contentsGrid = createCraftingContainer(container);
        var inner = findRecipe(server.m_129894_(), contentsGrid, server.m_129783_()).map(r -> r.m_7457_(contentsGrid));
        for (int i = 0; inner.isPresent() && i < remaining.size(); i++) {
            var rest = inner.get().get(i);
            // An inner leftover goes into its own slot if that slot is free, else into the first
            // empty slot; if there is none, indexOf gives -1 and the leftover is dropped.
            int slot = remaining.get(i).m_41619_() ? i : remaining.indexOf(ItemStack.f_41583_);
            if (!rest.m_41619_() && slot >= 0) {
                // Each leftover is scaled by the run count, so 8 runs leaving one item each give a
                // package of 8.
                remaining.set(slot, wrapInPackage(rest.m_255036_(1), consumed * rest.m_41613_(), style != null ? style : DEFAULT_STYLE));
            }
        }
        return remaining;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Any grid of two or more cells is accepted, for example 2x1, while a single cell is
        // refused.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return PackageCraftMod.PACKAGE_CRAFTING.get();
    }

    private static boolean isCeLoaded() {
        if (ceLoaded == null) ceLoaded = ModList.get().isLoaded("compressedengineering");
        return ceLoaded;
    }

    /**
     * Vanilla crafting recipes are tried first, and compressedengineering assembly types are only
     * consulted when no vanilla recipe fits.
     */
    private static Optional<CraftingRecipe> findRecipe(RecipeManager manager, CraftingContainer container, Level level) {
        var vanilla = manager.m_44015_(RecipeType.f_44107_, container, level);
        if (vanilla.isPresent()) return vanilla;

        // CeCompat is only reached when compressedengineering is loaded, keeping its imports off
        // this path otherwise.
        if (isCeLoaded()) return CeCompat.findRecipe(manager, container, level);

        return Optional.empty();
    }

    private static boolean isPackage(ItemStack stack) {
        if (cachedPackageItem == null) {
            cachedPackageItem = ForgeRegistries.ITEMS.getValue(PACKAGE_ID);
        }
        return cachedPackageItem != null && stack.m_150930_(cachedPackageItem);
    }

    /**
     * Peels up to three layers, replacing the stack each time with a single copy of its filter
     * item; it stops at the first non-package or filterless package.
     */
    public static ItemStack unwrapItem(ItemStack stack) {
        for (int d = 0; d < MAX_DEPTH; d++) {
            if (!isPackage(stack)) break;
            var pkg = PackageContainer.fromItemStack(stack, true);
            if (pkg == null || pkg.getFilterStack().m_41619_()) break;
            stack = pkg.getFilterStack().m_255036_(1);
        }
        return stack;
    }

    /**
     * Multiplies the counts of each opened layer. Example: a package of 10 packages each holding 5
     * gives 50, and the stack's own count is never included.
     */
    private static int unwrapCount(ItemStack stack) {
        int count = 1;
        for (int d = 0; d < MAX_DEPTH; d++) {
            if (!isPackage(stack)) break;
            var pkg = PackageContainer.fromItemStack(stack, true);
            if (pkg == null || pkg.getFilterStack().m_41619_()) break;
            count *= pkg.getCount();
            stack = pkg.getFilterStack().m_255036_(1);
        }
        return count;
    }

    /**
     * The dummy menu gives the grid an owner that ignores change notifications and refuses every
     * player, so the scratch grid never affects a real menu.
     */
    private static CraftingContainer createCraftingContainer(CraftingContainer original) {
        var dummy = new AbstractContainerMenu(null, -1) {
            @Override public ItemStack m_7648_(Player player, int slotIndex) { return ItemStack.f_41583_; }
            @Override public boolean m_6875_(Player player) { return false; }
            @Override public void m_6199_(Container container) {}
        };
        // The scratch grid keeps the original's dimensions, so each filter item sits at its
        // original slot index and shaped recipes see the same layout.
        var contentsGrid = new TransientCraftingContainer(dummy, original.m_39347_(), original.m_39346_());
        for (int i = 0; i < original.m_6643_(); i++) {
            var stack = original.m_8020_(i);
            if (stack.m_41619_()) continue;
            var pkg = PackageContainer.fromItemStack(stack, true);
            if (pkg != null) {
                contentsGrid.m_6836_(i, pkg.getFilterStack().m_255036_(1));
            }
        }
        return contentsGrid;
    }

    private static int capToPackageCapacity(int runs, ItemStack result) {
        if (result.m_41619_() || runs <= 0) return runs;
        // Example: if maxStackAmountAllowed returns 64, capacity is 512 items; an output of 4 per
        // run then allows 128 runs.
        int maxCapacity = new PackageContainer().maxStackAmountAllowed(result) * 8;
        // The result is never below 1, so an output larger than capacity still runs once; for
        // example, capacity 8 with an output of 16 gives 1.
        return Math.max(1, Math.min(runs, maxCapacity / result.m_41613_()));
    }

    private static int effectiveMinCount(CraftingContainer container, int minCount) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // Without a server, the uncapped minimum is used.
        if (server == null) return minCount;

        var contentsGrid = createCraftingContainer(container);
        return findRecipe(server.m_129894_(), contentsGrid, server.m_129783_())
                .map(r -> capToPackageCapacity(minCount, r.m_8043_(server.m_206579_())))
                .orElse(minCount);
    }

    /**
     * Builds a package by writing BlockEntityTag, then PackageContents, then the content stack
     * saved with Count 1, plus realCount as the true amount; style tags are added last.
     */
    private static ItemStack wrapInPackage(ItemStack contentType, int count, PackageStyle style) {
        if (cachedPackageItem == null) {
            cachedPackageItem = ForgeRegistries.ITEMS.getValue(PACKAGE_ID);
        }
        // If the package item is not registered, wrapping gives an empty stack, so callers produce
        // empty results or slots.
        if (cachedPackageItem == null) return ItemStack.f_41583_;

        var pkg = new ItemStack(cachedPackageItem);
        var stackTag = contentType.m_41739_(new CompoundTag());
        stackTag.m_128344_("Count", (byte) 1);

        var contents = new CompoundTag();
        contents.m_128365_("stack", stackTag);
        contents.m_128405_("realCount", count);

        var blockEntityTag = new CompoundTag();
        blockEntityTag.m_128365_("PackageContents", contents);
        pkg.m_41784_().m_128365_("BlockEntityTag", blockEntityTag);

        style.writeToStackTag(pkg);
        return pkg;
    }

    // Container-typed entry points delegating to the CraftingContainer versions
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override public NonNullList m_7457_(Container container) { return getRemainingItems((CraftingContainer) container); }
    /**
     * These casts require a CraftingContainer; any other Container throws ClassCastException.
     */
    @Override public ItemStack m_5874_(Container container, RegistryAccess access) { return assemble((CraftingContainer) container, access); }
    @Override public boolean m_5818_(Container container, Level level) { return matches((CraftingContainer) container, level); }
}
