/*
 * Opens the full category page from its router path and hosts one GoodsCategoryFragment. ARouter
 * fills the two selected category ids, which stay -1 when not passed. On first creation only, the
 * activity passes the ids and showInTab=false to the fragment as arguments and adds the fragment
 * into R.id.root.
 */
package mall.dorrotor.com.mall.category

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.base.BaseActivity
import com.ralvavan.niangaomama.R
import kotlin.jvm.JvmField

/**
 * 全部分类页
 */
@Route(path = "/mall/goods_category_page_activity")
class GoodsCategoryActivity : BaseActivity() {

    // 选中的一级分类 id
    @JvmField
    @Autowired
    var firstCategorySelectId: Long = -1L

    // 选中的二级分类 id
    @JvmField
    @Autowired
    var secondCategorySelectId: Long = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mall_goods_category_page_activity)

        // Injection has to run before the ids are copied into the fragment arguments, or the
        // fragment would always get -1.
        ARouter.getInstance().inject(this)
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // another here would stack a second copy.
        if (savedInstanceState != null) return
        val fragment = GoodsCategoryFragment()
        fragment.arguments = Bundle()
        fragment.arguments?.putLong("firstCategorySelectId", firstCategorySelectId)
        fragment.arguments?.putLong("secondCategorySelectId", secondCategorySelectId)
        fragment.arguments?.putBoolean("showInTab", false)
        val fm =  this.supportFragmentManager
        val transaction = fm.beginTransaction()
        // The tag joins both class simple names with an underscore.
        transaction.add(R.id.root, fragment, GoodsCategoryActivity::class.java.simpleName + "_" + GoodsCategoryFragment::class.java.simpleName)
        transaction.commit()
    }
}
