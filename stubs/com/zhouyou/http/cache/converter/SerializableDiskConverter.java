// Replacement for RxEasyHttp's SerializableDiskConverter: the disk cache's Java-serialization
// converter. With CacheMode.NO_CACHE nothing is written, so it carries no state.
package com.zhouyou.http.cache.converter;

public class SerializableDiskConverter {
}
