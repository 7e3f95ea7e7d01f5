/*
 * Plain holder for a member flag and three long amounts, price, rebate and discount, each read and
 * written through its own accessor with no checks or derived values.
 */
package com.dorrotor.base_lib.bean;

public class MemberPrice {
    /**
     * Read through isMember() and written through setMember(), whose names drop the field's is
     * prefix.
     */
    private boolean isMember;
    private long memberPrice;
    private long memberRebate;
    private long memberDiscount;

    public long getMemberDiscount() {
        return memberDiscount;
    }

    public long getMemberPrice() {
        return memberPrice;
    }

    public long getMemberRebate() {
        return memberRebate;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public void setMemberDiscount(long memberDiscount) {
        this.memberDiscount = memberDiscount;
    }

    public void setMemberPrice(long memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setMemberRebate(long memberRebate) {
        this.memberRebate = memberRebate;
    }
}
