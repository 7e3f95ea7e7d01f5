/*
 * Pairs an empty View interface with an empty Presenter interface as the live message contract.
 */
package com.ralvavan.live.message;

public interface LiveMessageContract {

    interface View {

    }

    interface Presenter {

    }
}
