/*
 * Exposes these top-level functions to Java as static methods of a single class named StringsKt,
 * through the JvmName annotation. Each function hands its arguments unchanged and in order to the
 * same-named function in one of the StringsKt__ or StringsKt___ implementation classes and returns
 * its result, so all behavior lives in those classes. Several functions end with a pair of an Int
 * named mask and an Any? named marker, which are forwarded like any other argument.
 */
@file:JvmName("StringsKt")

package kotlin.text

import java.io.IOException

// Static entry points forwarding to the implementation parts of this facade.

public fun A(text: String?, ch: Char, otherCh: Char, flag: Boolean, mask: Int, marker: Any?): String? = StringsKt__StringsJVMKt.A(text, ch, otherCh, flag, mask, marker)

/**
 * Apart from P0 and Q0, every name ending in 0 forwards to StringsKt__StringsKt, as do I, J, K, U
 * and V.
 */
public fun A0(text: CharSequence?, ch: Char, flag: Boolean, mask: Int, marker: Any?): Boolean = StringsKt__StringsKt.A0(text, ch, flag, mask, marker)

public fun B(text: String?, otherText: String?, thirdText: String?, flag: Boolean, mask: Int, marker: Any?): String? = StringsKt__StringsJVMKt.B(text, otherText, thirdText, flag, mask, marker)

public fun C(text: String?, otherText: String?, number: Int, flag: Boolean): Boolean = StringsKt__StringsJVMKt.C(text, otherText, number, flag)

public fun D(text: String?, otherText: String?, flag: Boolean): Boolean = StringsKt__StringsJVMKt.D(text, otherText, flag)

public fun E(text: String?, otherText: String?, number: Int, flag: Boolean, mask: Int, marker: Any?): Boolean = StringsKt__StringsJVMKt.E(text, otherText, number, flag, mask, marker)

public fun F(text: String?, otherText: String?, flag: Boolean, mask: Int, marker: Any?): Boolean = StringsKt__StringsJVMKt.F(text, otherText, flag, mask, marker)

public fun F0(text: String?, ch: Char, otherText: String?, mask: Int, marker: Any?): String? = StringsKt__StringsKt.F0(text, ch, otherText, mask, marker)

public fun G0(text: String?, otherText: String?, thirdText: String?, mask: Int, marker: Any?): String? = StringsKt__StringsKt.G0(text, otherText, thirdText, mask, marker)

public fun I(text: CharSequence?, otherText: CharSequence?, flag: Boolean): Boolean = StringsKt__StringsKt.I(text, otherText, flag)

public fun I0(text: String?, ch: Char, otherText: String?, mask: Int, marker: Any?): String? = StringsKt__StringsKt.I0(text, ch, otherText, mask, marker)

public fun J(text: CharSequence?, ch: Char, flag: Boolean, mask: Int, marker: Any?): Boolean = StringsKt__StringsKt.J(text, ch, flag, mask, marker)

public fun K(text: CharSequence?, otherText: CharSequence?, flag: Boolean, mask: Int, marker: Any?): Boolean = StringsKt__StringsKt.K(text, otherText, flag, mask, marker)

public fun L0(text: String?, ch: Char, otherText: String?, mask: Int, marker: Any?): String? = StringsKt__StringsKt.L0(text, ch, otherText, mask, marker)

public fun M0(text: String?, otherText: String?, thirdText: String?, mask: Int, marker: Any?): String? = StringsKt__StringsKt.M0(text, otherText, thirdText, mask, marker)

public fun N0(text: CharSequence?): CharSequence? = StringsKt__StringsKt.N0(text)

/**
 * P0 and Q0 forward to StringsKt___StringsKt, with three underscores, and not to
 * StringsKt__StringsKt, which most neighbouring entry points use.
 */
public fun P0(text: String?, number: Int): String? = StringsKt___StringsKt.P0(text, number)

public fun Q0(text: String?, number: Int): String? = StringsKt___StringsKt.Q0(text, number)

/**
 * U, V, a0 and b0 return a plain Int and differ in the searched argument: a Char for U and a0, a
 * String for V and b0.
 */
public fun U(text: CharSequence?, ch: Char, number: Int, flag: Boolean, mask: Int, marker: Any?): Int = StringsKt__StringsKt.U(text, ch, number, flag, mask, marker)

public fun V(text: CharSequence?, otherText: String?, number: Int, flag: Boolean, mask: Int, marker: Any?): Int = StringsKt__StringsKt.V(text, otherText, number, flag, mask, marker)

