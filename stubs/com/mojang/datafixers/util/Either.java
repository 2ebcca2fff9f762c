// Stand-in for Mojang's Either (host for the mcpapi_qol mod): only what the mod and the host use.
package com.mojang.datafixers.util;

import java.util.Optional;

/** One of two values: a left or a right. */
public final class Either<L, R> {
    private final L left;
    private final R right;

    private Either(L left, R right) {
        this.left = left;
        this.right = right;
    }

    public static <L, R> Either<L, R> left(L value) {
        return new Either<>(value, null);
    }

    public static <L, R> Either<L, R> right(R value) {
        return new Either<>(null, value);
    }

    /** Host: the left value, if this is a left. */
    public Optional<L> left() {
        return Optional.ofNullable(this.left);
    }

    /** Host: the right value, if this is a right. */
    public Optional<R> right() {
        return Optional.ofNullable(this.right);
    }
}
