/*
 * Defines the view and presenter contract for a screen with two tag streams, the main tag list and
 * an "other" tag list, each with its own init and load-more calls. Each presenter request has
 * matching success and failure callbacks on the view, and every failure callback takes a nullable
 * code and message.
 */
package com.ralvavan.fushi.tag.list

import com.dorrotor.base_lib.base.BaseContextView
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixItemVO
import com.dorrotor.base_lib.net.res.dalverix.TagListRes

interface TagListContract {

	interface View : BaseContextView {
		fun initSuccess(isEmpty: Boolean)
		fun initSuccessTagList(
			data: List<DalveRixItemVO>,
			isCurrentAge: Boolean,
			currentListIsFinish: Boolean
		)

		fun loadMoreSuccessTagList(
			data: List<DalveRixItemVO>,
			isFinish: Boolean,
			currentListIsFinish: Boolean
		)

		fun loadMoreSuccessOtherTagList(processData: List<DalveRixItemVO>)

		fun initSuccessOtherTagList(data: List<DalveRixItemVO>, isFinish: Boolean)

		fun loadMoreFailOtherTagList(errorCode: Int?, errorMessage: String?)

		fun loadMoreFailTagList(errorCode: Int?, errorMessage: String?)

		fun initFailOtherTagList(errorCode: Int?, errorMessage: String?)

		fun initFailTagList(code: Int?, message: String?)


	}

	interface Presenter {
		fun isFitTagListOver(): Boolean
		fun initTagList(tagId: Long?)
		fun loadMoreTagList(tagId: Long?)
		fun loadMoreOtherTagList(tagId: Long?)
		/**
		 * The optional resolve callback receives an ArrayList of TagListRes.
		 */
		fun initOtherTagList(
			tagId: Long?,
			resolve: ((tagLightList: java.util.ArrayList<TagListRes>) -> Unit)?
		)
	}
}
