/*
 * Exposes these top-level functions to Java as static methods of a class named SequencesKt,
 * through the JvmName annotation. Each function passes its arguments unchanged and in order to the
 * same-named function in SequencesKt__SequenceBuilderKt, SequencesKt__SequencesKt or
 * SequencesKt___SequencesKt, and returns that result. No function here keeps state or checks its
 * input.
 */
@file:JvmName("SequencesKt")

package kotlin.sequences

// Static entry points forwarding to the implementation parts of this facade.

public fun a(function: Function2<Any?, Any?, Any?>?): Iterator<Any?>? = SequencesKt__SequenceBuilderKt.a(function)

/**
 * a and b both take a Function2 and forward to SequencesKt__SequenceBuilderKt; they differ in
 * return type, an Iterator for a and a Sequence for b.
 */
public fun b(function: Function2<Any?, Any?, Any?>?): Sequence<Any?>? = SequencesKt__SequenceBuilderKt.b(function)

public fun c(iterator: Iterator<Any?>?): Sequence<Any?>? = SequencesKt__SequencesKt.c(iterator)

public fun f(value: Any?, function: Function1<Any?, Any?>?): Sequence<Any?>? = SequencesKt__SequencesKt.f(value, function)

public fun g(sequence: Sequence<Any?>?):
        Iterable<Any?>? = SequencesKt___SequencesKt.g(sequence)

/**
 * h and i are the only entry points here with non-nullable return types, Boolean and Int; all
 * others return nullable types.
 */
public fun h(sequence: Sequence<Any?>?, value: Any?):
        Boolean = SequencesKt___SequencesKt.h(sequence, value)

public fun i(sequence: Sequence<Any?>?):
        Int = SequencesKt___SequencesKt.i(sequence)

public fun j(sequence: Sequence<Any?>?, count: Int): Sequence<Any?>? = SequencesKt___SequencesKt.j(sequence, count)

public fun k(sequence: Sequence<Any?>?, function: Function1<Any?, Any?>?): Sequence<Any?>? = SequencesKt___SequencesKt.k(sequence, function)

public fun m(sequence: Sequence<Any?>?): Sequence<Any?>? = SequencesKt___SequencesKt.m(sequence)

public fun n(sequence: Sequence<Any?>?): Any? = SequencesKt___SequencesKt.n(sequence)

/**
 * r's nine arguments are passed through in exactly this order, so callers must keep the parameter
 * order given here.
 */
public fun r(sequence: Sequence<Any?>?, firstText: CharSequence?, secondText: CharSequence?, thirdText: CharSequence?, count: Int, fourthText: CharSequence?, function: Function1<Any?, Any?>?, mask: Int, marker: Any?): String? = SequencesKt___SequencesKt.r(sequence, firstText, secondText, thirdText, count, fourthText, function, mask, marker)

public fun s(sequence: Sequence<Any?>?): Any? = SequencesKt___SequencesKt.s(sequence)

public fun t(sequence: Sequence<Any?>?, function: Function1<Any?, Any?>?): Sequence<Any?>? = SequencesKt___SequencesKt.t(sequence, function)

public fun u(sequence: Sequence<Any?>?, function: Function1<Any?, Any?>?): Sequence<Any?>? = SequencesKt___SequencesKt.u(sequence, function)

public fun v(sequence: Sequence<Any?>?, function: Function1<Any?, Any?>?): Sequence<Any?>? = SequencesKt___SequencesKt.v(sequence, function)

public fun x(sequence: Sequence<Any?>?):
        List<Any?>? = SequencesKt___SequencesKt.x(sequence)

public fun y(sequence: Sequence<Any?>?):
        List<Any?>? = SequencesKt___SequencesKt.y(sequence)
