/*
 * Wraps a response with a numeric code, a message, a signature, its algorithm name and the payload
 * as one raw string, and declares DataBean as the shape that payload is read into. No field of the
 * outer class has type DataBean, so filling a DataBean from data happens outside this class; the
 * outer object only stores the string. Every class in the tree implements Serializable without a
 * serialVersionUID, so the JVM derives one from the class shape, and adding or removing a field
 * stops older serialized copies from being read back.
 */
package com.lg.starboom.bean;

import java.io.Serializable;
import java.util.List;

public class QooRestoreBean implements Serializable {

    private String algorithm;
    /**
     * Reads 0 until set, so a missing code is indistinguishable from a code of 0.
     */
    private int code;
    /**
     * Kept as text: setData does not check or decode it, and signature and algorithm are only
     * stored beside it, never compared with it here.
     */
    private String data;
    private String message;
    private String signature;

    public String getAlgorithm() {
        return algorithm;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSignature() {
        return signature;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Shape of the parsed payload. It has the same fields as QooPlayBeanBase64 and
     * QooRestoreBeanBase64, but as a nested static class it is a distinct type; values move between
     * them only by copying each field.
     */
    public static class DataBean implements Serializable {

        /**
         * Of the thirteen fields, the twelve strings copy to QooPlayBeanBase64 or
         * QooRestoreBeanBase64 with one get-then-set call each, for example
         * setAmount(src.getAmount()); product cannot, since its type differs.
         */
        private String amount;
        private String cpOrderId;
        private String currency;
        private String developerPayload;
        private String origin_amount;
        private String origin_currency;
        private String origin_rate;
        /**
         * Copying this into another bean needs a new ProductBean, a new OneOffLimitBean and one
         * new PriceBean per list entry, so a product with two prices needs four new objects.
         */
        private ProductBean product;
        private String product_id;
        private String product_type;
        private String purchase_id;
        private String token;
        private String user_id;

        public String getAmount() {
            return amount;
        }

        /**
         * getCpOrderId uses camel case while getProduct_id keeps the underscore, so the derived
         * bean properties are cpOrderId and product_id, each equal to its field name.
         */
        public String getCpOrderId() {
            return cpOrderId;
        }

        public String getCurrency() {
            return currency;
        }

        public String getDeveloperPayload() {
            return developerPayload;
        }

        public String getOrigin_amount() {
            return origin_amount;
        }

        public String getOrigin_currency() {
            return origin_currency;
        }

        public String getOrigin_rate() {
            return origin_rate;
        }

        /**
         * Returns the nested object itself, so setting fields on the result changes this DataBean.
         */
        public ProductBean getProduct() {
            return product;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_type() {
            return product_type;
        }

        public String getPurchase_id() {
            return purchase_id;
        }

        public String getToken() {
            return token;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCpOrderId(String cpOrderId) {
            this.cpOrderId = cpOrderId;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setDeveloperPayload(String developerPayload) {
            this.developerPayload = developerPayload;
        }

        public void setOrigin_amount(String origin_amount) {
            this.origin_amount = origin_amount;
        }

        public void setOrigin_currency(String origin_currency) {
            this.origin_currency = origin_currency;
        }

        public void setOrigin_rate(String origin_rate) {
            this.origin_rate = origin_rate;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }

        public void setPurchase_id(String purchase_id) {
            this.purchase_id = purchase_id;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * Distinct from the ProductBean classes nested in the other purchase beans even though the
         * fields match, so no cast converts one into another.
         */
        public static class ProductBean implements Serializable {

            private String product_id;
            private String name;
            private String description;
            private boolean consumable;
            private OneOffLimitBean one_off_limit;
            /**
             * May stay null, because nothing creates an empty list; iterating getPrice() on an
             * unset product without a null check throws NullPointerException.
             */
            private List<PriceBean> price;

            public String getProduct_id() {
                return product_id;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public boolean isConsumable() {
                return consumable;
            }

            public OneOffLimitBean getOne_off_limit() {
                return one_off_limit;
            }

            public List<PriceBean> getPrice() {
                return price;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setConsumable(boolean consumable) {
                this.consumable = consumable;
            }

            public void setOne_off_limit(OneOffLimitBean one_off_limit) {
                this.one_off_limit = one_off_limit;
            }

            /**
             * Stores the reference as given, so the caller and this product share one list.
             */
            public void setPrice(List<PriceBean> price) {
                this.price = price;
            }

            /**
             * frequency and length read 0 when unset; cycle is a free string, and no allowed
             * values are checked here.
             */
            public static class OneOffLimitBean implements Serializable {

                private int frequency;
                private int length;
                private String cycle;

                public int getFrequency() {
                    return frequency;
                }

                public int getLength() {
                    return length;
                }

                public String getCycle() {
                    return cycle;
                }

                public void setFrequency(int frequency) {
                    this.frequency = frequency;
                }

                public void setLength(int length) {
                    this.length = length;
                }

                public void setCycle(String cycle) {
                    this.cycle = cycle;
                }
            }

            /**
             * The amount is a string like the outer amount field, so prices can be compared or
             * summed only after the caller parses them.
             */
            public static class PriceBean implements Serializable {

                private String amount;
                private String currency;

                public String getAmount() {
                    return amount;
                }

                public String getCurrency() {
                    return currency;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public void setCurrency(String currency) {
                    this.currency = currency;
                }
            }
        }
    }
}
