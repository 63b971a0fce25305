/*
 * Models a response made of an int status, a list of countries with display names, a list of item
 * codes, and per-country lists of payment methods. The nested static classes follow that shape:
 * each PaymentMethodListBean holds a country code plus its ListBean entries, and each entry
 * describes one method by channel, currency, icon, flags, ID, name and title. All members are
 * plain accessors, so lookups such as picking the methods for one country are left to callers.
 */
package com.lg.starboom.bean;

import java.util.List;

/**
 * Unlike the beans beside it, neither this class nor its nested classes implement Serializable, so
 * none of them can go through Java serialization.
 */
public class PlayVersionListBean {
    private int Status;
    /**
     * Lists are stored and returned by reference, with no copying and no null replacement. A
     * missing list stays null, so callers must null-check before iterating.
     */
    private List<CountryDisplayListBean> CountryDisplayList;
    private List<String> ItemCodeList;
    /**
     * Each element carries its own CountryCode, so finding one country's methods means scanning
     * this list for a matching code. Nothing here indexes the list or rejects duplicate codes.
     */
    private List<PaymentMethodListBean> PaymentMethodList;

    public int getStatus() {
        return Status;
    }

    public List<CountryDisplayListBean> getCountryDisplayList() {
        return CountryDisplayList;
    }

    public List<String> getItemCodeList() {
        return ItemCodeList;
    }

    public List<PaymentMethodListBean> getPaymentMethodList() {
        return PaymentMethodList;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setCountryDisplayList(List<CountryDisplayListBean> countryDisplayList) {
        CountryDisplayList = countryDisplayList;
    }

    public void setItemCodeList(List<String> itemCodeList) {
        ItemCodeList = itemCodeList;
    }

    public void setPaymentMethodList(List<PaymentMethodListBean> paymentMethodList) {
        PaymentMethodList = paymentMethodList;
    }

    /**
     * Pairs a CountryCode with a CountryName. Duplicates and nulls are accepted as given.
     */
    public static class CountryDisplayListBean {
        private String CountryCode;
        private String CountryName;

        public String getCountryCode() {
            return CountryCode;
        }

        public String getCountryName() {
            return CountryName;
        }

        public void setCountryCode(String CountryCode) {
            this.CountryCode = CountryCode;
        }

        public void setCountryName(String CountryName) {
            this.CountryName = CountryName;
        }
    }

    public static class PaymentMethodListBean {
        private String CountryCode;
        /**
         * A field named List can coexist with the type java.util.List because Java keeps variable
         * names and type names apart. In an expression inside this class, though, a bare List
         * resolves to this field, so a static call like List.of would need java.util.List written
         * out.
         */
        private List<ListBean> List;

        public String getCountryCode() {
            return CountryCode;
        }

        public List<ListBean> getList() {
            return List;
        }

        public void setCountryCode(String CountryCode) {
            this.CountryCode = CountryCode;
        }

        public void setList(List<ListBean> List) {
            this.List = List;
        }

        /**
         * One payment method entry. IsRebate and IsRecommend are ints rather than booleans, and
         * like MethodId they read as 0 when absent.
         */
        public static class ListBean {
            private String ChannelCode;
            private String ChannelName;
            private String Currency;
            private String IconUrl;
            private int IsRebate;
            private int IsRecommend;
            private int MethodId;
            private String MethodName;
            private String Title;

            public String getChannelCode() {
                return ChannelCode;
            }

            public String getChannelName() {
                return ChannelName;
            }

            public String getCurrency() {
                return Currency;
            }

            public String getIconUrl() {
                return IconUrl;
            }

            public int getIsRebate() {
                return IsRebate;
            }

            public int getIsRecommend() {
                return IsRecommend;
            }

            public int getMethodId() {
                return MethodId;
            }

            public String getMethodName() {
                return MethodName;
            }

            public String getTitle() {
                return Title;
            }

            public void setChannelCode(String ChannelCode) {
                this.ChannelCode = ChannelCode;
            }

            public void setChannelName(String ChannelName) {
                this.ChannelName = ChannelName;
            }

            public void setCurrency(String Currency) {
                this.Currency = Currency;
            }

            public void setIconUrl(String IconUrl) {
                this.IconUrl = IconUrl;
            }

            public void setIsRebate(int IsRebate) {
                this.IsRebate = IsRebate;
            }

            public void setIsRecommend(int IsRecommend) {
                this.IsRecommend = IsRecommend;
            }

            public void setMethodId(int MethodId) {
                this.MethodId = MethodId;
            }

            public void setMethodName(String MethodName) {
                this.MethodName = MethodName;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }
        }
    }
}
