/*
 * Receives a click with the list position and its item's URL provider.
 */
package app.garrorex;

import app.url.UrlProvider;

public interface ItemClickListener {
    void onItemClick(int position, UrlProvider bean);
}
