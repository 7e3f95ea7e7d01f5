// Stand-in for the qiyukf (Qiyu) customer-service SDK (com.qiyukf, not served): a plain stand-in
// of the SDK's obfuscated card-list attachment: a card (a) with its type, label, order id and time and its
// items (b_2), as the tree's CardContentListDialog reads them. Nothing fills them here (see attach.b_2).
package com.qiyukf.unicorn.g.a.d;

import java.util.ArrayList;
import java.util.List;

public class c {

    /** A card. */
    public static class a {
        private String type;
        private final e label = new e();
        private String orderId;
        private String orderTime;
        private final List<Object> items = new ArrayList<>();

        /** The card's items (c.b_2). */
        public List<Object> k() {
            return items;
        }

        /** The card's type, "product" or "order". */
        public String g() {
            return type;
        }

        /** The order-id label. */
        public e a() {
            return label;
        }

        /** The order id. */
        public String i() {
            return orderId;
        }

        /** The order time. */
        public String h() {
            return orderTime;
        }
    }

    /** A label. */
    public static class e {
        private String text;

        public String a() {
            return text;
        }
    }

    /** An item of a card: picture, title, prices, count, sku and button / status texts. */
    public static class b_2 {
        private String title;
        private String price;
        private String picture;
        private String buttonText;
        private String orderPrice;
        private String count;
        private String sku;
        private String status;

        public String c() {
            return title;
        }

        public String d() {
            return price;
        }

        public String f() {
            return picture;
        }

        public String h() {
            return buttonText;
        }

        public String i() {
            return orderPrice;
        }

        public String j() {
            return count;
        }

        public String k() {
            return sku;
        }

        public String l() {
            return status;
        }
    }
}
