/*
 * Declares a class with no body, constructor parameters, supertype or members.
 */
package com.ralvavan.niangaomama.columntab.view

class ColumnTabMaskView
