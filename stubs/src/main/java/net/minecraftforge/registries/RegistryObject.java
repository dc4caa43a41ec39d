// Stand-in for Forge's RegistryObject.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public record RegistryObject<T>(Supplier<T> lookup) implements Supplier<T> {
    /**
     * Gives null if absent; Forge's throws.
     */
    public T get() { return lookup.get(); }
}
