// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public record MinecraftServer(Level m_129783_, RegistryAccess m_206579_) {
    public MinecraftServer() {
        this(new Level(new RecipeManager()), new RegistryAccess() {});
    }

    public RecipeManager m_129894_() { return m_129783_.m_7465_(); }
}
