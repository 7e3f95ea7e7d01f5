/*
 * Holds four LiveData values for sticky display, top offset, float-button presence and a one-time
 * slide flag. Each is created on first read through lazy, and then the same instance is shared by
 * everyone reading this ViewModel.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MicroMemberRightsViewModel: ViewModel() {

    private val stickyShowLazy = lazy { MutableLiveData<Boolean>() }

    val microMemberRightsStickyShow: MutableLiveData<Boolean> get() = stickyShowLazy.value

    private val stickyTopOffsetLazy = lazy { MutableLiveData<Int>() }

    val microMemberRightsStickyTopOffset: MutableLiveData<Int> get() = stickyTopOffsetLazy.value

    private val hasFloatButtonLazy = lazy { MutableLiveData<Boolean>() }

    val microMemberRightsHasFloatButton: MutableLiveData<Boolean> get() = hasFloatButtonLazy.value

    private val slideOnceLazy = lazy { MutableLiveData<Boolean>() }

    val microMemberRightsSlideOnce: MutableLiveData<Boolean> get() = slideOnceLazy.value

}
