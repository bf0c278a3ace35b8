package com.mivorio.dev67301.app69359;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Starts each thread with a soft reference to an empty format map.
 */
final class FormatCacheThreadLocal extends ThreadLocal
{
    @Override
    protected final Object initialValue()
    {
        // Each thread gets its own map, so no locking is needed; the soft reference lets memory
        // pressure clear it.
        return new SoftReference(new HashMap());
    }
}
