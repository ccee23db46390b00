package com.brandon3055.brandonscore.lib.datamanager;

/** Stand-in for BrandonsCore's options on newly registered data: whether the tile saves and syncs it. */
public class ManagedDataOptions<T extends AbstractManagedData> {
    private final T data;

    ManagedDataOptions(T data) {
        this.data = data;
    }

    public ManagedDataOptions<T> saveToTile() {
        data.saved = true;
        return this;
    }

    public ManagedDataOptions<T> syncViaTile() {
        data.synced = true;
        return this;
    }

    public T finish() { return data; }
}
