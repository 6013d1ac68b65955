/*
 * Holds an offer for a SKU: a failed lookup, real billing product details, or a debug entry with a
 * price string.
 */
package com.telriro.premiumhelper

import com.android.billingclient.api.ProductDetails

internal sealed class Offer(open val sku: String) {

    data class Failure(override val sku: String): Offer(sku)
    data class Real(override val sku: String, val skuType: String, val productDetails: ProductDetails) : Offer(sku)

    /**
     * The private constructor allows instances only from code inside Debug.
     */
    data class Debug private constructor(
        override val sku: String,
        val skuType: String,
        val price: String
    ) : Offer(sku)
}
