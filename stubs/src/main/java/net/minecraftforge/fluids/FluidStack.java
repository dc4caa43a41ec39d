// Stand-in for Forge's FluidStack.
package net.minecraftforge.fluids;

public class FluidStack {}
