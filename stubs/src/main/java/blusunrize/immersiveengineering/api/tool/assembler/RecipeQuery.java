// Stand-in for Immersive Engineering's RecipeQuery.
package blusunrize.immersiveengineering.api.tool.assembler;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public abstract class RecipeQuery {
    public abstract boolean matchesIgnoringSize(ItemStack input);
    public abstract boolean matchesFluid(FluidStack input);
    public abstract int getFluidSize();
    public abstract int getItemCount();
    public abstract boolean isFluid();
}
