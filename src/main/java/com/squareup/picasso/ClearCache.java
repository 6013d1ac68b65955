package com.squareup.picasso;

/**
 * Empties Picasso's memory cache; in Picasso's package to reach its package-private cache field.
 */
public final class ClearCache {
    public static void clearCache(Picasso picasso) {
        picasso.cache.clear();
    }
}
