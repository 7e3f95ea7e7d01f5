package com.dorrotor.niangaomama.learn.v2.music.list.recycler
