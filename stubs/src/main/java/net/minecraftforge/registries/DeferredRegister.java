// Stand-in for Forge's DeferredRegister.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.EventBus;

public record DeferredRegister<T>(ForgeRegistry<T> registry, String modId, List<Runnable> entries) {
    public static <B> DeferredRegister<B> create(ForgeRegistry<B> registry, String modId) {
        return new DeferredRegister<>(registry, modId, new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        var id = new ResourceLocation(modId, name);
        entries.add(() -> registry.register(id, supplier.get()));
        return new RegistryObject<>(() -> (I) registry.getValue(id));
    }

    /**
     * Ignores the bus and registers at once; Forge waits for the registry event.
     */
    public void register(EventBus bus) { entries.forEach(Runnable::run); }
}
