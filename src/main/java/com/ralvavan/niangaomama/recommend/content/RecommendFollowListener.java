/*
 * Receives the adapter position of the row whose follow button was tapped.
 */
package com.ralvavan.niangaomama.recommend.content;

public interface RecommendFollowListener {
     void follow(int position);
}
