/*
 * Static forwards to kotlin.jvm.internal.Intrinsics. areEqual is null-safe equality. The two check
 * methods throw when value is null, naming the parameter or expression in the message, and
 * throwUninitialized always throws.
 */
package runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's runtime checks, handed on to kotlin-stdlib.
 */
public final class RuntimeChecks {
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
