/*
 * Shows one baby card in the birth status list and turns its three clickable areas into listener
 * calls. bind stores the bean for later clicks, picks an avatar placeholder from babyId, phase and
 * sexId, loads the avatar, starts an asynchronous age text lookup, fills the name and then applies
 * the selection styling. The companion's handlers read the bean saved by the last bind, so a click
 * before any bind, or on a bean with no BabyInfo, makes no call except for onEditClick.
 */
package com.dorrotor.app.person.birthstatus.home.recycler.items

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.app.person.birthstatus.BirthStatusUtil
import com.dorrotor.app.person.birthstatus.home.recycler.MyBirthStatusItemBean
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.helper.RxHelper
import com.ralvavan.niangaomama.R
import mall.dorrotor.com.person.databinding.PersonActivityMyConceiveItemBabyBinding
import media.glide.ImageLoader
import com.dorrotor.app.person.birthstatus.home.recycler.BirthStatusClickListener

class MyBirthStatusBabyViewHolder(
    val binding: PersonActivityMyConceiveItemBabyBinding,
    val clickListener: BirthStatusClickListener
) : RecyclerView.ViewHolder(binding.itemLayout) {

    //save entity info
    var item: MyBirthStatusItemBean? = null

    /**
     * The whole card, selectText and checkText each get their own handler; the holder itself is
     * passed in, so each handler reads the item current at click time rather than at construction.
     */
    init {
        RxHelper.viewClick({
            onContentClick(
                this
            )
        }, this.itemView)
        RxHelper.viewClick({
            onItemSelect(
                this
            )
        }, this.binding.selectText)
        RxHelper.viewClick({
            onCheckClick(
                this
            )
        }, this.binding.checkText)
    }

    fun bind(item: MyBirthStatusItemBean?) {
        this.item = item
        // With a null item the views are left as they are; with a bean but no BabyInfo only the
        // selection styling is applied.
        if (item != null) {

            val babyInfo = item.babyInfo
            if (babyInfo != null) {
                //显示头像
                var default = R.drawable.base_birth_status_born_unkonw

                val babyId = babyInfo.babyId
                // The -999 id is checked before phase, so that id always gets base_birth_status_to
                // whatever its phase.
                if (babyId == -999L) { //备孕中
                    default = R.drawable.base_birth_status_to
                } else {
                    val phase = babyInfo.phase
                    // Only phase 0 takes the else branch; phase 1 picks boy for sexId 0 and girl
                    // for any other sexId, and a null or other phase keeps the unknown
                    // placeholder. For example, phase 1 with sexId 2 gives
                    // base_birth_status_born_girl.
                    if (phase == null || phase != 0) {
                        val phase2 = babyInfo.phase
                        if (phase2 != null && phase2 == 1) {

                            if (babyInfo.sexId == 0) {
                                default = R.drawable.base_birth_status_born_boy
                            } else {
                                default = R.drawable.base_birth_status_born_girl
                            }
                        }
                    } else {
                        default = R.drawable.base_birth_status_pregument
                    }


                }

                ImageLoader.with(binding.avatarImage)
                    .load(babyInfo.babyDp)
                    .placeholder(default)
                    .centerCrop()
                    .into(binding.avatarImage)

                //显示B+年龄/备孕计数
                BirthStatusUtil.getBabyAgeDesc(babyInfo)
                    .compose(RxHelper.ioToMain())
                    .subscribe(object : HttpRxObserver<String>(
                        itemView.context,
                        this.toString() + "generateBabyAgeDesc"
                    ) {
                        // On failure the age text is blanked rather than keeping text left by an
                        // earlier bind of this reused holder.
                        override fun onFail(throwable: Throwable) {
                            binding.ageText.setText("")
                            throwable.printStackTrace()
                        }

                        override fun onValue(t: String) {
                            binding.ageText.setText(t)
                        }
                    })

                //显示名字
                if (babyInfo.babyId == -999L) { //备孕中不显示名称
                    // The -999 id shows a fixed label in place of any babyName.
                    binding.nameText.setText("备孕中")
                } else {
                    // A null or empty name empties nameText.
                    val babyName = babyInfo.babyName
                    if (!babyName.isNullOrEmpty()) {
                        binding.nameText.setText(babyName)
                    } else {
                        binding.nameText.setText("")
                    }
                }

            }
            updateSelection(item.isSelected)
        }
    }

    /**
     * Called at the end of bind with the bean's isSelected; selectText keeps the same color in
     * both states, while the background, labelText and checkText switch.
     */
    fun updateSelection(select: Boolean) {
        binding.selectedMark.setSelected(select)
        binding.selectText.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.base_9fa2b7
            )
        )
        if (select) {
            binding.itemLayout.setBackgroundResource(R.drawable.person_edit_baby_bg_blue)
            binding.labelText.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.base_2D2D2D
                )
            )
            binding.checkText.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.base_CCCCCC
                )
            )
        } else {
            binding.itemLayout.setBackgroundResource(R.drawable.person_edit_baby_bg)
            binding.labelText.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.base_666666
                )
            )
            binding.checkText.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.base_9fa2b7
                )
            )
        }
    }


    companion object {

        /**
         * Maps the bean to a type code for onSelectBabyClick: 0 for babyId -999, 2 for phase 1,
         * and 1 otherwise, including a null phase or phase 0. For example, babyId 5 with phase 0
         * gives type 1.
         */
        fun onContentClick(holder: MyBirthStatusBabyViewHolder) {
            val item = holder.item
            if (item != null) {
                val babyInfo = item.babyInfo
                if (babyInfo != null) {
                    var type = 0
                    val babyId = babyInfo.babyId
                    if (babyId == -999L) {
                        type = 0
                    } else if (babyInfo.phase != null) {
                        type = if (babyInfo.phase == 1) 2 else 1
                    } else {
                        type = 1
                    }
                    holder.clickListener
                        .onSelectBabyClick(type, babyId, babyInfo, holder.item?.isSelected ?: false)
                }
            }
        }

        /**
         * The select area hands the whole bean to onEditClick, even when it has no BabyInfo.
         */
        fun onItemSelect(holder: MyBirthStatusBabyViewHolder) {
            val item = holder.item
            if (item != null) {
                holder.clickListener.onEditClick(item)
            }
        }

        /**
         * Passes only the id and the current selection; a bean without BabyInfo produces no call.
         */
        fun onCheckClick(holder: MyBirthStatusBabyViewHolder) {
            val item = holder.item
            if (item != null) {
                val babyInfo = item.babyInfo
                if (babyInfo != null) {
                    holder.clickListener
                        .onDeleteClick(babyInfo.babyId, item.isSelected)
                }
            }
        }
    }
}
