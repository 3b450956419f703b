// Stand-in for the management server's utilities.
package org.fenlario.utils;

import java.util.Collection;
import java.util.List;
import java.util.function.Function;

public class CollectionUtils {
    public static <K, V> List<V> transform(Collection<K> from, Function<K, V> function) {
        return from.stream().map(function).toList();
    }
}
