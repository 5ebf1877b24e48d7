/*
 * Parsed list of a user's orders: each order has an id, a latest status holding a numeric status
 * type, and line items that pair a product with a count. Everything is read-only and comes from
 * parsing. A key the reply lacks leaves null for objects and Integer prices, and 0 for the int
 * fields.
 */
package com.welronor.med.utils.retrofit.responseModels;

import java.util.List;

/**
 * Reply of order/getOrdersOfAUser.
 */
public class GetOrdersOfUserResponseModel {
    private boolean success;
    private List<DataEntity> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String _id;
        /**
         * If the reply lacks latestStatus, this is null and chaining getStatusType() throws; if
         * only statusType is missing, the chain reads 0.
         */
        private LatestStatusEntity latestStatus;
        private List<ItemsEntity> items;

        public String get_id() {
            return _id;
        }

        public LatestStatusEntity getLatestStatus() {
            return latestStatus;
        }

        public List<ItemsEntity> getItems() {
            return items;
        }

        public static class LatestStatusEntity {
            private int statusType;

            public int getStatusType() {
                return statusType;
            }
        }

        public static class ItemsEntity {
            private ProductEntity product;
            private int count;

            public ProductEntity getProduct() {
                return product;
            }

            public int getCount() {
                return count;
            }

            public static class ProductEntity {
                private String name;
                private String description;
                /**
                 * Integer rather than int, so a product without a price or discount price gives
                 * null, and unboxing that into an int throws.
                 */
                private Integer price;
                private Integer discountPrice;
                private String image;

                public String getName() {
                    return name;
                }

                public String getDescription() {
                    return description;
                }

                public Integer getPrice() {
                    return price;
                }

                public Integer getDiscountPrice() {
                    return discountPrice;
                }

                public String getImage() {
                    return image;
                }
            }
        }
    }
}
