// Stand-in for a Forge registry.
package net.minecraftforge.registries;

import java.util.HashMap;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> extends HashMap<ResourceLocation, V> {
    public void register(ResourceLocation id, V value) { put(id, value); }
    public V getValue(ResourceLocation id) { return get(id); }
}
