/*
 * Base for a chain of home-screen popup checks, where each node either shows its popup or calls
 * executeNext to hand over to the next node. Builder links nodes in the order chain is called,
 * behind a head node that only forwards. build returns that head, so calling checkPop on it starts
 * the first added node.
 */
package com.ralvavan.niangaomama.pop;

/**
 * Pop弹窗责任链（优先级命名仅依据代码前后顺序）
 *
 */
public abstract class AbstractPopChain {
    private AbstractPopChain nextPop;

    public abstract void checkPop();

    /**
     * A node that shows its popup and skips this call stops the chain there. The last node has a
     * null next, so calling this on it does nothing.
     */
    public void executeNext() {
        if (nextPop != null) {
            nextPop.checkPop();
        }
    }

    public void setNextPop(AbstractPopChain nextNode) {
        this.nextPop = nextNode;
    }

    /**
     * 构造器，用于创建节点、设置执行优先级
     */
    public static class Builder {
        AbstractPopChain first, point;

        public Builder() {
            //默认构造一个头节点，位于责任链最顶端
            first = point = new AbstractPopChain() {
                @Override
                public void checkPop() {
                    executeNext();
                }
            };
        }

        //添加责任链节点
        public Builder chain(AbstractPopChain node) {
            //设置末尾节点的下一个节点为当前节点
            point.setNextPop(node);
            //point始终为最后一个节点
            point = node;
            return this;
        }

        //返回头节点
        public AbstractPopChain build() {
            return first;
        }
    }
}
