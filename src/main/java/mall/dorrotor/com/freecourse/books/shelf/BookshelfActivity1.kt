/*
 * Routed activity that sets up a transparent status bar with dark icons and places a
 * MicroBookShelfFragment into its container, handing over the global service that ARouter injects.
 */
package mall.dorrotor.com.freecourse.books.shelf

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.dorrotor.base_lib.base.BaseActivity
import com.dorrotor.base_lib.service.IGlobalService
import com.dorrotor.base_lib.utils.NotificationSettingsHelper
import com.ralvavan.niangaomama.R
import mall.dorrotor.com.freecourse.books.shelf.fragment.MicroBookShelfFragment

@Route(path = "/content/bookshelf")
class BookshelfActivity1 : BaseActivity() {

    lateinit var immersionBar: ImmersionBar
    /**
     * Filled by ARouter.inject in onCreate; because it is lateinit, reading it before injection
     * throws.
     */
    @Autowired
    lateinit var globalService: IGlobalService
    lateinit var activityHelper: NotificationSettingsHelper
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.content_activity_bookshelf)
        super.onCreate(savedInstanceState)
        // Must run before newInstance below, which reads globalService.
        ARouter.getInstance().inject(this)
        activityHelper = NotificationSettingsHelper(this)
        immersionBar = ImmersionBar.with(this)
        immersionBar.fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.base_transparent)
            .keyboardEnable(true)
            .init()

        // Runs on every onCreate, recreation included, so any fragment restored into the container
        // is replaced by a new instance.
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.replace(
            R.id.container_bookshelf,
            MicroBookShelfFragment.newInstance(globalService) as Fragment
        )
        // Commits even after state has been saved, so the replacement can be lost instead of
        // throwing.
        beginTransaction.commitAllowingStateLoss()
    }
}
