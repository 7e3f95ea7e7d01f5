/*
 * Methods a host activity exposes: a distribution-user flag, share, openCustomer with a code, and
 * closing itself.
 */
package com.dorrotor.niangaomama.learn.index.v2;

public interface IECEHomeActivity {
    boolean isDistUser();

    void shareClick();

    void openCustomer(String wxCode);

    void closeHostActivity();
}
