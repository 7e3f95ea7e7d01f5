/*
 * Chain node that shows nothing and always hands over to the next node.
 */
package com.ralvavan.niangaomama.pop;

/**
 * 默认，构造chain时指定的优先级尽量与此处一致
 *
 */
public class DefultPopChain extends AbstractPopChain {
    @Override
    public void checkPop() {
        executeNext();
    }
}
