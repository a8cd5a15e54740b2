// Replacement for RxEasyHttp's CacheMode: the cache policy of requests (only NO_CACHE is used).
package com.zhouyou.http.cache.model;

/**
 * Holds only NO_CACHE, while RxEasyHttp's CacheMode also has cache-first and cache-only modes.
 */
public enum CacheMode {
    /** Every request goes to the network and nothing is cached. */
    NO_CACHE
}
