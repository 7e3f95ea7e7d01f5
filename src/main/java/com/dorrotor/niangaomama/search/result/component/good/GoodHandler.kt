/*
 * Declares a class that has no state and defines no members.
 */
package com.dorrotor.niangaomama.search.result.component.good

class GoodHandler {
}