@Throws(IOException::class)
public fun a(appendable: Appendable?, value: Any?, function: Function1<Any?, Any?>?) {
    StringsKt__AppendableKt.a(appendable, value, function)
}

public fun a0(text: CharSequence?, ch: Char, number: Int, flag: Boolean, mask: Int, marker: Any?): Int = StringsKt__StringsKt.a0(text, ch, number, flag, mask, marker)

public fun b0(text: CharSequence?, otherText: String?, number: Int, flag: Boolean, mask: Int, marker: Any?): Int = StringsKt__StringsKt.b0(text, otherText, number, flag, mask, marker)

/**
 * f and h both go to StringsKt__IndentKt; h takes the extra mask and marker pair, f does not.
 */
public fun f(text: String?): String? = StringsKt__IndentKt.f(text)

public fun g0(text: String?, number: Int, ch: Char): String? = StringsKt__StringsKt.g0(text, number, ch)

public fun h(text: String?, otherText: String?, mask: Int, marker: Any?): String? = StringsKt__IndentKt.h(text, otherText, mask, marker)

/**
 * i goes to StringsKt__StringBuilderJVMKt and j to StringsKt__StringNumberConversionsJVMKt, while
 * k and m share StringsKt__StringNumberConversionsKt; j, k and m return nullable Double, Int and
 * Long.
 */
public fun i(builder: StringBuilder?): StringBuilder? = StringsKt__StringBuilderJVMKt.i(builder)

public fun j(text: String?): Double? = StringsKt__StringNumberConversionsJVMKt.j(text)

public fun k(text: String?): Int? = StringsKt__StringNumberConversionsKt.k(text)

public fun m(text: String?): Long? = StringsKt__StringNumberConversionsKt.m(text)

public fun m0(text: String?, otherText: CharSequence?): String? = StringsKt__StringsKt.m0(text, otherText)

public fun n0(text: String?, otherText: CharSequence?): String? = StringsKt__StringsKt.n0(text, otherText)

public fun o(text: String?, otherText: String?, flag: Boolean): Int = StringsKt__StringsJVMKt.o(text, otherText, flag)

public fun o0(text: String?, otherText: CharSequence?): String? = StringsKt__StringsKt.o0(text, otherText)

public fun q(text: String?, otherText: String?, flag: Boolean, mask: Int, marker: Any?): Boolean = StringsKt__StringsJVMKt.q(text, otherText, flag, mask, marker)

public fun r(text: String?, otherText: String?, flag: Boolean): Boolean = StringsKt__StringsJVMKt.r(text, otherText, flag)

public fun s(text: String?, otherText: String?, flag: Boolean, mask: Int, marker: Any?): Boolean = StringsKt__StringsJVMKt.s(text, otherText, flag, mask, marker)

/**
 * t takes a String.Companion value as a plain argument and returns a nullable Comparator<Any?>.
 */
public fun t(companion: String.Companion?): Comparator<Any?>? = StringsKt__StringsJVMKt.t(companion)

public fun u(text: CharSequence?): Boolean = StringsKt__StringsJVMKt.u(text)

/**
 * u0 and v0 differ in the delimiter argument, a CharArray for u0 and an Array<String> for v0; both
 * return a nullable List<Any?> and take the same trailing flag, number, mask and marker.
 */
public fun u0(text: CharSequence?, chars: CharArray?, flag: Boolean, number: Int, mask: Int, marker: Any?): List<Any?>? = StringsKt__StringsKt.u0(text, chars, flag, number, mask, marker)

public fun v0(text: CharSequence?, strings: Array<String>?, flag: Boolean, number: Int, mask: Int, marker: Any?): List<Any?>? = StringsKt__StringsKt.v0(text, strings, flag, number, mask, marker)

/**
 * w takes eight arguments, the most of any function in this facade, passed on in the listed order.
 */
public fun w(text: String?, number: Int, otherText: String?, otherNumber: Int, thirdNumber: Int, flag: Boolean, mask: Int, marker: Any?): Boolean = StringsKt__StringsJVMKt.w(text, number, otherText, otherNumber, thirdNumber, flag, mask, marker)

/**
 * x forwards a CharSequence and an Int to StringsKt__StringsJVMKt and returns a nullable String.
 */
public fun x(text: CharSequence?, number: Int): String? = StringsKt__StringsJVMKt.x(text, number)
