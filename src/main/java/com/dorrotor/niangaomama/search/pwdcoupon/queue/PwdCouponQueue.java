/*
 * Keeps password-coupon pairs in an array-backed min-heap ordered by each pair's first value, so
 * getPwdCoupon hands them out smallest first. The constructor copies the list and heapifies
 * through adjust, which calls adjustDown on every parent slot from the last one up. adjustDown and
 * adjustRealDown call each other to sift an item down. Each take swaps the root to the end, copies
 * all but the last slot into a shorter array and rebuilds the whole heap.
 */
package com.dorrotor.niangaomama.search.pwdcoupon.queue;

import android.util.Pair;

import com.dorrotor.base_lib.utils.nlog.NLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PwdCouponQueue {

    public static final String TAG = "PwdCouponQueue";

    /**
     * The children of slot i sit at 2i+1 and 2i+2; the array is replaced, never resized, on each
     * take.
     */
    private Pair<Integer, String>[] queue;

    /**
     * The list must be non-null and every pair's first non-null, since comparisons unbox it; an
     * empty list gives an empty queue.
     */
    public PwdCouponQueue(List<Pair<Integer, String>> pwdCouponList) {
        queue = new Pair[pwdCouponList.size()];
        for (int i = 0; i < pwdCouponList.size(); i++) {
            queue[i] = pwdCouponList.get(i);
        }

        adjust();
    }

    /**
     * 调整堆
     * 1.从最后一个非叶子节点开始向下调整
     */
    private void adjust() {

        List<Integer> noLeafList = new ArrayList<>();
        for (int i = 0; i < queue.length; i++) {
            NLog.info(TAG, "queue  i = " + i + "," + queue[i]);
            if (i * 2 + 1 < queue.length || i * 2 + 2 < queue.length) {
                //找到非叶子节点
                noLeafList.add(i);
            }
        }

        NLog.info(TAG, "noLeafList = " + noLeafList.toString());

        //从最后一个非叶子节点开始往上遍历
        for (int i = noLeafList.size() - 1; i >= 0; i--) {
            NLog.info(TAG, "\u975e\u53f6\u5b50\u8282\u70b9\u4e3a:" + noLeafList.get(i));
            int index = noLeafList.get(i);
            // Bottom-up order puts each parent over subtrees already in heap order; e.g. firsts
            // [5,3,8,1]: slot 1 swaps with the 1 giving [5,1,8,3], then slot 0 sifts down twice
            // giving [1,3,8,5].
            adjustDown(index);
        }

        NLog.info(TAG, "\u6392\u5e8f\u5b8c = " + Arrays.asList(queue).toString());
    }

    private void adjustRealDown(int father, int son){
        Pair<Integer,String> fatherItem = queue[father];
        Pair<Integer,String> childItem = queue[son];
        // Moves the smaller child up; the walk then continues into the son's slot even when
        // nothing was swapped.
        if(childItem.first < fatherItem.first){
            //子节点比父节点小，交换位置
            queue[son] = queue[father];
            queue[father] = childItem;

        }

        //向下调整
        adjustDown(son);
    }


    /**
     * 从 左子节点 右子节点 中选择数值最小的节点作为新的子节点，并且保持最小堆的顺序
     */
    private void adjustDown(int index) {
        //2倍 +1 和 +2 两个子节点
        int leftIndex = index * 2 + 1;
        int rightIndex = index * 2 + 2;
        Pair<Integer, String> nowTopNode = queue[index];
        if (leftIndex > queue.length && rightIndex > queue.length) {
            //左，右子节点都不存在
            NLog.info(TAG, "\u5de6\u53f3\u90fd\u6ca1\u4e1c\u897f");
            return;
        } else if (leftIndex < queue.length && rightIndex < queue.length) {
            //左边和右边子节点都存在
            NLog.info(TAG, "\u5de6\u53f3\u90fd\u6709\u4e1c\u897f");
            //选择左右子节点中最小的数
            Integer leftValue = queue[leftIndex].first;
            Integer rightValue = queue[rightIndex].first;
            // Ties go to the right child, since only a strictly smaller left value picks left.
            if (leftValue < rightValue) {
                adjustRealDown(index,leftIndex);

            } else {
                adjustRealDown(index,rightIndex);

            }
        } else if (leftIndex < queue.length) {
            //左边节点存在东西，右边不存在任何东西
            NLog.info(TAG, "\u5de6\u8fb9\u8282\u70b9\u6709\u4e1c\u897f");
            adjustRealDown(index,leftIndex);

        } else if(rightIndex < queue.length){
            //右边节点存在东西，左边不存在任何东西
            NLog.info(TAG, "\u53f3\u8fb9\u8282\u70b9\u6709\u4e1c\u897f");
            adjustRealDown(index,rightIndex);
        }
    }

    /**
     * 1, 获取到堆顶元素 （顶部元素即为数值最小的元素）
     * 2.将堆尾元素与堆顶元素做交换,并去掉最后一个位置。
     * 3.重新调整堆
     */
    public Pair<Integer, String> getPwdCoupon() {
        if (queue == null) {
            return null;
        } else if (queue.length == 0) {
            return null;
        } else {
            // The root holds the smallest first; the swap below moves it to the last slot, which
            // the copy drops, so [1,3,8,5] returns the 1 pair and leaves [3,5,8].
            Pair<Integer, String> pwdCoupon = queue[0];
            int last = queue.length - 1;
            Pair<Integer, String> temp = queue[0];
            queue[0] = queue[last];
            queue[last] = temp;

            // Each take copies n-1 slots and reruns adjust over every parent, so it costs linear
            // time.
            Pair<Integer, String>[] newQueue = new Pair[queue.length - 1];
            for (int i = 0; i < queue.length - 1; i++) {
                newQueue[i] = queue[i];
            }
            queue = newQueue;
            adjust();
            return pwdCoupon;
        }
    }

}
