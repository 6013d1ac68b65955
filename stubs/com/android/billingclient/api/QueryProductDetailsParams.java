// Stand-in for Google Play Billing's QueryProductDetailsParams: the Product builder, under its public names
// and under the short names the decompiled Java caller uses (a() = newBuilder/build, b = id, c = type).
package com.android.billingclient.api;

public class QueryProductDetailsParams {
    public static final class Product {
        private final String productId;
        private final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductType() {
            return productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder a() {
            return new Builder();
        }

        public static final class Builder {
            private String productId;
            private String productType;

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                this.productType = productType;
                return this;
            }

            public Product build() {
                return new Product(productId, productType);
            }

            public Builder b(String productId) {
                return setProductId(productId);
            }

            public Builder c(String productType) {
                return setProductType(productType);
            }

            public Product a() {
                return build();
            }
        }
    }
}
