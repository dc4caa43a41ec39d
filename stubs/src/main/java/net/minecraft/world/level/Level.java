// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import net.minecraft.world.item.crafting.RecipeManager;

public record Level(RecipeManager m_7465_) {}
