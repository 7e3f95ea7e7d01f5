/*
 * Links popups into a singly linked list in which each link either shows its own popup or calls
 * passToNext. passToNext runs the next link's process, and at the end of the list it calls
 * executeNext instead.
 */
package com.ralvavan.niangaomama.pop;

/**
 * 弹窗链路
 */
public abstract class PopChain extends AbstractPopChain {
    public PopChain next;

    /**
     * 处理
     */
    public abstract void process();

    @Override
    public void checkPop() {
        process();
    }

    public void passToNext() {
        if (next != null) {
            next.process();
        } else {
            executeNext();
        }
    }

    /**
     * 设置下一个
     */
    public void setNext(PopChain next) {
        this.next = next;
    }

    /**
     * 构建者
     */
    public static class ChainBuilder {
        public PopChain head;
        public PopChain tail;

        public ChainBuilder() {
            // The head is a placeholder that shows nothing, so getHead().checkPop() on an empty
            // builder reaches executeNext at once.
            head = new PopChain() {
                @Override
                public void process() {
                    passToNext();
                }
            };
            tail = head;
        }

        public PopChain getHead() {
            return head;
        }

        public ChainBuilder append(PopChain chain) {
            // Appending the same instance twice links it to itself, so each link must be appended
            // only once.
            tail.setNext(chain);
            tail = chain;
            return this;
        }
    }
}
