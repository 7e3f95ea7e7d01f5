/*
 * Holds one trade record for a commodity: its id, index and name as strings, the page name, a
 * trade id and the trade total as a long. Each accessor stores or returns what it is given, null
 * included. Implementing Serializable lets instances go through Java object serialization, so any
 * field added later must also be serializable.
 */
package com.dorrotor.base_lib.jsbridge.bean;

import java.io.Serializable;

public class CTyieldtraceBean implements Serializable {
   private String commodity_id;

   private String commodity_index;

   private String commodity_name;

   private String page_name;

   private String trade_id;

   /**
    * A primitive long, so it reads 0 when never set, while the String fields read null.
    */
   private long trade_totalPrice;

   public String getCommodity_id() {
      return commodity_id;
   }

   public String getCommodity_index() {
      return commodity_index;
   }

   public String getCommodity_name() {
      return commodity_name;
   }

   public String getPage_name() {
      return page_name;
   }

   public String getTrade_id() {
      return trade_id;
   }

   public long getTrade_totalPrice() {
      return trade_totalPrice;
   }

   public void setCommodity_id(String commodity_id) {
      this.commodity_id = commodity_id;
   }

   public void setCommodity_index(String commodity_index) {
      this.commodity_index = commodity_index;
   }

   public void setCommodity_name(String commodity_name) {
      this.commodity_name = commodity_name;
   }

   public void setPage_name(String page_name) {
      this.page_name = page_name;
   }

   public void setTrade_id(String trade_id) {
      this.trade_id = trade_id;
   }

   public void setTrade_totalPrice(long trade_totalPrice) {
      this.trade_totalPrice = trade_totalPrice;
   }
}
