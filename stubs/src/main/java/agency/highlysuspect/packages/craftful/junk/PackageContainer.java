// Stand-in for the Packages mod's PackageContainer.
package agency.highlysuspect.packages.craftful.junk;

import net.minecraft.world.item.ItemStack;

public record PackageContainer(ItemStack getFilterStack, int getCount) {
    public PackageContainer() {
        this(ItemStack.f_41583_, 0);
    }

    public static PackageContainer fromItemStack(ItemStack stack, boolean cool) {
        var contents = stack.m_41784_().m_128469_("BlockEntityTag").m_128469_("PackageContents");
        if (contents.isEmpty()) return null;
        return new PackageContainer(ItemStack.m_41712_(contents.m_128469_("stack")), contents.m_128451_("realCount"));
    }

    public int maxStackAmountAllowed(ItemStack stack) { return stack.m_41720_().maxStackSize(); }
}
