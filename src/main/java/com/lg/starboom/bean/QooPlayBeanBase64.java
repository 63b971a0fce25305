/*
 * Holds one purchase record as plain fields with matching getters and setters, plus three nested
 * types for the product, its one-off limit and its price list. Every type in the tree implements
 * Serializable, so the whole record, nested product included, can pass through Java serialization
 * as one object graph. No method here reads one field to compute another.
 */
package com.lg.starboom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Flat holder for one purchase record. Every field is optional: anything never set stays null, and
 * nothing is checked on set. It has the same fields as QooRestoreBean.DataBean and
 * QooRestoreBeanBase64, but the types are unrelated, so moving data between them means copying each
 * field.
 */
public class QooPlayBeanBase64 implements Serializable {

    /**
     * Money values are kept as strings and nothing here parses them, so any arithmetic or
     * comparison must convert first, and a null or malformed string reaches the caller unchanged.
     */
    private String amount;
    private String cpOrderId;
    private String currency;
    private String developerPayload;
    private String origin_amount;
    private String origin_currency;
    private String origin_rate;
    private ProductBean product;
    /**
     * Sits beside product.product_id, and no code keeps the two equal, so one record can carry
     * different values in each.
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

    /**
     * The getter keeps the underscore, so JavaBeans introspection derives the property
     * origin_amount, the same as the field name; mappers that read fields and mappers that read
     * getters therefore agree on the key.
     */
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
     * Nested in this class, so it is not interchangeable with the ProductBean nested in
     * QooRestoreBeanBase64 or QooRestoreBean.DataBean; copying a product across means building a
     * new one of the target type.
     */
    public static class ProductBean implements Serializable {

        private String product_id;
        private String name;
        private String description;
        /**
         * A primitive, so an unset product reads false rather than null.
         */
        private boolean consumable;
        /**
         * Null until set, so code reading frequency or length must check this reference first.
         */
        private OneOffLimitBean one_off_limit;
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

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes this product.
         */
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
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here; for serialization to succeed, the list's own class must be serializable too.
         */
        public void setPrice(List<PriceBean> price) {
            this.price = price;
        }

        public static class OneOffLimitBean implements Serializable {

            /**
             * Both ints read 0 when never set, so a zero cannot be told apart from a missing
             * value.
             */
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
         * One amount and currency pair; the price list holds one instance per entry.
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
