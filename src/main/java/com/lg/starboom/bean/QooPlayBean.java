/*
 * Models a reply made of an int code, a message, a data payload kept as a String, and algorithm
 * and signature strings. DataBean and its nested ProductBean, OneOffLimitBean and PriceBean
 * describe a purchase: amounts, currencies, IDs, a token, and a product with a price list and a
 * one-off limit. No field of QooPlayBean has type DataBean, so the data string and the nested
 * classes meet only where a caller parses one into the other. Every class here is Serializable,
 * and every member is a plain accessor.
 */
package com.lg.starboom.bean;

import java.io.Serializable;
import java.util.List;

public class QooPlayBean implements Serializable {

    /**
     * Reads as 0 when absent, which callers cannot tell apart from a code of 0 that was actually
     * sent.
     */
    private int code;
    /**
     * Held as raw text rather than as a DataBean, so the exact characters received are kept
     * unchanged. Parsing them into DataBean is a separate step for the caller.
     */
    private String data;
    private String message;
    private String algorithm;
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

    public static class DataBean implements Serializable {
        /**
         * Money values here are Strings, so they keep the exact received text with no float
         * rounding. Any arithmetic needs an explicit parse, for example new BigDecimal(amount).
         */
        private String amount;
        private String cpOrderId;
        private String currency;
        private String developerPayload;
        /**
         * origin_amount, origin_currency and origin_rate sit beside amount and currency. Nothing
         * here checks that they agree or converts between them.
         */
        private String origin_amount;
        private String origin_currency;
        private String origin_rate;
        /**
         * A nested object that is null when absent, so a chain such as getProduct().getName()
         * needs a null check first.
         */
        private ProductBean product;
        /**
         * This product_id and the one inside ProductBean are separate fields, and nothing here
         * keeps them equal.
         */
        private String product_id;
        private String product_type;
        private String purchase_id;
        private String token;
        private String user_id;

        public String getAmount() {
            return amount;
        }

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
         * Static nested, so an instance is built without any DataBean and holds no reference to
         * one.
         */
        public static class ProductBean implements Serializable {
            private boolean consumable;
            private String description;
            private String name;
            /**
             * Null when absent. Once present, its int members default to 0 if they are never set.
             */
            private OneOffLimitBean one_off_limit;
            /**
             * A list rather than a single price, so it may hold several amount and currency pairs.
             * It is stored and returned by reference and may be null.
             */
            private List<PriceBean> price;

            public String getDescription() {
                return description;
            }

            public String getName() {
                return name;
            }

            public OneOffLimitBean getOne_off_limit() {
                return one_off_limit;
            }

            public List<PriceBean> getPrice() {
                return price;
            }

            public String getProduct_id() {
                return product_id;
            }

            public boolean isConsumable() {
                return consumable;
            }

            public void setConsumable(boolean consumable) {
                this.consumable = consumable;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOne_off_limit(OneOffLimitBean one_off_limit) {
                this.one_off_limit = one_off_limit;
            }

            public void setPrice(List<PriceBean> price) {
                this.price = price;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            /**
             * Declared after the accessors that use it. Java allows this because a field is in
             * scope throughout its class body, regardless of where it is declared.
             */
            private String product_id;

            /**
             * cycle, frequency and length are stored as given, with unset ints reading as 0.
             * Nothing here combines them into an actual limit.
             */
            public static class OneOffLimitBean implements Serializable {
                private String cycle;
                private int frequency;
                private int length;

                public String getCycle() {
                    return cycle;
                }

                public int getFrequency() {
                    return frequency;
                }

                public int getLength() {
                    return length;
                }

                public void setCycle(String cycle) {
                    this.cycle = cycle;
                }

                public void setFrequency(int frequency) {
                    this.frequency = frequency;
                }

                public void setLength(int length) {
                    this.length = length;
                }
            }

            /**
             * One amount with its currency, both kept as text so that no precision is lost.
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
