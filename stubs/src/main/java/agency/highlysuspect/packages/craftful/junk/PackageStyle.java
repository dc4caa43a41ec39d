// Stand-in for the Packages mod's PackageStyle, kept as it is in a package's tag.
package agency.highlysuspect.packages.craftful.junk;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public record PackageStyle(Block frameBlock, Block innerBlock, DyeColor color) {
    public static final PackageStyle ERROR_LOL = new PackageStyle(null, null, null);

    public static PackageStyle fromItemStack(ItemStack stack) {
        return stack.m_41784_().get("PackageStyle") instanceof PackageStyle style ? style : ERROR_LOL;
    }

    public void writeToStackTag(ItemStack stack) {
        stack.m_41784_().put("PackageStyle", this);
    }
}
